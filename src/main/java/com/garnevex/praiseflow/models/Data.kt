/*
 * Groups the lists a Gson-parsed reply can carry under albums, songs, playlists and my_playlists;
 * each list is nullable, so callers must treat a missing key as null rather than empty.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem
import com.garnevex.praiseflow.responses.RecentAlbumsItem

data class Data(

	@field:SerializedName("albums")
	val albums: List<RecentAlbumsItem>? = null,

	@field:SerializedName("songs")
	val songs: List<SongsItem>? = null,

	@field:SerializedName("playlists")
	val playlists: List<FeaturedPlaylistsItem>? = null,

	@field:SerializedName("my_playlists")
	val myPlaylists: List<MyPlaylistsItem>? = null
)
