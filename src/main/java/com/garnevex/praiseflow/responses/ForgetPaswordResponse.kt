/*
 * Gson shape of the forgotten-password answer: status code, a message and any error strings.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class ForgetPaswordResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
