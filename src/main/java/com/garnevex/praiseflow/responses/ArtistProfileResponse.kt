/*
 * Gson shape of the same artist page keys ArtistProfile parses by hand; here the artist is a
 * SpotlightArtistItem, albums are RecentAlbumsItem rows and both song lists are LatestMusicItem
 * rows.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class ArtistProfileResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("data")
	val data: SpotlightArtistItem? = null,

	@field:SerializedName("albums")
	val albums: List<RecentAlbumsItem>? = null,

	@field:SerializedName("latestsongs")
	val latestsongs: List<LatestMusicItem>? = null,

	@field:SerializedName("top_songs")
	val topSongs: List<LatestMusicItem>? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
