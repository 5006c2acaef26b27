package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * A podcast episode.
 */
data class EDataItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("show_id")
	val showId: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("audio_location")
	val audioLocation: String? = null,

	@field:SerializedName("duration")
	val duration: String? = null
)
