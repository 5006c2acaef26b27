package com.garnevex.praiseflow.responses

/** A song of an album or playlist page: the same shape as [LatestMusicItem]. */
typealias TrendingSongsItem = LatestMusicItem
