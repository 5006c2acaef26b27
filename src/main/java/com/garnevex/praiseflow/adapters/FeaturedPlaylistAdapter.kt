/*
 * Maps each featured playlist to a card of its ready thumbnail, its name and its publisher's name,
 * which is blank when there is no publisher.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem

/** The browse featured playlists. */
class FeaturedPlaylistAdapter(clicked: (FeaturedPlaylistsItem) -> Unit) :
    CardListAdapter<FeaturedPlaylistsItem>(clicked, {
        CardListAdapter.Card(it.thumbnailReady, it.name, it.publisher?.name)
    })
