/*
 * Loads the discover and browse sections, a single song and an artist profile with plain OkHttp
 * form posts. Each public method passes post a path, its fields and a parser. post adds server_key
 * and the current session token to the form and runs the call when the Observable is subscribed,
 * on the io scheduler. On status 200 it runs the parser to set the matching property, then emits
 * "success". Callers should read browseList, discoverList, getSong or artistProfile only after
 * that emission.
 */
package com.garnevex.praiseflow.utils

import android.content.Context
import com.garnevex.praiseflow.net.api.RetrofitClient
import com.garnevex.praiseflow.responses.ArtistProfile
import com.garnevex.praiseflow.responses.Discover
import com.garnevex.praiseflow.responses.SongObj
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

private const val SERVER_KEY = "YOUR_SERVER_KEY"

/**
 * The one shared loader of the discover and browse sections, a promo's song and the artist page.
 * Each call posts to the API (RetrofitClient.baseUrl) with the signed-in user's token on an IO
 * thread, fills its property and emits "success", or emits the error's text.
 */
class PraiseFlowService(context: Context) {
    /**
     * Only the application context is kept, so the service holds no activity.
     */
    private val context = context.applicationContext
    private val client = OkHttpClient()

    var browseList: Discover? = null
    var discoverList: Discover? = null
    var getSong: SongObj? = null
    var artistProfile: ArtistProfile? = null

    fun browse(): Observable<String> =
        post("api/browse-sections", mapOf()) { browseList = Discover.fromJson(it.getJSONArray("data")) }

    fun discover(): Observable<String> =
        post("api/discover-sections", mapOf()) { discoverList = Discover.fromJson(it.getJSONArray("data")) }

    fun getSong(id: String): Observable<String> =
        post("api/song", mapOf("id" to id)) { getSong = SongObj.fromJson(it.getJSONObject("data")) }

    fun getArtistProfile(artistId: String): Observable<String> =
        post("api/artist-profile", mapOf("id" to artistId)) { artistProfile = ArtistProfile.fromJson(it) }

    private fun post(path: String, fields: Map<String, String>, fill: (JSONObject) -> Unit): Observable<String> =
        Observable.fromCallable {
            try {
                val form = FormBody.Builder()
                    .add("server_key", SERVER_KEY)
                    .add("access_token", SessionManager(context).userToken)
                fields.forEach { (name, value) -> form.add(name, value) }
                val request = Request.Builder().url(RetrofitClient.baseUrl + path).post(form.build()).build()
                client.newCall(request).execute().use { response ->
                    val json = JSONObject(response.body!!.string())
                    // Any other status emits the first entry of errors. If errors is absent, it
                    // emits "error <status>", and a missing status reads as 0, giving "error 0".
                    if (json.optInt("status") == 200) {
                        fill(json)
                        "success"
                    } else {
                        json.optJSONArray("errors")?.optString(0) ?: "error ${json.optInt("status")}"
                    }
                }
            } catch (e: Exception) {
                // Failures that throw an Exception (network, a null body, JSON parsing) become an
                // emitted message rather than onError. Subscribers therefore get these outcomes as
                // strings.
                e.message ?: e.toString()
            }
        }.subscribeOn(Schedulers.io())
}
