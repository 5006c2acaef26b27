package com.garnevex.praiseflow.responses

/** A recommended album: the same shape as [RecentAlbumsItem]. */
typealias RecommendedItem = RecentAlbumsItem
