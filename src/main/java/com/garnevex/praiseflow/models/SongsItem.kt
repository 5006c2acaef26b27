package com.garnevex.praiseflow.models

import com.garnevex.praiseflow.responses.LatestMusicItem

/** A song of a library list or playlist: the same shape as [LatestMusicItem]. */
typealias SongsItem = LatestMusicItem
