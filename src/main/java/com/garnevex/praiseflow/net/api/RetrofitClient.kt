package com.garnevex.praiseflow.net.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app. baseUrl is the API's address: this machine by default, or
 * the system property "praiseflow.api.url"; setting it rebuilds apiService on its next use.
 */
object RetrofitClient {

    var baseUrl: String = System.getProperty("praiseflow.api.url") ?: "http://127.0.0.1:8080/"
        @Synchronized set(value) {
            field = value
            service = null
        }

    private var service: ApiService? = null

    val apiService: ApiService
        @Synchronized get() = service ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also { service = it }
}
