/*
 * Gson shape of an artist row in search and in the artist page answer; SearchAdapter draws its
 * name and avatar, and verified is a String here, unlike the Int in PublisherArtistObj.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class SpotlightArtistItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("avatar")
	val avatar: String? = null,

	@field:SerializedName("cover")
	val cover: String? = null,

	@field:SerializedName("about")
	val about: String? = null,

	@field:SerializedName("verified")
	val verified: String? = null,

	@field:SerializedName("artist")
	val artist: Int? = null
)
