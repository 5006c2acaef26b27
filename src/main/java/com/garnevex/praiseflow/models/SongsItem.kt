package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.Publisher

/**
 * A song of the library or of a user playlist.
 */
data class SongsItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("audio_id")
	val audioId: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("explicit")
	val explicit: Int? = null,

	@field:SerializedName("artist_id")
	val artistId: Int? = null,

	@field:SerializedName("album_id")
	val albumId: String? = null,

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("audio_location")
	val audioLocation: String? = null,

	@field:SerializedName("publisher")
	val publisher: Publisher? = null,

	@field:SerializedName("album_name")
	val albumName: String? = null,

	@field:SerializedName("time_formatted")
	val timeFormatted: String? = null
)
