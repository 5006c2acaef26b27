/*
 * Describes one playlist as Gson reads it from JSON, binding each snake_case or capitalised key,
 * such as "IsOwner", to its camelCase property through a field-targeted name.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null; a missing "songs"
 * array, for example, leaves songs null rather than empty.
 */
data class MyPlaylistsItem(

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("featured")
	val featured: Int? = null,

	@field:SerializedName("privacy_text")
	val privacyText: String? = null,

	@field:SerializedName("privacy")
	val privacy: Int? = null,

	@field:SerializedName("songs_count")
	val songsCount: Int? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("uid")
	val uid: String? = null,

	@field:SerializedName("thumbnail_ready")
	val thumbnailReady: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("songs")
	val songs: List<SongsItem>? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("time")
	val time: Int? = null,

	@field:SerializedName("IsOwner")
	val isOwner: Boolean? = null
)
