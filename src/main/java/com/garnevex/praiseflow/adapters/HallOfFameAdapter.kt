package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.HallOfFameItem

/** The hall of fame see-all screen. */
class HallOfFameAdapter(clicked: (HallOfFameItem) -> Unit) :
    CardListAdapter<HallOfFameItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
