package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class RecommendedItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("album_id")
	val albumId: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("explicit")
	val explicit: Int? = null,

	@field:SerializedName("publisher")
	val publisher: Publisher? = null,

	@field:SerializedName("time_formatted")
	val timeFormatted: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
