// Stand-in for the player library's time formatting (com.aftown.aftownplayer.utils.formatTime).
package com.aftown.aftownplayer.utils

/** Milliseconds as "mm:ss". */
fun Long.formatTime(): String {
    val seconds = this / 1000
    return String.format("%02d:%02d", seconds / 60, seconds % 60)
}
