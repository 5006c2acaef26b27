/*
 * Gson shape of search results by kind; SearchFragment turns songs, albums, artist and playlist
 * into rows, in that order.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * The artist and playlist keys are singular, yet each holds a list.
 */
data class SearchData(
	@field:SerializedName("songs")
	val songs: List<LatestMusicItem>? = null,

	@field:SerializedName("albums")
	val albums: List<RecentAlbumsItem>? = null,

	@field:SerializedName("artist")
	val artist: List<SpotlightArtistItem>? = null,

	@field:SerializedName("playlist")
	val playlist: List<FeaturedPlaylistsItem>? = null,

	@field:SerializedName("episodes")
	val episodes: List<EDataItem>? = null
)
