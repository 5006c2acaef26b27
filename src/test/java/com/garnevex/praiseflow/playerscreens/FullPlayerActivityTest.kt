/*
 * Drives the full player under Robolectric with native graphics. Each test starts the API, signs
 * in, opens MainActivity and queues three songs in the AfPlayer singleton. It then taps the mini
 * player and builds FullPlayerActivity from the intent that MainActivity recorded. Each tap is
 * checked two ways: on the player's own state (repeatMode, nowPlayingSongId, isPlaying) and on the
 * drawable each button shows, read through shownRes.
 */
package com.garnevex.praiseflow.playerscreens

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.aftown.aftownplayer.AfPlayer
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.catalogSong
import com.garnevex.praiseflow.openMain
import com.garnevex.praiseflow.playFor
import com.garnevex.praiseflow.shownRes
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 14: the full player and its queue. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullPlayerActivityTest {
    private lateinit var base: String
    private lateinit var main: MainActivity
    private lateinit var full: FullPlayerActivity
    /**
     * Fetches AfPlayer.with() on every access instead of holding one reference.
     */
    private val player get() = AfPlayer.with()
    private val songs by lazy {
        listOf(catalogSong(base, 101, "Rise and Shine", "Joyful Voices"),
            catalogSong(base, 103, "Still Waters", "Ama Serwaa"),
            catalogSong(base, 107, "River of Life", "Living Waters"))
    }
    /**
     * These getters look the view up on each access, so they always read the current view.
     */
    private val queue get() = full.findViewById<RecyclerView>(R.id.queue_list)
    private val shuffle get() = full.findViewById<ImageView>(R.id.shuffle_button)
    private val repeat get() = full.findViewById<ImageView>(R.id.repeat_button)
    private val miniTitle get() = main.findViewById<TextView>(R.id.songtitle).text.toString()

    @Before
    fun open() {
        base = startApi()
        signIn(ApplicationProvider.getApplicationContext())
        main = openMain()
    }

    /** Taps the mini player and starts the activity it asks for. */
    private fun openFullPlayer() {
        // The mini player must already show a song before it is tapped, which is why playFor(1)
        // runs first.
        playFor(1)
        main.findViewById<View>(R.id.iclude_mini_player).performClick()
        // Robolectric only records the intent that the click starts. The test takes it from
        // nextStartedActivity and runs the activity through setup itself.
        full = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun toggleQueue() {
        full.findViewById<View>(R.id.queue_button).performClick()
        // Runs the work posted to the main looper, so the queue list is laid out before rows()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads only the attached child views. With three songs, the assertion below expects all three
     * rows to be present.
     */
    private fun rows() = (0 until queue.childCount).map { queue.getChildAt(it).findViewById<TextView>(R.id.title_txt).text.toString() }

    /**
     * Gives the indexes of rows whose equalizer is visible, which are the rows marked as playing.
     */
    private fun playingRows() = (0 until queue.childCount).filter { queue.getChildAt(it).findViewById<View>(R.id.equalizer).visibility == View.VISIBLE }

    /**
     * Checks both fields of the player's repeat mode together, so a button that changes only one
     * of them fails.
     */
    private fun assertMode(mode: Int, loop: Boolean) {
        assertEquals(mode, player.repeatMode.repeatMode)
        assertEquals(loop, player.repeatMode.isLoop)
    }

    @Test
    fun theQueueListsTheSongsPlaysATappedOneAndItsButtonsSetTheMode() {
        player.playMusic(songs, 0)
        openFullPlayer()
        assertEquals("Rise and Shine", full.findViewById<TextView>(R.id.song_name).text.toString())
        val playPause = full.findViewById<ImageView>(R.id.play_pause_button)
        assertEquals(R.drawable.pause, playPause.shownRes)
        // Tapping pause must both stop the player and switch the icon to play.
        playPause.performClick()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.play, playPause.shownRes)

        toggleQueue()
        assertEquals(listOf("Rise and Shine", "Still Waters", "River of Life"), rows())
        assertEquals(listOf(0), playingRows())
        // Opened during in-order play, the queue shows that mode and leaves it.
        assertMode(100, false)
        assertEquals(R.drawable.bt_playpage_loop_press, repeat.shownRes)

        // Child 2 is the third row, "River of Life", which catalogSong created with id 107. The
        // next assertion therefore expects "107".
        queue.getChildAt(2).performClick()
        playFor(1)
        assertEquals("107", player.nowPlayingSongId)
        assertTrue(player.isPlaying)
        assertEquals("River of Life", miniTitle)

        repeat.performClick()
        assertMode(200, true)
        assertEquals(R.drawable.ic_danqu, repeat.shownRes)
        // Each tap reads the player's mode of that moment, so the buttons toggle.
        repeat.performClick()
        assertMode(100, false)
        assertEquals(R.drawable.bt_playpage_loop_press, repeat.shownRes)
        // Shuffle picks a song on each tap, so three rounds check the toggle over several picks.
        for (round in 1..3) {
            // Shuffle on plays a song of the list; shuffle off keeps that song.
            shuffle.performClick()
            assertMode(300, false)
            assertEquals(R.drawable.ic_shunji, shuffle.shownRes)
            // Remembers the song that shuffle chose, so the test can check that turning shuffle
            // off keeps that song playing.
            val shuffled = player.nowPlayingSongId
            assertTrue(shuffled in songs.map { it.songId })
            shuffle.performClick()
            assertMode(100, false)
            assertEquals(R.drawable.ic_shunxu, shuffle.shownRes)
            assertEquals(shuffled, player.nowPlayingSongId)
        }
    }
}
