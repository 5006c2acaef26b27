/*
 * Gson-parsed reply whose data and status stay null when their keys are absent.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName

data class LibraryResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: Int? = null
)
