/*
 * Maps each VintageItem to a card of its thumbnail, title and publisher's name, which is blank if
 * there is no publisher.
 */
package com.garnevex.praiseflow.adapters

import com.garnevex.praiseflow.responses.VintageItem

/** The vintage albums see-all screen. */
class VintageAdapter(clicked: (VintageItem) -> Unit) :
    CardListAdapter<VintageItem>(clicked, {
        CardListAdapter.Card(it.thumbnail, it.title, it.publisher?.name)
    })
