// Stand-in for the player library's repeat mode (com.aftown.aftownplayer.control.RepeatMode):
// 100 plays the list in order, 200 one song, 300 shuffles; isLoop wraps the list (100) or
// repeats the song (200).
package com.aftown.aftownplayer.control

class RepeatMode(val repeatMode: Int, val isLoop: Boolean) {
    companion object {
        const val REPEAT_MODE_NONE = 100
        const val REPEAT_MODE_ONE = 200
        const val REPEAT_MODE_SHUFFLE = 300
    }
}
