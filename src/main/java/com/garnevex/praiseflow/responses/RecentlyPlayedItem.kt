package com.garnevex.praiseflow.responses

/** A recently played song: the same shape as [LatestMusicItem]. */
typealias RecentlyPlayedItem = LatestMusicItem
