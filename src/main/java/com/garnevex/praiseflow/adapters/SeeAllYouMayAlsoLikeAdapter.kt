/*
 * Maps each RecommendedItem to a card of its thumbnail, title and publisher's name; a missing
 * publisher leaves the subtitle blank.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.RecommendedItem

/** The you-may-also-like see-all screen. */
class SeeAllYouMayAlsoLikeAdapter(clicked: (RecommendedItem) -> Unit) :
    CardListAdapter<RecommendedItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
