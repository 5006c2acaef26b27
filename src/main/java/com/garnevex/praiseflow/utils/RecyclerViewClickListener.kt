/*
 * Callback through which a list item hands its RecentlyPlayedItem to a click handler.
 */
package com.garnevex.praiseflow.utils

import com.garnevex.praiseflow.responses.RecentlyPlayedItem

interface RecyclerViewClickListener {
    fun onRecyclerViewItemClick(recentlyPlayed: RecentlyPlayedItem)
}
