/*
 * Exercises MainActivity's Discover and Browse tabs: which row kind each section gets, what
 * tapping a row plays or opens, the see-all screens, pull to refresh and the song bottom sheet.
 * Each test signs in, starts the Firebase init provider and builds MainActivity from the
 * launcher's started intent. The helpers wait for a RecyclerView to report and lay out a given row
 * count, read sections and their child items by adapter position, and name each section by its
 * child adapter's class or, for a section without a child list, by its single text. Assertions
 * also read the shared praiseflowService answers and the AfPlayer queue directly.
 */
package com.garnevex.praiseflow.home

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStub
import com.aftown.aftownplayer.AfPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.provider.FirebaseInitProvider
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.DiscoverParentAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.net.api.RetrofitClient
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.responses.DiscoverObj
import com.garnevex.praiseflow.responses.LatestMusicItem
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 3-6: Discover and Browse, their section lists, the song sheet and the see-all screens. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h3200dp")
class DiscoverBrowseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var main: MainActivity
    private val nav get() = main.navController
    /**
     * The !! fails the test if the launcher never created the shared service.
     */
    private val service get() = AuthenticationActivityKtx.praiseflowService!!
    private val player get() = AfPlayer.with()

    @Before
    fun startSignedIn() {
        startApi()
        signIn(context)
        // Robolectric starts no manifest provider; on a device this one initialises the FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garnevex.praiseflow.firebaseinitprovider")
        // Built only so it records the intent MainActivity is then built from.
        val launcher = Robolectric.buildActivity(AuthenticationActivityKtx::class.java).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    private fun list(id: Int): RecyclerView? = main.findViewById(id)

    /** Waits for the list [id] to show [count] rows and gives them in order. */
    private fun rows(id: Int, count: Int): List<View> {
        // Requiring both the adapter count and the laid-out child count means every position has a
        // bound view holder.
        waitFor { list(id)?.adapter?.itemCount == count && list(id)!!.childCount == count }
        return (0 until count).map { list(id)!!.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun section(i: Int, list: Int = R.id.discoverRecycler, count: Int = 8) = rows(list, count)[i]
    /**
     * A section keeps its items in child_rv, or in banner_rv for the banner kind.
     */
    private fun children(section: View): RecyclerView =
        section.findViewById(R.id.child_rv) ?: section.findViewById(R.id.banner_rv)
    /**
     * The !! fails if item i is not laid out.
     */
    private fun item(section: View, i: Int) = children(section).findViewHolderForAdapterPosition(i)!!.itemView
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
    private fun titles(id: Int, count: Int) = rows(id, count).map { texts(it).first() }
    /**
     * Names a section by its child adapter's simple class name, else by its text; single() fails
     * if such a section shows more than one text.
     */
    private fun kinds(sections: List<View>) = sections.map { it.findViewById<RecyclerView>(R.id.child_rv)?.adapter?.javaClass?.simpleName
        ?: it.findViewById<RecyclerView>(R.id.banner_rv)?.adapter?.javaClass?.simpleName ?: texts(it).single() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun back(to: Int) {
        main.onBackPressed()
        waitFor { nav.currentDestination?.id == to }
        // The extra idle lets the page that is back in view finish rebinding before the next tap.
        idle()
    }

    /** Taps, checks the page opened with its id argument and goes back. */
    private fun opens(dest: Int, key: String, value: String, from: Int = R.id.discoverMenuItem, tap: () -> Unit) {
        tap()
        waitFor { nav.currentDestination?.id == dest }
        // The id argument is read from the back stack entry of the page just opened.
        assertEquals(value, nav.currentBackStackEntry!!.arguments!!.getString(key))
        back(from)
    }

    @Test
    fun discoverShowsEverySectionKindWhoseRowsPlayOrOpenTheirPages() {
        val sections = rows(R.id.discoverRecycler, 8)
        // Eight sections, the last having no child list and showing only "Play something".
        assertEquals(listOf("SliderAdapter", "PromoAdapter", "ArtistAdapter", "SongAdapter", "AlbumAdapter",
            "PlaylistAdapter", "BannerAdapter", "Play something"), kinds(sections))
        // Child row counts for the first seven sections: slider 3, promos 4, artists 4, songs 9,
        // albums 4, playlists 2, banner 1.
        assertEquals(listOf(3, 4, 4, 9, 4, 2, 1), sections.take(7).map { children(it).adapter!!.itemCount })
        // The promo header includes the signed-in user's username.
        assertTrue(texts(sections[1]).contains("Picked for gracem"))
        // The first text of promo item 2 and of album item 1.
        assertEquals(listOf("Amazing Grace", "Still Waters"), texts(item(sections[1], 2)).take(1) + texts(item(sections[4], 1)).take(1))

        sections[7].findViewById<View>(R.id.play_something_btn).performClick()
        // Play something fills the queue with four songs.
        assertEquals(listOf("Amazing Grace", "Still Waters", "River of Life", "Praise Mix One"), player.playList.map { it.songName })
        // Tapping the second song replaces the queue with all 9 songs of that section and plays
        // the tapped one.
        item(sections[3], 1).performClick()
        assertEquals(9, player.playList.size)
        assertEquals("Quiet Place", player.nowPlayingSongInfo?.songName)
        item(sections[1], 2).performClick()
        // A promo that is a song starts playing asynchronously, hence the wait.
        waitFor { player.nowPlayingSongInfo?.songName == "Amazing Grace" }

        // Each kind opens its page with its id: slider and promo items an album, an artist item
        // the artist page, an album's art the album, and playlist and banner items a playlist_id.
        opens(R.id.albumDetailFragment, "album_id", "alb-still") { item(section(0), 0).performClick() }
        opens(R.id.albumDetailFragment, "album_id", "alb-morning") { item(section(1), 0).performClick() }
        opens(R.id.artistsDetailsFragment, "artist_id", "12") { item(section(2), 1).performClick() }
        opens(R.id.albumDetailFragment, "album_id", "alb-mixes") { item(section(4), 0).findViewById<View>(R.id.art_iv_pap).performClick() }
        opens(R.id.albumDetailFragment, "playlist_id", "52") { item(section(5), 1).performClick() }
        opens(R.id.albumDetailFragment, "playlist_id", "51") { item(section(6), 0).performClick() }
    }

    @Test
    fun seeMoreOpensTheSeeAllScreenOfThatSection() {
        fun seeMore(i: Int, dest: Int, list: Int, vararg titles: String) {
            section(i).findViewById<View>(R.id.see_more).performClick()
            waitFor { nav.currentDestination?.id == dest }
            // The type argument is "discover", the section index and that section's type from the
            // cached Discover answer, so the check follows whatever type the server sent.
            assertEquals("discover,$i,${service.discoverList!!.discoverObj!![i].type}", nav.currentBackStackEntry!!.arguments!!.getString("type"))
            assertEquals(titles.toList(), titles(list, titles.size))
            // The artist see-all is not left here because the last step opens an artist from it.
            if (dest != R.id.artistFragmentSeeAllFragment) back(R.id.discoverMenuItem)
        }
        val albums = R.id.recentlyAddedAlbumSeeAllRecyclerView
        seeMore(1, R.id.recentlyAddedAlbulmSeeAllFragment, albums, "Morning Glory", "Deep Worship", "Amazing Grace", "Living Waters")
        seeMore(3, R.id.recentlyAddedSongsSeeAllFragment, R.id.recentlyAddedSongsSeeAllRecyclerView, "Overflow", "Quiet Place",
            "Worship Mix Two", "Praise Mix One", "Living Hope", "River of Life", "Blessed Assurance", "Amazing Grace", "Shepherd Song")
        seeMore(4, R.id.recentlyAddedAlbulmSeeAllFragment, albums, "Shalom Mixes Vol. 1", "Still Waters", "Morning Glory", "River of Life")
        seeMore(5, R.id.recentlyAddedAlbulmSeeAllFragment, albums, "Sunday Morning", "Deep Worship")
        seeMore(2, R.id.artistFragmentSeeAllFragment, R.id.artistSeeAllRecyclerView, "Joyful Voices", "Ama Serwaa", "Living Waters", "DJ Shalom")
        // Opened from the artist see-all, so back must return there.
        opens(R.id.artistsDetailsFragment, "artist_id", "14", R.id.artistFragmentSeeAllFragment) { rows(R.id.artistSeeAllRecyclerView, 4)[3].performClick() }
    }

    @Test
    fun browseShowsItsSectionsAndListsRefreshesAndOpensTheirSeeAlls() {
        // Setting selectedItemId switches tabs as a tap on the item would.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.browseMenuItem
        val sections = rows(R.id.parentRecycler, 8)
        // Browse orders the same kinds differently from Discover.
        assertEquals(listOf("SliderAdapter", "SongAdapter", "PromoAdapter", "AlbumAdapter", "ArtistAdapter",
            "PlaylistAdapter", "BannerAdapter", "Play something"), kinds(sections))
        val lists = listOf(R.id.aftownPlayListRecyclerView, R.id.browseCustomApiRecyclerView, R.id.trendingAlbumRecyclerView,
            R.id.djmixRecyclerView, R.id.trendingSongsRecyclerView)
        // Waits for the trending songs list before counting all five lists.
        waitFor { list(R.id.trendingSongsRecyclerView)!!.adapter!!.itemCount > 0 }
        // Row counts of the five lists, in the order of lists.
        assertEquals(listOf(2, 3, 5, 2, 10), lists.map { list(it)!!.adapter!!.itemCount })
        assertEquals("Made for worship", main.findViewById<TextView>(R.id.text_BrowseCustomApi).text)

        // Kept to compare identities after the refresh.
        val loaded = service.browseList
        val swipe = main.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The nav host's primary navigation fragment is the page now shown, here BrowseFragment.
        val browse = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        (browse as BrowseFragment).onRefresh()
        // A finished refresh has replaced the cached browseList object (!== compares identity) and
        // stopped the spinner.
        waitFor { service.browseList !== loaded && !swipe.isRefreshing }
        rows(R.id.parentRecycler, 8)
        // Leaving while a refresh is under way: its answer is dropped with the view.
        browse.onRefresh()
        main.findViewById<View>(R.id.aftownPlayListSeeAll).performClick()
        waitFor { nav.currentDestination?.id == R.id.featuredPlaylistSeeAllFragment }
        // About 500 ms of sleeping and idling gives the dropped answer time to arrive while
        // another page is shown; the test only requires that nothing fails.
        for (i in 1..25) { Thread.sleep(20); idle() }
        back(R.id.browseMenuItem)

        fun seeAll(button: Int, dest: Int, list: Int, vararg titles: String) {
            main.findViewById<View>(button).performClick()
            waitFor { nav.currentDestination?.id == dest }
            // Each see-all shows its full list, checked in order.
            assertEquals(titles.toList(), titles(list, titles.size))
            back(R.id.browseMenuItem)
        }
        seeAll(R.id.aftownPlayListSeeAll, R.id.featuredPlaylistSeeAllFragment, R.id.featuredPlaylistSeeAllRecyclerView, "Sunday Morning", "Deep Worship")
        seeAll(R.id.browseCustomApiSeeAll, R.id.customAPISeeAllFragment, R.id.customApiSeeAllRecyclerView, "Morning Glory", "Deep Worship", "Ama Serwaa")
        seeAll(R.id.trendingAlbumSeeAll, R.id.recentlyAddedAlbulmSeeAllFragment, R.id.recentlyAddedAlbumSeeAllRecyclerView,
            "Old Hymns Revisited", "Shalom Mixes Vol. 1", "River of Life", "Still Waters", "Morning Glory")
        seeAll(R.id.trendingSongSeeAll, R.id.recentlyAddedSongsSeeAllFragment, R.id.recentlyAddedSongsSeeAllRecyclerView,
            "Amazing Grace", "Praise Mix One", "Still Waters", "River of Life", "Rise and Shine", "Blessed Assurance",
            "New Mercies", "Worship Mix Two", "Overflow", "Shepherd Song")
        seeAll(R.id.djMixSeeAll, R.id.recentlyAddedSongsSeeAllFragment, R.id.recentlyAddedSongsSeeAllRecyclerView,
            "Praise Mix One", "Worship Mix Two")

        // A refresh that fails stops the spinner.
        val spinner = main.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        waitFor { !spinner.isRefreshing }
        // With the API stopped, the next refresh fails.
        ApiStub.stop()
        // Turning the spinner on by hand means only onRefresh's failure path can turn it off.
        spinner.isRefreshing = true
        browse.onRefresh()
        waitFor { !spinner.isRefreshing }
    }

    @Test
    fun theSongSheetQueuesPlaysNextAddsToTheLibrarySharesAndCloses() {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.browseMenuItem
        section(7, R.id.parentRecycler).findViewById<View>(R.id.play_something_btn).performClick()
        // Browse's play something queues the two mixes.
        assertEquals(listOf("Praise Mix One", "Worship Mix Two"), player.playList.map { it.songName })
        // Tapping the first trending song opens the bottom sheet; every button checked here also
        // closes it.
        fun sheet(button: Int) {
            waitFor { list(R.id.trendingSongsRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
            list(R.id.trendingSongsRecyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(button)!!.performClick()
            idle()
            assertFalse(dialog.isShowing)
        }
        sheet(R.id.btn_addToQueue)
        // Add to queue appends the song at the end.
        assertEquals(listOf("Praise Mix One", "Worship Mix Two", "Amazing Grace"), player.playList.map { it.songName })
        sheet(R.id.btn_playNext)
        // Play next puts the song right after the current one, so the queue now holds four
        // entries.
        assertEquals("Amazing Grace", player.playList[1].songName)
        sheet(R.id.addToLibrary)
        val token = SessionManager(context).userToken
        // Adding to the library is checked on the server, polled until the song appears.
        waitFor { runBlocking { AftownRepository().checkSongInLibrary(token) }.body()!!.data!!.songs.orEmpty().any { it.title == "Amazing Grace" } }
        // A song with no publisher and missing fields is added all the same.
        val browse = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as BrowseFragment
        // Replaces the trending list with one item that has only an id, a title and an audio
        // location.
        browse.trendingSongsAdapter.differ.submitList(listOf(LatestMusicItem(id = 112, title = "Overflow",
            audioLocation = RetrofitClient.baseUrl + "media/audio/112.mp3")))
        waitFor { list(R.id.trendingSongsRecyclerView)!!.adapter!!.itemCount == 1 }
        sheet(R.id.addToLibrary)
        waitFor { runBlocking { AftownRepository().checkSongInLibrary(token) }.body()!!.data!!.songs.orEmpty().any { it.title == "Overflow" } }
        sheet(R.id.btn_shareSong)
        // Sharing from the sheet starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
        sheet(R.id.bntCancel)
        // Only add to queue and play next changed the queue: the two mixes plus two entries of the
        // same song.
        assertEquals(4, player.playList.size)
    }

    @Test
    fun eachSeeAllScreenShowsTheListInItsArgument() {
        // Two items with both title and name, so screens reading either field show "One" and
        // "Two"; only the first has an album id.
        val json = """[{"id":1,"title":"One","name":"One","album_id":"alb-morning"},{"id":2,"title":"Two","name":"Two"}]"""
        fun shows(dest: Int, list: Int, args: Bundle, vararg titles: String) {
            nav.navigate(dest, args)
            idle()
            assertEquals(titles.toList(), titles(list, titles.size))
        }
        val songs = R.id.recentlyAddedSongsSeeAllFragment
        val songList = R.id.recentlyAddedSongsSeeAllRecyclerView
        val albums = R.id.recentlyAddedAlbulmSeeAllFragment
        val albumList = R.id.recentlyAddedAlbumSeeAllRecyclerView
        listOf(Triple(R.id.featuredPlaylistSeeAllFragment, R.id.featuredPlaylistSeeAllRecyclerView, "featuredPlaylists"),
            Triple(R.id.customAPISeeAllFragment, R.id.customApiSeeAllRecyclerView, "custom"),
            Triple(R.id.recentlyPlayedFragment, R.id.recentlyPlayedSeeAllRecyclerView, "recentlyPlayed"),
            Triple(R.id.recommendedShowsSeeAllFragment, R.id.recommededShowSeeAllRecyclerView, "shows"),
            Triple(R.id.youMayAlsoLikeSeeAllFragment, R.id.youMayAlsoLikeSeeAllRecyclerView, "like"),
            Triple(songs, songList, "recentSongs"), Triple(albums, albumList, "recentAlbum"),
            Triple(R.id.vintageSeeAllFragment, R.id.vintageAlbumSeeAllRecyclerView, "vintage"),
            Triple(R.id.hallofFameSeeAllFragment, R.id.hallOfFameSeeAllRecyclerView, "hallofFame"))
            .forEach { (dest, list, key) -> shows(dest, list, bundleOf(key to json), "One", "Two") }
        opens(R.id.albumDetailFragment, "album_id", "alb-morning", R.id.hallofFameSeeAllFragment) {
            // The first hall of fame row opens its album from album_id.
            rows(R.id.hallOfFameSeeAllRecyclerView, 2)[0].performClick()
        }

        // Each call is run to its first value so the shared service holds these answers before the
        // type-based screens are opened directly.
        service.discover().blockingFirst()
        service.browse().blockingFirst()
        service.getArtistProfile("12").blockingFirst()
        // "browse,<index>,<kind>" picks a Browse section by position; "latestsongs" and
        // "top_songs" give the artist's two song lists.
        shows(songs, songList, bundleOf("type" to "browse,1,song"), "Amazing Grace", "Praise Mix One", "Still Waters", "River of Life", "Rise and Shine")
        shows(songs, songList, bundleOf("type" to "latestsongs"), "Quiet Place", "Shepherd Song", "Still Waters")
        shows(songs, songList, bundleOf("type" to "top_songs"), "Still Waters", "Shepherd Song", "Quiet Place")
        shows(albums, albumList, bundleOf("type" to "albums_eps,discover"), "Still Waters")
        shows(albums, albumList, bundleOf("type" to "browse,3,album"), "Old Hymns Revisited", "Morning Glory", "Still Waters")
        shows(albums, albumList, bundleOf("type" to "browse,2,promo"), "Still Waters", "Old Hymns Revisited")
        shows(albums, albumList, bundleOf("type" to "browse,5,playlist"), "Deep Worship", "Sunday Morning")
        shows(R.id.artistFragmentSeeAllFragment, R.id.artistSeeAllRecyclerView, bundleOf("type" to "browse,4,artist"), "DJ Shalom", "Living Waters")
    }

    @Test
    fun theParentAdapterPicksTheRowKindByTheSectionType() {
        val types = listOf("artist", "song", "album", "promo", "slider", "podcast", "playlist", "banner", "play_something", "ads", "new")
        // One section per type, each built with the type as both of its values.
        val adapter = DiscoverParentAdapter(main, ArrayList(types.map { DiscoverObj(it, it) }), SessionManager(main), "discover",
            BottomSheetDialog(main), View(main))
        // View types by section type: banner 1, play_something 2, ads and an unknown type 3, every
        // other listed type 0.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 3), types.indices.map(adapter::getItemViewType))
    }
}
