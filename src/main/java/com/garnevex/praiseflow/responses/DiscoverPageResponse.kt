/*
 * Gson shape of the discover page: one list per section key, plus status and errors. hall_of_fame,
 * vintage and recommended use RecentAlbumsItem aliases, and recently_played uses the
 * LatestMusicItem alias, so each list shares that row's fields.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class DiscoverPageResponse(
	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("featured_playlists")
	val featuredPlaylists: List<FeaturedPlaylistsItem>? = null,

	@field:SerializedName("recent_albums")
	val recentAlbums: List<RecentAlbumsItem>? = null,

	@field:SerializedName("latest_music")
	val latestMusic: List<LatestMusicItem>? = null,

	@field:SerializedName("spotlight_artists")
	val spotlightArtists: List<SpotlightArtistItem>? = null,

	@field:SerializedName("hall_of_fame")
	val hallOfFame: List<HallOfFameItem>? = null,

	@field:SerializedName("vintage")
	val vintage: List<VintageItem>? = null,

	@field:SerializedName("recommended")
	val recommended: List<RecommendedItem>? = null,

	@field:SerializedName("recently_played")
	val recentlyPlayed: List<RecentlyPlayedItem>? = null,

	@field:SerializedName("errors")
	val errors: List<String>? = null
)
