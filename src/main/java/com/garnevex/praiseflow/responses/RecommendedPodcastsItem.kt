package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * A podcast show.
 */
data class RecommendedPodcastsItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("owner")
	val owner: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("explicit")
	val explicit: Int? = null
)
