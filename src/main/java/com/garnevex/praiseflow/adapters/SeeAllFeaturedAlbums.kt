/*
 * Lists FeaturedPlaylistsItem entries with the same cards as FeaturedPlaylistAdapter: ready
 * thumbnail, name and publisher's name.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem

/** The featured playlists' see-all screen. */
class SeeAllFeaturedAlbums(clicked: (FeaturedPlaylistsItem) -> Unit) :
    CardListAdapter<FeaturedPlaylistsItem>(clicked, {
        CardListAdapter.Card(it.thumbnailReady, it.name, it.publisher?.name)
    })
