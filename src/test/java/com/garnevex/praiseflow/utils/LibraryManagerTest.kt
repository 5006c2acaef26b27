/*
 * Loads PraiseFlowService's discover sections to get real song and album objects. It then checks
 * that LibraryManager.postLibrary keeps an item locally only after the API accepted it, and that
 * PreferencesHelper's lists are kept per user token. In setUp, discover() must finish before
 * discoverList is read, otherwise the !! chains throw.
 */
package com.garnevex.praiseflow.utils

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garnevex.praiseflow.models.RecentSearchModel
import com.garnevex.praiseflow.responses.SongObj
import com.garnevex.praiseflow.responses.SpotlightArtistItem
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class LibraryManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var service: PraiseFlowService
    private lateinit var songs: ArrayList<SongObj>

    @Before
    fun setUp() {
        startApi()
        signIn(context)
        service = PraiseFlowService(context)
        // blockingFirst waits for the first emission, by which point discoverList has been filled.
        service.discover().blockingFirst()
        songs = service.discoverList!!.discoverObj!!.first { it.type == "song" }.song_content!!.songObj
    }

    @Test
    fun keepsAnItemOnlyAfterTheApiAcceptedIt() {
        // The activity is only constructed with get(); no lifecycle method runs on it.
        val manager = LibraryManager(Robolectric.buildActivity(Activity::class.java).get())
        val album = service.discoverList!!.discoverObj!!.first { it.type == "album" }.album_content!!.albumObj[0]
        // apply changes songs[1] itself, giving it id 999, which the test expects the API to
        // refuse.
        val unknown = songs[1].apply { id = 999 }
        runBlocking {
            // join waits for the launched job to finish, so the assertions see whatever was
            // stored.
            manager.postLibrary(context, unknown, null, null).join()
            assertTrue(PreferencesHelper.getOfflineSongData(context).isEmpty())
            // After the refused call, only songs[0] and the album are expected in storage.
            manager.postLibrary(context, songs[0], album, null).join()
        }
        assertEquals(listOf("Overflow"), PreferencesHelper.getOfflineSongData(context).map { it.title })
        assertEquals(listOf(112), PreferencesHelper.getOfflineData(context))
        assertEquals(listOf("Shalom Mixes Vol. 1"), PreferencesHelper.getLibraryAlbumData(context).map { it.title })
    }

    @Test
    fun listsArePerUserToken() {
        // Keeps the first user's token so the test can switch back to it at the end.
        val grace = SessionManager(context).userToken
        PreferencesHelper.saveRecentSearch(context, arrayListOf(RecentSearchModel(artist = SpotlightArtistItem(id = 12, name = "Ama Serwaa"))))
        PreferencesHelper.saveLibraryAlbumId(context, arrayListOf(1, 2))
        // Signing in as another user changes the token, so both lists must read empty.
        signIn(context, "daniel@praiseflow.test", "secret456")
        assertTrue(PreferencesHelper.getRecentSearch(context).isEmpty())
        assertTrue(PreferencesHelper.getLibraryAlbumId(context).isEmpty())
        PreferencesHelper.saveLibraryAlbumId(context, arrayListOf(3))
        // Restoring the first token brings back that user's lists. The [3] saved under the second
        // user must not appear.
        SessionManager(context).saveUserToken(grace)
        assertEquals("Ama Serwaa", PreferencesHelper.getRecentSearch(context)[0].artist!!.name)
        assertEquals(listOf(1, 2), PreferencesHelper.getLibraryAlbumId(context))
    }
}
