/*
 * Opens MainActivity as a signed-in user and taps the toolbar search item. It then types keywords
 * to check the result rows, what a tap on each kind of row does, and the recent-searches list
 * shown for an empty keyword. Rows are read only after waitFor sees both the adapter count and the
 * laid-out child count reach the expected number. Otherwise a list left over from the previous
 * keyword could be read. Recent searches are also checked in PreferencesHelper's stored list.
 */
package com.garnevex.praiseflow.search

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.aftown.aftownplayer.AfPlayer
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import com.garnevex.praiseflow.utils.PreferencesHelper
import com.garnevex.praiseflow.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 9: search from the toolbar as a signed-in user, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class SearchFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * The list can be null before the search view exists, which is why rows() reaches it through
     * safe calls.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.searchRecycler)

    @Before
    fun openSearch() {
        startApi()
        signIn(ApplicationProvider.getApplicationContext())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The shadow fires the options item as a real tap on the search action would.
        shadowOf(activity).clickMenuItem(R.id.action_search)
    }

    private fun type(keywords: String) {
        // Waits until the field exists, since the search screen may not be in place right after
        // the menu click.
        waitFor { activity.findViewById<EditText>(R.id.searchText) != null }
        activity.findViewById<EditText>(R.id.searchText).setText(keywords)
    }

    /** Waits for [count] rows and gives each row's title and subtitle. */
    private fun rows(count: Int): List<String> {
        // Both counts must match: the adapter count alone can reach the target before layout adds
        // the children.
        waitFor { list?.adapter?.itemCount == count && list.childCount == count }
        return (0 until count).map { i ->
            val row = list.getChildAt(i)
            // Each row reads as "title | subtitle", for example "River of Life | Album • Living
            // Waters".
            row.findViewById<TextView>(R.id.recent_text).text.toString() + " | " +
                    row.findViewById<TextView>(R.id.sub_recent_text).text
        }
    }

    /**
     * Takes the first row whose subtitle starts with the given kind: "Album" matches "Album •
     * Living Waters". If no row matches, first throws NoSuchElementException.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.sub_recent_text).text.startsWith(text) }

    @Test
    fun searchOpensAnAlbumThatThenStandsInRecentSearchesUntilRemoved() {
        type("river")
        assertEquals(listOf("River of Life | Song • Living Waters", "River of Life | Album • Living Waters"), rows(2))
        row("Album").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.albumDetailFragment }
        activity.onBackPressed()
        // An empty keyword shows recent searches. Only the tapped album was added, not the
        // unopened song row.
        type("")
        assertEquals(listOf("River of Life | Album • Living Waters"), rows(1))
        list.getChildAt(0).findViewById<android.view.View>(R.id.close).performClick()
        rows(0)
        // Removing the row must also empty the stored list, not just the screen.
        assertEquals(0, PreferencesHelper.getRecentSearch(activity).size)
    }

    @Test
    fun aSearchWithNoMatchShowsNoRows() {
        type("river")
        rows(2)
        // Waiting for zero rows proves the two "river" rows were cleared and not just left in
        // place.
        type("zzzz")
        rows(0)
    }

    @Test
    fun tappingASongPlaysItAndARecentSongPlaysFromAnyRow() {
        type("grace")
        assertEquals(listOf("Amazing Grace | Song • Joyful Voices"), rows(1))
        row("Song").performClick()
        type("river")
        rows(2)
        row("Song").performClick()
        assertEquals("River of Life", AfPlayer.with().nowPlayingSongInfo?.songName)
        type("")
        // River of Life was tapped after Amazing Grace, so it comes first.
        assertEquals(listOf("River of Life | Song • Living Waters", "Amazing Grace | Song • Joyful Voices"), rows(2))
        // Row 1 holds the older entry, which shows that playing works from a row other than the
        // first.
        list.getChildAt(1).performClick()
        assertEquals("Amazing Grace", AfPlayer.with().nowPlayingSongInfo?.songName)
    }

    @Test
    fun playlistsAndArtistsOpenTheirPagesAndTheLatestTapComesFirstInRecents() {
        type("morning")
        assertEquals(listOf("Morning Glory | Album • Joyful Voices", "Sunday Morning | Playlist"), rows(2))
        row("Playlist").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.albumDetailFragment }
        activity.onBackPressed()
        type("djshalom")
        assertEquals(listOf("DJ Shalom | Artist"), rows(1))
        row("Artist").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.artistsDetailsFragment }
        activity.onBackPressed()
        type("")
        // DJ Shalom was tapped last, so it comes before Sunday Morning.
        assertEquals(listOf("DJ Shalom | Artist", "Sunday Morning | Playlist"), rows(2))
    }
}
