/*
 * Maps each RecentAlbumsItem to a card of its thumbnail, title and publisher's name, which is
 * blank when there is no publisher.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.RecentAlbumsItem

/** The browse trending albums. */
class RecentlyAddedAlbumAdapter(clicked: (RecentAlbumsItem) -> Unit) :
    CardListAdapter<RecentAlbumsItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
