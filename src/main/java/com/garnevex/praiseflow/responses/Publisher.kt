/*
 * Gson-mapped publisher profile in which every field is optional with a null default, so keys
 * absent from the JSON stay null. Since every parameter has a default, Kotlin also generates a
 * no-argument constructor, and Serializable allows Java serialization.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Publisher(
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("artist")
    val artist: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("about")
    val about: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("paypal_email")
    val paypal_email: String? = null,
    @SerializedName("verified")
    val verified: String? = null
    ): Serializable
