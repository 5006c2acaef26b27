/*
 * Pairs a server key with an access token; Gson writes them under the same JSON names.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName

data class GlobalPostModel(
    @SerializedName("server_key")
    var server_key: String,
    @SerializedName("access_token")
    var access_token: String
)
