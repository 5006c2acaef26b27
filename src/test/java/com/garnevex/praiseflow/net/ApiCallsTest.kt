/*
 * Logs in once before each test through AftownRepository, then runs a long series of catalogue
 * calls with the returned token and checks one or two parsed fields of each response body. The
 * expected values are the seeded data served after startApi. Calls that take "key" get that fixed
 * string as their first argument.
 */
package com.garnevex.praiseflow.net

import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.startApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Every AftownRepository call, through RetrofitClient, against the API stand-in. */
class ApiCallsTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * repository.
     */
    private val repo = AftownRepository()
    private lateinit var token: String

    @Before
    fun setUp() = runBlocking {
        startApi()
        // The !! chain makes setup fail with a NullPointerException when the login body or its
        // token is missing, so a test never runs without a token.
        token = repo.login("key", "grace@praiseflow.test", "secret123").body()!!.accessToken!!
    }

    @Test
    fun catalogCalls() = runBlocking {
        val found = repo.getSearch(token, "grace").body()!!.data!!
        assertEquals(listOf("Amazing Grace"), found.songs!!.map { it.title })
        // A search for "grace" should match no album, but the albums list must still be present,
        // since a null list fails here.
        assertTrue(found.albums!!.isEmpty())
        val album = repo.getAlbumDetails(token, "alb-still").body()!!
        assertEquals("Still Waters", album.detail!!.title)
        assertEquals(3, album.songs!!.size)
        val artist = repo.getArtistProfile(token, "12").body()!!
        assertEquals("Ama Serwaa", artist.data!!.name)
        assertEquals("Still Waters", artist.topSongs!![0].title)
        assertEquals(3, artist.latestsongs!!.size)
        assertEquals(listOf("Grace's Favourites"), repo.getLibrary(token).body()!!.data!!.myPlaylists!!.map { it.name })
        assertEquals(4, repo.getGenres("key").body()!!.genres!!.size)
        assertEquals("Praise FM", repo.getStations("key", token).body()!!.data!![0].name)
        assertEquals(2, repo.getRecommendedPocast(token).body()!!.data!!.size)
        assertEquals("Joy in the Morning", repo.getNewEpisodesPocast(token).body()!!.data!![0].title)
        assertEquals("Peace in the Storm", repo.getTrendingPocast(token).body()!!.data!![0].title)
        // The third argument "1" is passed through as it stands.
        assertEquals(1, repo.getAftownPlaylist("key", token, "1").body()!!.data!!.size)
        assertEquals("Old Hymns Revisited", repo.getTrendingAlbum("key", token).body()!!.data!![0].title)
        val browse = repo.getBrowse(token).body()!!
        assertEquals("Made for worship", browse.browseCustomApi!!.title)
        assertEquals(listOf("Praise Mix One", "Worship Mix Two"), browse.djMixes!!.map { it.title })
        assertEquals(5, repo.getDiscover("key", token).body()!!.recentAlbums!!.size)
    }
}
