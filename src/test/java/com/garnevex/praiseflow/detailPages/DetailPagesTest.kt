/*
 * Opens album, playlist and artist detail pages from Discover's lists, or by navigating with
 * arguments, and checks their titles, song lists, the player queue and the navigation arguments
 * they receive. Each test signs in, builds the launcher and then builds MainActivity from the
 * intent the launcher sent, as after a real sign-in. List helpers wait until a RecyclerView both
 * reports and lays out an expected row count, then read each row's first text as its title; the
 * very tall screen qualifier lets every row be laid out at once. goTo and back act and then wait
 * for the nav controller to reach the expected destination.
 */
package com.garnevex.praiseflow.detailPages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.aftown.aftownplayer.AfPlayer
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import com.garnevex.praiseflow.waitFor
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu

/** Jobs 7 and 8: the album and playlist page and the artist page, reached from Discover. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h3200dp")
class DetailPagesTest {
    private lateinit var main: MainActivity
    /**
     * Read on each use, so it always comes from the current main.
     */
    private val nav get() = main.navController

    @Before
    fun startSignedIn() {
        startApi()
        signIn(ApplicationProvider.getApplicationContext())
        val launcher = Robolectric.buildActivity(AuthenticationActivityKtx::class.java).setup().get()
        // The launcher's started intent is what MainActivity is built from.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * Nullable because the list may not be on the current page yet.
     */
    private fun list(id: Int): RecyclerView? = main.findViewById(id)
    private fun rows(id: Int, count: Int): List<View> {
        // itemCount alone can be reached before layout; also requiring childCount to match means
        // every position has a bound view holder, so the !! below holds.
        waitFor { list(id)?.adapter?.itemCount == count && list(id)!!.childCount == count }
        return (0 until count).map { list(id)!!.findViewHolderForAdapterPosition(it)!!.itemView }
    }
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
    /**
     * Takes each row's first text, which is the title only while the row lays its title out before
     * its other texts.
     */
    private fun titles(id: Int, count: Int) = rows(id, count).map { texts(it).first() }
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Item [i] of Discover's section [section] (0 slider, 1 promos, 2 artists, 4 albums, 5 playlists). */
    private fun discoverItem(section: Int, i: Int): View =
        rows(R.id.discoverRecycler, 8)[section].findViewById<RecyclerView>(R.id.child_rv).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Acts first, then waits for navigation to land on dest.
     */
    private fun goTo(dest: Int, tap: () -> Unit) {
        tap()
        waitFor { nav.currentDestination?.id == dest }
    }

    private fun back(to: Int) {
        main.onBackPressed()
        waitFor { nav.currentDestination?.id == to }
    }

    /**
     * The same four songs in two orders: the artist's latest list and its top list.
     */
    private val latest = listOf("Blessed Assurance", "Amazing Grace", "New Mercies", "Rise and Shine")
    private val top = listOf("Amazing Grace", "Rise and Shine", "Blessed Assurance", "New Mercies")

    @Test
    fun anAlbumFromDiscoverPlaysFromTheTappedSongAndOpensItsArtist() {
        // On an album item it is the art image, not the whole row, that opens the album page.
        goTo(R.id.albumDetailFragment) { discoverItem(4, 2).findViewById<View>(R.id.art_iv_pap).performClick() }
        assertEquals(listOf("Rise and Shine", "New Mercies"), titles(R.id.album_songs_recycler, 2))
        assertEquals("Morning Glory", text(R.id.album_title))
        assertEquals("Joyful Voices", text(R.id.album_artist))

        // Tapping the second song puts the album's whole list in the queue and starts from the
        // tapped song, not from the first.
        rows(R.id.album_songs_recycler, 2)[1].performClick()
        assertEquals(listOf("Rise and Shine", "New Mercies"), AfPlayer.with().playList.map { it.songName })
        assertEquals("New Mercies", AfPlayer.with().nowPlayingSongInfo?.songName)

        goTo(R.id.artistsDetailsFragment) { main.findViewById<View>(R.id.album_artist).performClick() }
        // The artist id arrives as the string "11".
        assertEquals("11", nav.currentBackStackEntry!!.arguments!!.getString("artist_id"))
        assertEquals(latest, titles(R.id.latest_songs_recycler, 4))
    }

    @Test
    fun aPlaylistFromDiscoverOpensWithItsSongs() {
        goTo(R.id.albumDetailFragment) { discoverItem(5, 0).performClick() }
        assertEquals(listOf("Rise and Shine", "Still Waters", "Amazing Grace", "River of Life"), titles(R.id.album_songs_recycler, 4))
        assertEquals("Sunday Morning", text(R.id.album_title))
        // The third row starts that song.
        rows(R.id.album_songs_recycler, 4)[2].performClick()
        assertEquals("Amazing Grace", AfPlayer.with().nowPlayingSongInfo?.songName)
    }

    @Test
    fun theArtistPageListsItsSongsAndAlbumsAndEachSeeAllListsThem() {
        goTo(R.id.artistsDetailsFragment) { discoverItem(2, 0).performClick() }
        assertEquals(latest, titles(R.id.latest_songs_recycler, 4))
        assertEquals(top, titles(R.id.top_songs_recycler, 4))
        assertEquals(listOf("Morning Glory", "Old Hymns Revisited"), titles(R.id.albums_recycler, 2))
        assertEquals("Joyful Voices", text(R.id.artist_name))
        // The row's overflow button opens a popup menu with exactly these two entries, in this
        // order.
        rows(R.id.latest_songs_recycler, 4)[0].findViewById<View>(R.id.imageButton_ply).performClick()
        assertEquals(listOf("Add to queue", "Play next"), ShadowPopupMenu.getLatestPopupMenu().menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } })

        fun seeAll(button: Int, dest: Int, list: Int, expected: List<String>) {
            // Waiting for the albums list first makes sure the artist page has loaded before its
            // see-all button is tapped.
            rows(R.id.albums_recycler, 2)
            goTo(dest) { main.findViewById<View>(button).performClick() }
            assertEquals(expected, titles(list, expected.size))
            back(R.id.artistsDetailsFragment)
        }
        // Latest and top songs open the same see-all fragment and differ only in the list each
        // shows.
        seeAll(R.id.latest_songs_see_all, R.id.recentlyAddedSongsSeeAllFragment, R.id.recentlyAddedSongsSeeAllRecyclerView, latest)
        seeAll(R.id.top_songs_see_all, R.id.recentlyAddedSongsSeeAllFragment, R.id.recentlyAddedSongsSeeAllRecyclerView, top)
        seeAll(R.id.albums_see_all, R.id.recentlyAddedAlbulmSeeAllFragment, R.id.recentlyAddedAlbumSeeAllRecyclerView,
            listOf("Morning Glory", "Old Hymns Revisited"))

        goTo(R.id.albumDetailFragment) { rows(R.id.albums_recycler, 2)[1].findViewById<View>(R.id.art_iv_pap).performClick() }
        // The album id is passed as a string argument.
        assertEquals("alb-hymns", nav.currentBackStackEntry!!.arguments!!.getString("album_id"))
        assertEquals(listOf("Amazing Grace", "Blessed Assurance"), titles(R.id.album_songs_recycler, 2))
    }

    /**
     * Counts error logs under the "Exception" tag that mention DynamicLinks, one per share whose
     * short-link request failed.
     */
    private fun linkFailures() = ShadowLog.getLogsForTag("Exception").count { it.msg.contains("DynamicLinks") }

    @Test
    fun shareAsksForAShortLinkAndSurvivesTheServiceBeingOutOfReach() {
        goTo(R.id.albumDetailFragment) { discoverItem(4, 2).findViewById<View>(R.id.art_iv_pap).performClick() }
        rows(R.id.album_songs_recycler, 2)
        // What the system does on a device from the manifest's FirebaseInitProvider.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        main.findViewById<View>(R.id.album_share).performClick()
        // The album share gives exactly one failure and the page stays usable.
        waitFor { linkFailures() == 1 }
        goTo(R.id.artistsDetailsFragment) { main.findViewById<View>(R.id.album_artist).performClick() }
        rows(R.id.albums_recycler, 2)
        main.findViewById<View>(R.id.artist_share).performClick()
        waitFor { linkFailures() == 2 }
        // After the artist share's failure the app is still on the artist page, so a failed link
        // neither closes the page nor navigates.
        assertEquals(R.id.artistsDetailsFragment, nav.currentDestination?.id)
    }

    @Test
    fun aPromoArtistComesAsIdAndFromTypeWhichTheAlbumsSeeAllReceives() {
        goTo(R.id.artistsDetailsFragment) { discoverItem(1, 3).performClick() }
        // A promo artist's argument joins the id and "discover" with a comma.
        assertEquals("13,discover", nav.currentBackStackEntry!!.arguments!!.getString("artist_id"))
        rows(R.id.albums_recycler, 1)
        assertEquals("Living Waters", text(R.id.artist_name))
        goTo(R.id.recentlyAddedAlbulmSeeAllFragment) { main.findViewById<View>(R.id.albums_see_all).performClick() }
        // The albums see-all receives "albums_eps" with the same "discover" suffix.
        assertEquals("albums_eps,discover", nav.currentBackStackEntry!!.arguments!!.getString("type"))
        assertEquals(listOf("River of Life"), titles(R.id.recentlyAddedAlbumSeeAllRecyclerView, 1))
    }

    @Test
    fun anAlbumIdAloneOrAPlaylistIdAloneIsEnoughToFillThePage() {
        fun opens(vararg args: Pair<String, String>) {
            // Navigates straight to the page with only the given arguments, not through a list.
            nav.navigate(R.id.albumDetailFragment, bundleOf(*args))
            shadowOf(Looper.getMainLooper()).idle()
            // The page fills from the network, so the artist name is awaited before the songs are
            // read.
            waitFor { text(R.id.album_artist) == "Ama Serwaa" }
            assertEquals(listOf("Still Waters", "Shepherd Song", "Quiet Place"), titles(R.id.album_songs_recycler, 3))
        }
        opens("album_id" to "alb-still")
        assertEquals("Still Waters", text(R.id.album_title))
        // A playlist id with a name also fills the page, and the name becomes the title.
        opens("playlist_id" to "52", "name" to "Deep Worship")
        assertEquals("Deep Worship", text(R.id.album_title))
    }
}
