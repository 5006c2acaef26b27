package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.LatestMusicItem

/** The songs' see-all screen (the browse trending songs). */
class SeeAllRecentlyAddedSongsAdapter(clicked: (LatestMusicItem) -> Unit) :
    CardListAdapter<LatestMusicItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
