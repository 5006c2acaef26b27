/*
 * Gson shape of a playlist row in playlist lists, browse and search. In search, SearchAdapter
 * shows its name and thumbnail, and SearchFragment passes id as the playlist_id string and the
 * publisher's name as username.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class FeaturedPlaylistsItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("uid")
	val uid: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("thumbnail_ready")
	val thumbnailReady: String? = null,

	@field:SerializedName("privacy")
	val privacy: Int? = null,

	@field:SerializedName("songs_count")
	val songsCount: Int? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("publisher")
	val publisher: Publisher? = null
)
