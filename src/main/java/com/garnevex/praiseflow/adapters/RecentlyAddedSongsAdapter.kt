package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.LatestMusicItem

/** The browse trending songs and DJ mixes. */
class RecentlyAddedSongsAdapter(clicked: (LatestMusicItem) -> Unit) :
    CardListAdapter<LatestMusicItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
