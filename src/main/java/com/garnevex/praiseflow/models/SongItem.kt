package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName

/**
 * A song of the pickers; publisher is kept as the raw JSON map (read with get("name")).
 */
data class SongItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("user_id")
	val user_id: Int? = null,

	@field:SerializedName("audio_id")
	val audio_id: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("features")
	val features: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("explicit")
	val explicit: Int? = null,

	@field:SerializedName("artist_id")
	val artist_id: Int? = null,

	@field:SerializedName("album_id")
	val album_id: String? = null,

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("audio_location")
	val audio_location: String? = null,

	@field:SerializedName("time")
	val time: Long? = null,

	@field:SerializedName("publisher")
	val publisher: Map<String, Any>? = null,

	@field:SerializedName("time_formatted")
	val time_formatted: String? = null,

	@field:SerializedName("album_name")
	val album_name: String? = null,

	@field:SerializedName("fire")
	val fire: String? = null,

	@field:SerializedName("released")
	val released: Int? = null,

	@field:SerializedName("release_date")
	val release_date: String? = null
)
