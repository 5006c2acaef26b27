package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem
import com.garnevex.praiseflow.responses.LatestMusicItem
import com.garnevex.praiseflow.responses.RecentAlbumsItem
import com.garnevex.praiseflow.responses.SpotlightArtistItem

/**
 * One recent search: exactly one of the four is set, with the search result item it was made from.
 */
data class RecentSearchModel(
	@field:SerializedName("album")
	val album: RecentAlbumsItem? = null,

	@field:SerializedName("artist")
	val artist: SpotlightArtistItem? = null,

	@field:SerializedName("playlist")
	val playlist: FeaturedPlaylistsItem? = null,

	@field:SerializedName("song")
	val song: LatestMusicItem? = null
)
