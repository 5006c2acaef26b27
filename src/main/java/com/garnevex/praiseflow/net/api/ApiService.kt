/*
 * Declares each HTTP call the app makes to the music API, for Retrofit to implement. Every
 * function posts to a path under RetrofitClient's base URL, with its arguments sent as URL-encoded
 * form fields. All twenty send server_key, and every one except login, signUp, postForgetPassword
 * and postGenre also sends an access_token. Each is a suspend function, so it must run in a
 * coroutine. Each returns Retrofit's Response, so callers read the HTTP code, body or error body
 * themselves.
 */
package com.garnevex.praiseflow.net.api

import com.garnevex.praiseflow.models.AlbumDetailsResponse
import com.garnevex.praiseflow.models.LibraryResponse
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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The music API. Every call is a form POST; an API error comes back as a body whose status is not
 * 200, with its texts in errors.
 */
interface ApiService {

    /**
     * A non-2xx reply comes back as a Response with isSuccessful false rather than as an
     * exception. A network failure throws from the call instead, so callers need to handle both
     * paths.
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(
        @Field("server_key") serverKey: String, @Field("email") email: String,
        @Field("password") password: String
    ): Response<AuthResponse>

    /**
     * password and c_password are sent exactly as given; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("api/signup")
    suspend fun signUp(
        @Field("server_key") serverKey: String, @Field("name") name: String,
        @Field("email") email: String, @Field("username") username: String,
        @Field("password") password: String, @Field("c_password") c_password: String
    ): Response<AuthResponse>

    /**
     * Needs only the two keys. The whole discover page arrives in one DiscoverPageResponse.
     */
    @FormUrlEncoded
    @POST("api/discover")
    suspend fun getDiscover(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<DiscoverPageResponse>

    /**
     * Sends just server_key and the email, so it can be called with no access_token.
     */
    @FormUrlEncoded
    @POST("api/forgot-password")
    suspend fun postForgetPassword(
        @Field("server_key") serverKey: String, @Field("email") email: String
    ): Response<ForgetPaswordResponse>

    /**
     * limit is a String, so a count such as 10 goes on the wire as the text "10".
     */
    @FormUrlEncoded
    @POST("api/playlists")
    suspend fun postAftownPlayList(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("limit") limit: String
    ): Response<AftownPlayListResponse>

    @FormUrlEncoded
    @POST("api/trending-albums")
    suspend fun postTrendingAlbum(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<TrendingAlbumResponse>

    /**
     * user_id travels alongside the token. The old, new and confirm passwords are three separate
     * fields, with no comparison between them made here.
     */
    @FormUrlEncoded
    @POST("api/update-password")
    suspend fun postUpdatePassword(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("user_id") user_id: String, @Field("old_password") old_password: String,
        @Field("new_password") new_password: String, @Field("confirm_password") confirm_password: String
    ): Response<UpdateProfileResponse>

    /**
     * All three profile fields are posted on every call, so a caller changing one must pass the
     * current values of the other two.
     */
    @FormUrlEncoded
    @POST("api/update-profile")
    suspend fun postUpdateProfile(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("user_id") user_id: String, @Field("email") email: String,
        @Field("username") username: String, @Field("name") name: String
    ): Response<UpdateProfileResponse>

    /**
     * Sends the track_id text as given and returns a PlayCountResponse for that one call.
     */
    @FormUrlEncoded
    @POST("api/play-count")
    suspend fun postPlayCount(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("track_id") track_id: String
    ): Response<PlayCountResponse>

    @FormUrlEncoded
    @POST("api/stations")
    suspend fun postStation(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<RadioResponse>

    /**
     * Each result kind (songs, albums, artists and playlists) has its own limit and offset pair.
     * This lets a caller page one kind, for example songs_offset "20" with songs_limit "10",
     * without moving the others.
     */
    @FormUrlEncoded
    @POST("api/search")
    suspend fun postSearch(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("genres") genres: String, @Field("price") price: String,
        @Field("songs_limit") songs_limit: String, @Field("songs_offset") songs_offset: String,
        @Field("albums_limit") albums_limit: String, @Field("albums_offset") albums_offset: String,
        @Field("artists_limit") artists_limit: String, @Field("artists_offset") artists_offset: String,
        @Field("playlists_limit") playlists_limit: String, @Field("playlists_offset") playlists_offset: String,
        @Field("search_type") search_type: String, @Field("keyword") keyword: String
    ): Response<SearchResponse>

    /**
     * Uses the same two keys as the other podcast calls and differs from them only in path and
     * response type.
     */
    @FormUrlEncoded
    @POST("api/podcasts/recommended")
    suspend fun postRecommendedPocast(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<RecommendedPodcastResponse>

    @FormUrlEncoded
    @POST("api/podcasts/new-episodes")
    suspend fun postNewEpisodesPocast(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<NewEpisodesResponse>

    /**
     * Shares NewEpisodesResponse with postNewEpisodesPocast, so both lists parse into the same
     * model.
     */
    @FormUrlEncoded
    @POST("api/podcasts/trending")
    suspend fun postTrendingPocast(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<NewEpisodesResponse>

    /**
     * The same path serves every library type; the type field is the only thing that varies
     * between calls.
     */
    @FormUrlEncoded
    @POST("api/library")
    suspend fun getLibrary(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("type") type: String
    ): Response<LibraryResponse>

    /**
     * artistId goes out under the field name id, and album details do the same with albumId.
     */
    @FormUrlEncoded
    @POST("api/artist-profile")
    suspend fun getArtistProfile(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("id") artistId: String
    ): Response<ArtistProfileResponse>

    /**
     * reference_type and reference_id together name the item. Both are strings, so a numeric id is
     * sent as text.
     */
    @FormUrlEncoded
    @POST("api/add-to-library")
    suspend fun postAddToLibrary(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("reference_type") referenceType: String, @Field("reference_id") referenceId: String
    ): Response<AddToLibraryResponse>

    /**
     * Sends the album's id as text and returns an AlbumDetailsResponse for that one album.
     */
    @FormUrlEncoded
    @POST("api/album-details")
    suspend fun getAlbumDetails(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String,
        @Field("id") albumId: String
    ): Response<AlbumDetailsResponse>

    @FormUrlEncoded
    @POST("api/browse")
    suspend fun postBrowse(
        @Field("server_key") serverKey: String, @Field("access_token") access_token: String
    ): Response<BrowseResponse>

    /**
     * Shares BrowseResponse with postBrowse but sends only server_key, so it can be called before
     * any access_token exists.
     */
    @FormUrlEncoded
    @POST("api/genres")
    suspend fun postGenre(@Field("server_key") serverKey: String): Response<BrowseResponse>
}
