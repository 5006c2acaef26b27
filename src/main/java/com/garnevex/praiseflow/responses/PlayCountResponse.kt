/*
 * Gson shape of a play count answer: status, message, the count from "plays", and error strings.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class PlayCountResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("plays")
	val plays: Int? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
