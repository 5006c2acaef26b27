/*
 * Gson maps each snake_case JSON key to its camelCase property through @field:SerializedName, for
 * example album_id to albumId and user_id to userId; every property is nullable, so absent keys
 * stay null.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.Publisher

data class AlbumsItem(

	@field:SerializedName("explicit")
	val explicit: Int? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("publisher")
	val publisher: Publisher? = null,

	@field:SerializedName("album_id")
	val albumId: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
