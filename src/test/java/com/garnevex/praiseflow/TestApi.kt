package com.garnevex.praiseflow

import android.content.Context
import android.os.Looper
import apistub.ApiStub
import com.garnevex.praiseflow.net.api.RetrofitClient
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in afresh (seed data, no tokens) on a free port and points RetrofitClient at it. */
fun startApi(): String = ApiStub.start(0).also { RetrofitClient.baseUrl = it }

/** Signs in through the app's own login call and keeps token and user in the SessionManager; gives the token. */
fun signIn(context: Context, email: String = "grace@praiseflow.test", password: String = "secret123"): String {
    val body = runBlocking { AftownRepository().login("key", email, password) }.body()!!
    SessionManager(context).saveUserToken(body.accessToken!!)
    SessionManager(context).saveUserData(body.data!!)
    return body.accessToken!!
}

/** Runs the main looper until done() holds (background work landing on it), for up to 5 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    check(done()) { "timed out" }
}
