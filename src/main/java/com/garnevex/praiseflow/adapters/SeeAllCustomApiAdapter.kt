/*
 * Same cards as CustomApiAdapter: each DataItem's thumbnail and title, with no subtitle.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.DataItem

/** The custom list's see-all screen. */
class SeeAllCustomApiAdapter(clicked: (DataItem) -> Unit) :
    CardListAdapter<DataItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, null)
    })
