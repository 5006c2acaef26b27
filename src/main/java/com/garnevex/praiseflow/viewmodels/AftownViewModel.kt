/*
 * Exposes the repository's network calls to screens as LiveData. Most methods wrap their
 * repository call in call, which emits loading, then success holding the Retrofit Response, or
 * error with the exception's message. The HTTP status is not checked there, so callers must
 * inspect the Response. postPlayCount and getBrowse launch in viewModelScope instead. The first
 * discards its result, and the second posts ResourceNew states to browseData.
 */
package com.garnevex.praiseflow.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.garnevex.praiseflow.models.AlbumDetailsResponse
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.responses.AddToLibraryResponse
import com.garnevex.praiseflow.responses.AuthResponse
import com.garnevex.praiseflow.responses.BrowseResponse
import com.garnevex.praiseflow.responses.ForgetPaswordResponse
import com.garnevex.praiseflow.responses.PlayCountResponse
import com.garnevex.praiseflow.responses.SearchResponse
import com.garnevex.praiseflow.responses.UpdateProfileResponse
import com.garnevex.praiseflow.utils.Resource
import com.garnevex.praiseflow.utils.ResourceNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * One call per AftownRepository method: each gives LOADING, then SUCCESS with the Retrofit
 * Response, or ERROR with the failure's text. browseData holds the browse page loaded by getBrowse.
 */
class AftownViewModel(val repository: AftownRepository) : ViewModel() {

    /**
     * getBrowse sets this to Loading on the caller's thread, then posts the outcome from IO.
     */
    val browseData: MutableLiveData<ResourceNew<BrowseResponse>> = MutableLiveData()

    /**
     * The liveData builder runs the block once the returned LiveData is observed. Each method call
     * makes a new LiveData, so two calls that are both observed send two requests.
     */
    private fun <T> call(block: suspend () -> Response<T>): LiveData<Resource<Response<T>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                // A 4xx or 5xx reply still lands in success, because block returns the Response
                // rather than throwing.
                emit(Resource.success(block()))
            } catch (e: Exception) {
                // An exception with no message is reported as "error".
                emit(Resource.error(null, e.message ?: "error"))
            }
        }

    fun login(serverKey: String, email: String, password: String): LiveData<Resource<Response<AuthResponse>>> =
        call { repository.login(serverKey, email, password) }

    fun signUp(serverKey: String, name: String, email: String, username: String, password: String, c_password: String):
            LiveData<Resource<Response<AuthResponse>>> =
        call { repository.signUp(serverKey, name, email, username, password, c_password) }

    fun postForgetPassword(serverKey: String, email: String): LiveData<Resource<Response<ForgetPaswordResponse>>> =
        call { repository.postForgetPassword(serverKey, email) }

    fun postUpdatePassword(serverKey: String, access_token: String, user_id: String, old_password: String,
                           new_password: String, confirm_password: String): LiveData<Resource<Response<UpdateProfileResponse>>> =
        call { repository.postUpdatePassword(serverKey, access_token, user_id, old_password, new_password, confirm_password) }

    fun postUpdateProfile(serverKey: String, access_token: String, user_id: String, email: String, username: String,
                          name: String): LiveData<Resource<Response<UpdateProfileResponse>>> =
        call { repository.postUpdateProfile(serverKey, access_token, user_id, email, username, name) }

    /**
     * Fire and forget: the play is reported and the answer dropped.
     */
    fun postPlayCount(access_token: String, track_id: String) {
        // Exceptions are only printed, so a failed report is neither retried nor surfaced to the
        // screen.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.postPlayCount(access_token, track_id)
            } catch (e: Exception) {
                println(e.message)
            }
        }
    }

    fun getSearch(access_token: String, keywoards: String): LiveData<Resource<Response<SearchResponse>>> =
        call { repository.getSearch(access_token, keywoards) }

    fun addToLibrary(access_token: String, referenceType: String, referenceId: String):
            LiveData<Resource<Response<AddToLibraryResponse>>> =
        call { repository.addToLibrary(access_token, referenceType, referenceId) }

    fun getAlbumDetails(access_token: String, albumId: String): LiveData<Resource<Response<AlbumDetailsResponse>>> =
        call { repository.getAlbumDetails(access_token, albumId) }

    fun getGenres(serverKey: String): LiveData<Resource<Response<BrowseResponse>>> =
        call { repository.getGenres(serverKey) }

    /**
     * Loads the browse page into browseData: Loading, then Success with the body or Error.
     */
    fun getBrowse(access_token: String) {
        // Setting value directly requires the main thread, so getBrowse must be called from it.
        // The later updates use postValue because they come from the IO thread.
        browseData.value = ResourceNew.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getBrowse(access_token)
                val body = response.body()
                // Success needs a successful HTTP reply, a non-null body and status 200 inside
                // that body. For example, HTTP 200 with a body status of 401 becomes an Error.
                if (response.isSuccessful && body != null && body.status == 200) {
                    browseData.postValue(ResourceNew.Success(body))
                } else {
                    // The error text is the body's first error if there is one, otherwise the HTTP
                    // status message.
                    browseData.postValue(ResourceNew.Error(body?.errors?.firstOrNull() ?: response.message()))
                }
            } catch (e: Exception) {
                browseData.postValue(ResourceNew.Error(e.message ?: "error"))
            }
        }
    }
}
