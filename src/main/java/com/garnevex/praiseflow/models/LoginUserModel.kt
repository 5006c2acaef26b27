/*
 * Holds the server key, email and password sent for a login, with each JSON key spelled exactly
 * like its property.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName

data class LoginUserModel(@SerializedName("server_key")
                          var server_key : String,
                          @SerializedName("email")
                          var email : String,
                          @SerializedName("password")
                            var password : String)
