/*
 * Robolectric tests of the main activity with the player library and the local test API. Before
 * each test the API is started fresh and a user is signed in, so the session holds a token.
 * openMain then reaches MainActivity through the launcher's own redirect. The tests drive playback
 * through AfPlayer and the main looper. They check the toolbar, the bottom tabs, the mini player
 * and the full player it opens, playback across recreation and teardown, and the play count read
 * back from the API.
 */
package com.garnevex.praiseflow

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.playerscreens.FullPlayerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A song of the API stand-in's catalog as the app hands it to the player. */
fun catalogSong(base: String, id: Int, title: String, artist: String) = SongInfo().apply {
    songId = id.toString()
    songName = title
    this.artist = artist
    // Cover and audio paths are built under base, so they point at the server that startApi
    // returned. Id 101, for example, gives media/s101.png and media/audio/101.mp3.
    songCover = "${base}media/s$id.png"
    songUrl = "${base}media/audio/$id.mp3"
}

/** Lets [seconds] of playback pass on the main looper. */
fun playFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The drawable resource an ImageView shows. */
val ImageView.shownRes get() = shadowOf(drawable).createdFromResId

/** Starts the launcher as a signed-in user and gives the MainActivity it opens. */
fun openMain(): MainActivity {
    // nextStartedActivity is the intent the launcher sent during setup. Building MainActivity from
    // it gives the activity that intent's extras, as a normal start would.
    val launcher = Robolectric.buildActivity(AuthenticationActivityKtx::class.java).setup().get()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity)
        .setup().get()
}

/** Job 2: the main shell and its mini player. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private lateinit var base: String
    private lateinit var token: String
    private lateinit var activity: MainActivity
    /**
     * Looks views up in whichever activity was set in open.
     */
    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    @Before
    fun open() {
        // The order matters. The API must be running before signIn posts the login, and the token
        // must be saved before openMain so the launcher moves on to MainActivity.
        base = startApi()
        token = signIn(ApplicationProvider.getApplicationContext())
        activity = openMain()
    }

    @Test
    fun mainScreenAndMiniPlayerFollowThePlayer() {
        val toolbar = view<Toolbar>(R.id.appBar)
        assertEquals("Discover", toolbar.title)
        assertEquals("Search", toolbar.menu.findItem(R.id.action_search).title)
        assertEquals("Settings", toolbar.menu.findItem(R.id.action_settings).title)
        // After the overflow opens and queued main-thread work runs, the menu must still hold
        // exactly two items.
        toolbar.showOverflowMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, toolbar.menu.size())
        val tabs = view<BottomNavigationView>(R.id.bottom_navigation).menu
        assertEquals(listOf("Discover", "Browse"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertEquals(View.GONE, view<View>(R.id.iclude_mini_player).visibility)

        // The title carries an HTML entity and the artist carries tags. The later asserts expect
        // both shown as plain text.
        AfPlayer.with().playMusic(listOf(catalogSong(base, 101, "Rise &amp; Shine", "Joyful <b>Voices</b>")), 0)
        assertEquals(View.VISIBLE, view<View>(R.id.iclude_mini_player).visibility)
        // Right after playMusic, before any looper time passes, the mini player shows the spinner
        // in place of the play/pause button.
        assertEquals(View.VISIBLE, view<View>(R.id.progress).visibility)
        assertEquals(View.GONE, view<View>(R.id.playPause).visibility)
        // One second of looper time lets playback start, which swaps the spinner for the pause
        // icon.
        playFor(1)
        val playPause = view<ImageView>(R.id.playPause)
        assertEquals(View.GONE, view<View>(R.id.progress).visibility)
        assertEquals(R.drawable.pause, playPause.shownRes)
        assertEquals("Rise & Shine", view<TextView>(R.id.songtitle).text.toString())
        assertEquals("Joyful Voices", view<TextView>(R.id.songArtistName).text.toString())

        // Each click toggles AfPlayer and the icon together: pause shows while playing, play shows
        // while paused.
        playPause.performClick()
        assertFalse(AfPlayer.with().isPlaying)
        assertEquals(R.drawable.play, playPause.shownRes)
        playPause.performClick()
        assertTrue(AfPlayer.with().isPlaying)
        assertEquals(R.drawable.pause, playPause.shownRes)

        view<View>(R.id.iclude_mini_player).performClick()
        // Clicking the mini player starts FullPlayerActivity. The test builds it from that same
        // intent to check that it shows the current song.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FullPlayerActivity::class.java.name, started.component?.className)
        val full = Robolectric.buildActivity(FullPlayerActivity::class.java, started).setup().get()
        assertEquals("Rise & Shine", full.findViewById<TextView>(R.id.song_name).text.toString())
        assertEquals("Joyful Voices", full.findViewById<TextView>(R.id.artist_name).text.toString())

        // A song that fails while the spinner shows gives the play button back.
        AfPlayer.with().playMusic(listOf(catalogSong(base, 103, "Still Waters", "Ama Serwaa")), 0)
        // Song 103 is replaced at once by 104, before any looper time passes. The empty url of 104
        // makes it fail.
        AfPlayer.with().playMusic(listOf(catalogSong(base, 104, "Shepherd Song", "Ama Serwaa").apply { songUrl = "" }), 0)
        assertEquals(View.GONE, view<View>(R.id.progress).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.playPause).visibility)
    }

    @Test
    fun rotationKeepsTheSongPlayingAndClosingStopsIt() {
        // A second MainActivity is built directly, without the launcher. Its recreate() stands for
        // a rotation, and the song started after it must keep playing through the recreation.
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup()
        AfPlayer.with().playMusic(listOf(catalogSong(base, 101, "Rise and Shine", "Joyful Voices")), 0)
        playFor(1)
        rotated.recreate()
        assertTrue(AfPlayer.with().isPlaying)
        // Taking the activity through pause, stop and destroy must also stop the player.
        rotated.pause().stop().destroy()
        assertFalse(AfPlayer.with().isPlaying)
    }

    @Test
    fun aPlayIsReportedOnceWhenPlaybackPasses30Seconds() {
        AfPlayer.with().playMusic(listOf(catalogSong(base, 101, "Rise and Shine", "Joyful Voices")), 0)
        // At 29 s, below the 30 s mark, the API's count for song 101 is still 40.
        playFor(29)
        assertEquals(40, plays(101))
        playFor(2)
        // The report travels off the main thread, so waitFor keeps running the looper until the
        // API returns 41.
        waitFor { plays(101) == 41 }
        // Pausing, resuming and 60 more seconds of play must not send a second report for the same
        // play.
        view<View>(R.id.playPause).performClick()
        view<View>(R.id.playPause).performClick()
        playFor(60)
        assertEquals(41, plays(101))
    }

    /** The play count that the API stand-in keeps for a song. */
    private fun plays(id: Int): Int {
        // Reads plays back from api/song with the signed-in token, the same path
        // PraiseFlowService.getSong posts to.
        val form = FormBody.Builder().add("access_token", token).add("id", id.toString()).build()
        val answer = OkHttpClient().newCall(Request.Builder().url(base + "api/song").post(form).build()).execute()
        return JSONObject(answer.body!!.string()).getJSONObject("data").getInt("plays")
    }
}
