/*
 * Maps each DataItem to a card of its thumbnail and title; the subtitle stays empty.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.DataItem

/** The browse custom list. */
class CustomApiAdapter(clicked: (DataItem) -> Unit) :
    CardListAdapter<DataItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, null)
    })
