/*
 * Maps each recently played item to a card of its thumbnail, title and publisher's name, which is
 * blank without a publisher.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.RecentlyPlayedItem

/** The recently played see-all screen. */
class SeeAllRecentlyPlayedAdapter(clicked: (RecentlyPlayedItem) -> Unit) :
    CardListAdapter<RecentlyPlayedItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
