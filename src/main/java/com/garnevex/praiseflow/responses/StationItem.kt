package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * A radio station.
 */
data class StationItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("genre")
	val genre: String? = null,

	@field:SerializedName("logo")
	val logo: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
