/*
 * Calls PraiseFlowService against the API started in setUp. Each call returns an Observable whose
 * first item is "success" or an error text. After a successful call, the parsed result is read
 * from a property of the service: discoverList, browseList, getSong or artistProfile. The last
 * test checks the status sequence of AftownViewModel's LiveData for one call, and its browseData
 * holder for another.
 */
package com.garnevex.praiseflow.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import com.garnevex.praiseflow.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PraiseFlowServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var service: PraiseFlowService

    @Before
    fun setUp() {
        startApi()
        signIn(context)
        service = PraiseFlowService(context)
    }

    @Test
    fun parsesSectionsOfEveryKind() {
        assertEquals("success", service.discover().blockingFirst())
        // Keys the sections by type, so each kind can be picked out by name below.
        val sections = service.discoverList!!.discoverObj!!.associateBy { it.type }
        // Checks the order of the sections as served, not just which types are present.
        assertEquals(listOf("slider", "promo", "artist", "song", "album", "playlist", "banner", "play_something"),
            service.discoverList!!.discoverObj!!.map { it.type })
        assertEquals("Still Waters is out", sections["slider"]!!.slider_content!!.sliderObj[0].title)
        // The references are compared in lowercase, so their case in the response does not matter.
        assertEquals(listOf("album", "playlist", "song", "artist"),
            sections["promo"]!!.promo_content!!.promoObj.map { it.reference.lowercase() })
        assertEquals("Joyful Voices", sections["artist"]!!.artist_content!!.publisherArtistObj[0].name)
        val song = sections["song"]!!.song_content!!.songObj[0]
        assertEquals("Overflow", song.title)
        assertEquals("Living Waters", song.publisher!!.name)
        assertEquals("alb-river", song.album_id)
        assertEquals("Shalom Mixes Vol. 1", sections["album"]!!.album_content!!.albumObj[0].title)
        assertEquals("Sunday Morning", sections["playlist"]!!.playlist_content!!.playlistObj[0].name)
        assertEquals("51", sections["banner"]!!.banner_content!!.bannerObj[0].reference_id)
        assertEquals(4, sections["play_something"]!!.song_content!!.songObj.size)

        assertEquals("success", service.browse().blockingFirst())
        assertEquals("This week", service.browseList!!.discoverObj!![0].name)
    }

    @Test
    fun loadsSongAndArtistProfile() {
        assertEquals("success", service.getSong("105").blockingFirst())
        assertEquals("Amazing Grace", service.getSong!!.title)
        // The start of the audio location depends on the server's address, so only the path is
        // compared.
        assertTrue(service.getSong!!.audio_location.endsWith("/media/audio/105.mp3"))
        assertEquals("success", service.getArtistProfile("12").blockingFirst())
        val profile = service.artistProfile!!
        assertEquals("Ama Serwaa", profile.name)
        assertEquals(listOf("Still Waters"), profile.albums!!.albumObj.map { it.title })
        assertEquals("Quiet Place", profile.latestsongs!!.songObj[0].title)
        assertEquals("Still Waters", profile.top_songs!!.songObj[0].title)
    }

    @Test
    fun reportsTheErrorText() {
        assertEquals("Song not found", service.getSong("999").blockingFirst())
        // Saves a token the server never issued, so the next authenticated call fails.
        SessionManager(context).saveUserToken("stale")
        assertEquals("Invalid or expired access token", service.browse().blockingFirst())
    }

    @Test
    fun viewModelGoesLoadingThenSuccess() {
        val viewModel = AftownViewModel(AftownRepository())
        val seen = ArrayList<Status>()
        // observeForever needs no lifecycle owner and records each status as it is emitted.
        viewModel.getAlbumDetails(SessionManager(context).userToken, "alb-morning").observeForever { seen.add(it.status) }
        viewModel.getBrowse(SessionManager(context).userToken)
        // Waits for both calls: two statuses from album details, and a Success value in
        // browseData.
        waitFor { seen.size == 2 && viewModel.browseData.value is ResourceNew.Success }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), seen)
        assertEquals(2, viewModel.browseData.value!!.data!!.aftownPlaylist!!.size)
    }
}
