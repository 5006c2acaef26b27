/*
 * Bundles one spotlight artist, recent album, featured playlist, latest music item and EData item
 * in one object, filled either all at once or one property at a time.
 */
package com.garnevex.praiseflow.models

import com.garnevex.praiseflow.responses.EDataItem
import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem
import com.garnevex.praiseflow.responses.LatestMusicItem
import com.garnevex.praiseflow.responses.RecentAlbumsItem
import com.garnevex.praiseflow.responses.SpotlightArtistItem

class ObjectModel {


    lateinit var artistModel: SpotlightArtistItem
    lateinit var albumsItem : RecentAlbumsItem
    lateinit var playlistsItem: FeaturedPlaylistsItem
    lateinit var latestMusicItem: LatestMusicItem
    lateinit var eDataItem: EDataItem


    /**
     * Leaves all five properties unset, so each must be assigned before it is read or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(
        artistModel: SpotlightArtistItem,
        albumsItem: RecentAlbumsItem,
        playlistsItem: FeaturedPlaylistsItem,
        latestMusicItem: LatestMusicItem,
        eDataItem: EDataItem
    ) {
        this.artistModel = artistModel
        this.albumsItem = albumsItem
        this.playlistsItem = playlistsItem
        this.latestMusicItem = latestMusicItem
        this.eDataItem = eDataItem
    }
}
