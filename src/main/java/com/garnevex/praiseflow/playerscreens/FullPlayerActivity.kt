package com.garnevex.praiseflow.playerscreens

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.garnevex.praiseflow.R

/**
 * The full player that the mini player opens: the playing song's art, or the queue, with the
 * play/pause, shuffle and repeat controls. QueueFragment drives the shuffle and repeat buttons.
 */
class FullPlayerActivity : AppCompatActivity() {
    private var showingQueue = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_player)

        val playPause = findViewById<ImageView>(R.id.play_pause_button)
        AfPlayer.with().playbackState().observe(this, { state ->
            when (state.stage) {
                "PLAYING" -> playPause.setImageResource(R.drawable.pause)
                "PAUSE", "IDEA", "ERROR" -> playPause.setImageResource(R.drawable.play)
                // The art follows the song; the queue stays as it is while it is shown.
                "SWITCH" -> if (!showingQueue) showPage()
            }
        })
        playPause.setOnClickListener {
            if (AfPlayer.with().isPlaying) {
                AfPlayer.with().pauseMusic()
            } else {
                AfPlayer.with().restoreMusic()
            }
        }
        findViewById<Button>(R.id.queue_button).setOnClickListener {
            showingQueue = !showingQueue
            showPage()
        }
        if (savedInstanceState == null) showPage()
    }

    /** Shows the art or the queue page for the song now playing. */
    private fun showPage() {
        val song = AfPlayer.with().nowPlayingSongInfo ?: SongInfo()
        val page = if (showingQueue) QueueFragment() else PlayerArtFragment()
        page.arguments = bundleOf(
            "songCover" to song.songCover,
            "songName" to song.songName,
            "artist" to song.artist
        )
        supportFragmentManager.beginTransaction().replace(R.id.player_container, page).commit()
        findViewById<Button>(R.id.queue_button).setText(
            if (showingQueue) R.string.player_now_playing else R.string.player_queue
        )
    }
}
