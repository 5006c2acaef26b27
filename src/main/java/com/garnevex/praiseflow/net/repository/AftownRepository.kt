/*
 * Wraps the app's network calls as suspend functions that forward their arguments to
 * RetrofitClient.apiService and return the Retrofit Response as it comes back. Callers must check
 * the HTTP status and body themselves, because a failed status is returned rather than thrown.
 * Some methods take serverKey from the caller, while others always send SERVER_KEY. Several
 * wrappers call an apiService method with a different name, such as getStations calling
 * postStation, so the method name alone does not show which call runs. Each call must run inside a
 * coroutine.
 */
package com.garnevex.praiseflow.net.repository

import com.garnevex.praiseflow.models.AlbumDetailsResponse
import com.garnevex.praiseflow.models.LibraryResponse
import com.garnevex.praiseflow.net.api.RetrofitClient
import com.garnevex.praiseflow.responses.AddToLibraryResponse
import com.garnevex.praiseflow.responses.AftownPlayListResponse
import com.garnevex.praiseflow.responses.ArtistProfileResponse
import com.garnevex.praiseflow.responses.AuthResponse
import com.garnevex.praiseflow.responses.BrowseResponse
import com.garnevex.praiseflow.responses.DiscoverPageResponse
import com.garnevex.praiseflow.responses.ForgetPaswordResponse
import com.garnevex.praiseflow.responses.NewEpisodesResponse
import com.garnevex.praiseflow.responses.PlayCountResponse
import com.garnevex.praiseflow.responses.RadioResponse
import com.garnevex.praiseflow.responses.RecommendedPodcastResponse
import com.garnevex.praiseflow.responses.SearchResponse
import com.garnevex.praiseflow.responses.TrendingAlbumResponse
import com.garnevex.praiseflow.responses.UpdateProfileResponse

import retrofit2.Response

// Server key used by the calls that don't take one from the caller
private const val SERVER_KEY = "YOUR_SERVER_KEY"

/**
 * Holds no fields, so any number of instances can be created and they all go through the same
 * RetrofitClient.apiService.
 */
class AftownRepository {

    /**
     * Needs only the server key, email and password and no access token, since this call is what
     * produces the token.
     */
    suspend fun login (serverKey: String, email: String, password: String):
            Response<AuthResponse> {
        return RetrofitClient.apiService.login(serverKey, email, password)
    }
    /**
     * Sends password and c_password exactly as given and does not compare them, so any match check
     * is left to the caller or the server.
     */
    suspend fun signUp (serverKey: String, name: String, email: String,username: String, password: String, c_password: String):
            Response<AuthResponse> {
        return RetrofitClient.apiService.signUp(serverKey,name,email,username,password,c_password)
    }

    suspend fun getDiscover (serverKey: String, access_token: String):
            Response<DiscoverPageResponse> {
        return RetrofitClient.apiService.getDiscover(serverKey, access_token)
    }

    suspend fun postForgetPassword (serverKey: String, email: String):
            Response<ForgetPaswordResponse> {
        return RetrofitClient.apiService.postForgetPassword(serverKey, email)
    }

    /**
     * The limit is a String and is passed through untouched to postAftownPlayList.
     */
    suspend fun getAftownPlaylist (serverKey: String,access_token: String,  limit: String):
            Response<AftownPlayListResponse> {
        return RetrofitClient.apiService.postAftownPlayList(serverKey,access_token,limit)
    }

    suspend fun getTrendingAlbum (serverKey: String,access_token: String):
            Response<TrendingAlbumResponse> {
        return RetrofitClient.apiService.postTrendingAlbum(serverKey,access_token)
    }

    /**
     * Sends all three password fields exactly as given and does not check them here.
     */
    suspend fun postUpdatePassword (serverKey: String, access_token: String, user_id: String, old_password: String, new_password: String, confirm_password: String):
            Response<UpdateProfileResponse> {
        return RetrofitClient.apiService.postUpdatePassword(serverKey, access_token, user_id, old_password, new_password, confirm_password)
    }


    suspend fun postUpdateProfile (serverKey: String, access_token: String, user_id: String, email: String, username: String, name: String):
            Response<UpdateProfileResponse> {
        return RetrofitClient.apiService.postUpdateProfile(serverKey, access_token, user_id, email, username, name)
    }

    /**
     * The caller supplies only the token and track id; the key comes from SERVER_KEY.
     */
    suspend fun postPlayCount (access_token: String, track_id: String):
            Response<PlayCountResponse> {
        return RetrofitClient.apiService.postPlayCount(SERVER_KEY, access_token, track_id)
    }

    suspend fun getStations (serverKey: String, access_token: String):
            Response<RadioResponse> {
        return RetrofitClient.apiService.postStation(serverKey,access_token)
    }

    /**
     * Every argument is a String passed by position, so a reordering here would still compile.
     * Only keywoards changes between searches; all the literal values before it are fixed for
     * every call.
     */
    suspend fun getSearch (access_token: String, keywoards: String):
            Response<SearchResponse> {
        return RetrofitClient.apiService.postSearch(SERVER_KEY, access_token,"1,3,9","1,2,3,4,6,7","12","0","12","0","12","0","12","0","songs,albums,artist,playlist,episodes",keywoards)
    }


    suspend fun getRecommendedPocast (access_token: String):
            Response<RecommendedPodcastResponse> {
        return RetrofitClient.apiService.postRecommendedPocast(SERVER_KEY, access_token)
    }

    suspend fun getNewEpisodesPocast (access_token: String):
            Response<NewEpisodesResponse> {
        return RetrofitClient.apiService.postNewEpisodesPocast(SERVER_KEY, access_token)
    }

    /**
     * Returns NewEpisodesResponse, the same model as getNewEpisodesPocast, so both lists parse
     * into one type.
     */
    suspend fun getTrendingPocast (access_token: String):
            Response<NewEpisodesResponse> {
        return RetrofitClient.apiService.postTrendingPocast(SERVER_KEY,access_token)
    }

    /**
     * Requests the type list "song,album,playlist" from the same endpoint that checkSongInLibrary
     * uses.
     */
    suspend fun getLibrary (access_token: String):
            Response<LibraryResponse> {
        return RetrofitClient.apiService.getLibrary(SERVER_KEY, access_token, "song,album,playlist")
    }

    /**
     * Takes no song id and asks only for the "song" type, so the caller must search the returned
     * list for the song it wants.
     */
    suspend fun checkSongInLibrary (access_token: String):
            Response<LibraryResponse> {
        return RetrofitClient.apiService.getLibrary(SERVER_KEY, access_token, "song")
    }

    suspend fun getArtistProfile (access_token: String, artistId: String):
            Response<ArtistProfileResponse> {
        return RetrofitClient.apiService.getArtistProfile(SERVER_KEY, access_token, artistId)
    }

    /**
     * The reference type and id are sent as given; which values the server accepts is not checked
     * here.
     */
    suspend fun addToLibrary (access_token: String, referenceType: String, referenceId: String):
            Response<AddToLibraryResponse> {
        return RetrofitClient.apiService.postAddToLibrary(SERVER_KEY, access_token, referenceType, referenceId)
    }

    suspend fun getAlbumDetails (access_token: String, albumId: String):
            Response<AlbumDetailsResponse> {
        return RetrofitClient.apiService.getAlbumDetails(SERVER_KEY, access_token, albumId)
    }

    /**
     * Parses into BrowseResponse, the same model that getGenres uses.
     */
    suspend fun getBrowse (access_token: String):
            Response<BrowseResponse> {
        return RetrofitClient.apiService.postBrowse(SERVER_KEY, access_token)
    }

    /**
     * Only the server key is sent. No access token goes with this request.
     */
    suspend fun getGenres (serverKey: String):
            Response<BrowseResponse> {
        return RetrofitClient.apiService.postGenre(serverKey)
    }
}
