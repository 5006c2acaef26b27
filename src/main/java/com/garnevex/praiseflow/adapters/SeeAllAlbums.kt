package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.RecentAlbumsItem

/** The albums' see-all screen (the browse trending albums). */
class SeeAllAlbums(clicked: (RecentAlbumsItem) -> Unit) :
    CardListAdapter<RecentAlbumsItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
