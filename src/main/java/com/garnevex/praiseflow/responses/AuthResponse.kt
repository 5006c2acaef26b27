package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * Answer of login and sign-up: a token and the user on status 200, errors otherwise.
 */
data class AuthResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("access_token")
	val accessToken: String? = null,

	@field:SerializedName("data")
	val data: UData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
