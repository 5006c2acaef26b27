/*
 * Gson shape of a search answer: status, the results grouped in SearchData, and error strings.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class SearchResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("data")
	val data: SearchData? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
