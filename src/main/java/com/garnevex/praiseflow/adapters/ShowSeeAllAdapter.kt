/*
 * Maps each recommended podcast to a card whose subtitle is its owner field, not a publisher's
 * name.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.RecommendedPodcastsItem

/** The recommended shows see-all screen. */
class ShowSeeAllAdapter(clicked: (RecommendedPodcastsItem) -> Unit) :
    CardListAdapter<RecommendedPodcastsItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.owner)
    })
