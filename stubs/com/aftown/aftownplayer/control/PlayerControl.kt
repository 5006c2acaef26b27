// Stand-in for the player of the maker's player library (com.aftown.aftownplayer, AfPlayer.with()),
// which is served nowhere: the queue, the now-playing song, the repeat mode, the playback stages
// through a LiveData and the position, which advances on the main looper once a second while
// playing. Decoding and sound output are the device's part and are not done here.
package com.aftown.aftownplayer.control

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aftown.aftownplayer.SongInfo
import kotlin.random.Random

/** One playback stage: IDEA, BUFFERING, PLAYING, PAUSE, ERROR or SWITCH, with its song. */
class PlaybackStage(val stage: String, val songInfo: SongInfo?) {
    companion object {
        const val IDEA = "IDEA"
        const val BUFFERING = "BUFFERING"
        const val PLAYING = "PLAYING"
        const val PAUSE = "PAUSE"
        const val ERROR = "ERROR"
        const val SWITCH = "SWITCH"
    }
}

class PlayerControl {
    private val handler = Handler(Looper.getMainLooper())
    private val stageData = MutableLiveData<PlaybackStage>()
    private var queue: MutableList<SongInfo> = ArrayList()
    private var index = -1
    private var stage = PlaybackStage.IDEA
    private var position = 0L
    private var progressListener: ((Long, Long) -> Unit)? = null

    val playList: List<SongInfo> get() = queue
    val nowPlayingSongInfo: SongInfo? get() = queue.getOrNull(index)
    val nowPlayingSongId: String get() = nowPlayingSongInfo?.songId ?: ""
    val isPlaying: Boolean get() = stage == PlaybackStage.PLAYING
    var repeatMode = RepeatMode(RepeatMode.REPEAT_MODE_NONE, false)
        private set

    fun playbackState(): LiveData<PlaybackStage> = stageData

    /** Makes [list] the queue and plays the song at [index]. */
    fun playMusic(list: List<SongInfo>, index: Int) {
        val song = list.getOrNull(index) ?: return
        val sameSong = nowPlayingSongInfo?.songId == song.songId
        queue = ArrayList(list)
        this.index = index
        // The same song already under way goes on; any other starts from the beginning.
        if (sameSong && (stage == PlaybackStage.PLAYING || stage == PlaybackStage.BUFFERING)) return
        start(switching = !sameSong && stage != PlaybackStage.IDEA)
    }

    fun pauseMusic() {
        if (stage != PlaybackStage.PLAYING && stage != PlaybackStage.BUFFERING) return
        handler.removeCallbacksAndMessages(null)
        emit(PlaybackStage.PAUSE)
    }

    fun restoreMusic() {
        if (nowPlayingSongInfo == null || stage == PlaybackStage.PLAYING || stage == PlaybackStage.BUFFERING) return
        emit(PlaybackStage.PLAYING)
        handler.postDelayed(::tick, TICK)
    }

    fun stopMusic() {
        handler.removeCallbacksAndMessages(null)
        position = 0
        emit(PlaybackStage.IDEA)
    }

    /** Appends [info] to the queue. */
    fun addSongInfo(info: SongInfo) {
        queue.add(info)
    }

    /** Inserts [info] at [index] of the queue; the now-playing song stays the same. */
    fun addSongInfo(index: Int, info: SongInfo) {
        val at = index.coerceIn(0, queue.size)
        queue.add(at, info)
        if (at <= this.index) this.index++
    }

    fun setRepeatMode(mode: Int, loop: Boolean) {
        repeatMode = RepeatMode(mode, loop)
    }

    fun setOnPlayProgressListener(listener: (currPos: Long, duration: Long) -> Unit) {
        progressListener = listener
    }

    private fun start(switching: Boolean) {
        handler.removeCallbacksAndMessages(null)
        position = 0
        val song = nowPlayingSongInfo!!
        if (switching) emit(PlaybackStage.SWITCH)
        if (song.songUrl.isNullOrBlank()) {
            emit(PlaybackStage.ERROR)
            return
        }
        emit(PlaybackStage.BUFFERING)
        handler.postDelayed({
            emit(PlaybackStage.PLAYING)
            handler.postDelayed(::tick, TICK)
        }, BUFFERING_TIME)
    }

    private fun tick() {
        position += TICK
        progressListener?.invoke(position, DURATION)
        if (position >= DURATION) songEnded() else handler.postDelayed(::tick, TICK)
    }

    /** The repeat mode decides what plays after a song ends. */
    private fun songEnded() {
        val next = when (repeatMode.repeatMode) {
            RepeatMode.REPEAT_MODE_ONE -> if (repeatMode.isLoop) index else -1
            RepeatMode.REPEAT_MODE_SHUFFLE ->
                if (queue.size > 1) (queue.indices - index).random(Random) else index
            else -> if (index + 1 < queue.size) index + 1 else if (repeatMode.isLoop) 0 else -1
        }
        if (next < 0) {
            stopMusic()
            return
        }
        val switching = next != index
        index = next
        start(switching)
    }

    private fun emit(newStage: String) {
        stage = newStage
        val value = PlaybackStage(newStage, nowPlayingSongInfo)
        if (Looper.myLooper() == Looper.getMainLooper()) stageData.value = value
        else stageData.postValue(value)
    }

    companion object {
        /** Length of a song; the app's songs carry none. */
        const val DURATION = 3 * 60 * 1000L
        private const val TICK = 1000L
        private const val BUFFERING_TIME = 500L
    }
}
