package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.models.GenreModel

/**
 * Answer of browse and of the genres call (which fills genres only).
 */
data class BrowseResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("aftown_playlist")
	val aftownPlaylist: List<FeaturedPlaylistsItem>? = null,

	@field:SerializedName("browse_custom_api")
	val browseCustomApi: BrowseCustomApi? = null,

	@field:SerializedName("trending_albums")
	val trendingAlbums: List<RecentAlbumsItem>? = null,

	@field:SerializedName("dj_mixes")
	val djMixes: List<LatestMusicItem>? = null,

	@field:SerializedName("trending_songs")
	val trendingSongs: List<LatestMusicItem>? = null,

	@field:SerializedName("genres")
	val genres: List<GenreModel>? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
