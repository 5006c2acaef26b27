package com.garnevex.praiseflow.responses

/** A hall of fame album: the same shape as [RecentAlbumsItem]. */
typealias HallOfFameItem = RecentAlbumsItem
