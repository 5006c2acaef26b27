package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in user as SessionManager keeps it.
 */
data class UData(
	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("avatar")
	val avatar: String? = null
): Serializable
