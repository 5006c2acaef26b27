/*
 * Holds a Gson-parsed album details reply: its song list, detail object and status code, each null
 * when its JSON key is missing.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.TrendingSongsItem

data class AlbumDetailsResponse(

	@field:SerializedName("songs")
	val songs: List<TrendingSongsItem>? = null,

	@field:SerializedName("detail")
	val detail: Detail? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
