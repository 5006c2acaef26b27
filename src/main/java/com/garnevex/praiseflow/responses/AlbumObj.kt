package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An album of a discover/browse section or of an artist profile.
 */
data class AlbumObj(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("album_id")
	val album_id: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("publisher")
	val publisher: Publisher? = null,

	@field:SerializedName("url")
	val url: String? = null
): Serializable
