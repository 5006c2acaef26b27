package com.garnevex.praiseflow.responses

/** A vintage album: the same shape as [RecentAlbumsItem]. */
typealias VintageItem = RecentAlbumsItem
