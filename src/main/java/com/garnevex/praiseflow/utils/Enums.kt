package com.garnevex.praiseflow.utils

/**
 * Names shared with the API and between screens: section types, the tab a screen came from, and
 * the artist lists.
 */
object Enums {
    enum class Type { artist, song, album, promo, slider, podcast, playlist, banner, play_something, ads }

    enum class FromType { discover, browse }

    enum class Artist { albums_eps, latestsongs, top_songs }
}
