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
    private val repo = AftownRepository()
    private lateinit var token: String

    @Before
    fun setUp() = runBlocking {
        startApi()
        token = repo.login("key", "grace@praiseflow.test", "secret123").body()!!.accessToken!!
    }

    @Test
    fun signInSignUpAndForgotPassword() = runBlocking {
        val bad = repo.login("key", "grace@praiseflow.test", "wrong").body()!!
        assertEquals(400, bad.status)
        assertEquals("Invalid email or password", bad.errors!![0])
        val joined = repo.signUp("key", "New One", "new@praiseflow.test", "newone", "pw12345", "pw12345").body()!!
        assertEquals(200, joined.status)
        assertEquals("newone", joined.data!!.username)
        assertEquals(400, repo.signUp("key", "Again", "new@praiseflow.test", "again", "pw", "pw").body()!!.status)
        assertEquals(200, repo.login("key", "new@praiseflow.test", "pw12345").body()!!.status)
        assertEquals(200, repo.postForgetPassword("key", "grace@praiseflow.test").body()!!.status)
        assertEquals("This e-mail is not found", repo.postForgetPassword("key", "nobody@x.test").body()!!.errors!![0])
    }

    @Test
    fun profileAndPasswordUpdatesChangeTheUser() = runBlocking {
        val wrong = repo.postUpdatePassword("key", token, "1", "nope", "newpass1", "newpass1").body()!!
        assertEquals("Your current password is wrong", wrong.errors!![0])
        assertEquals(200, repo.postUpdatePassword("key", token, "1", "secret123", "newpass1", "newpass1").body()!!.status)
        assertEquals(200, repo.postUpdateProfile("key", token, "1", "g@praiseflow.test", "gracie", "Grace M").body()!!.status)
        assertEquals(400, repo.login("key", "grace@praiseflow.test", "secret123").body()!!.status)
        assertEquals("gracie", repo.login("key", "g@praiseflow.test", "newpass1").body()!!.data!!.username)
        val taken = repo.postUpdateProfile("key", token, "1", "daniel@praiseflow.test", "gracie", "Grace").body()!!
        assertEquals("This e-mail is already in use", taken.errors!![0])
    }

    @Test
    fun libraryIsKeptPerUser() = runBlocking {
        assertEquals(200, repo.addToLibrary(token, "song", "105").body()!!.status)
        assertEquals(200, repo.addToLibrary(token, "album", "alb-still").body()!!.status)
        assertEquals(404, repo.addToLibrary(token, "song", "999").body()!!.status)
        val lib = repo.getLibrary(token).body()!!.data!!
        assertEquals(listOf("Amazing Grace"), lib.songs!!.map { it.title })
        assertEquals(listOf("alb-still"), lib.albums!!.map { it.albumId })
        assertEquals(listOf("Grace's Favourites"), lib.myPlaylists!!.map { it.name })
        assertEquals(listOf(105), repo.checkSongInLibrary(token).body()!!.data!!.songs!!.map { it.id })
        val other = repo.login("key", "daniel@praiseflow.test", "secret456").body()!!.accessToken!!
        assertTrue(repo.checkSongInLibrary(other).body()!!.data!!.songs!!.isEmpty())
    }

    @Test
    fun catalogCalls() = runBlocking {
        val found = repo.getSearch(token, "grace").body()!!.data!!
        assertEquals(listOf("Amazing Grace"), found.songs!!.map { it.title })
        assertTrue(found.albums!!.isEmpty())
        val album = repo.getAlbumDetails(token, "alb-still").body()!!
        assertEquals("Still Waters", album.detail!!.title)
        assertEquals(3, album.songs!!.size)
        val artist = repo.getArtistProfile(token, "12").body()!!
        assertEquals("Ama Serwaa", artist.data!!.name)
        assertEquals("Still Waters", artist.topSongs!![0].title)
        assertEquals(3, artist.latestsongs!!.size)
        assertEquals(4, repo.getGenres("key").body()!!.genres!!.size)
        assertEquals("Praise FM", repo.getStations("key", token).body()!!.data!![0].name)
        assertEquals(2, repo.getRecommendedPocast(token).body()!!.data!!.size)
        assertEquals("Joy in the Morning", repo.getNewEpisodesPocast(token).body()!!.data!![0].title)
        assertEquals("Peace in the Storm", repo.getTrendingPocast(token).body()!!.data!![0].title)
        assertEquals(1, repo.getAftownPlaylist("key", token, "1").body()!!.data!!.size)
        assertEquals("Old Hymns Revisited", repo.getTrendingAlbum("key", token).body()!!.data!![0].title)
        val browse = repo.getBrowse(token).body()!!
        assertEquals("Made for worship", browse.browseCustomApi!!.title)
        assertEquals(listOf("Praise Mix One", "Worship Mix Two"), browse.djMixes!!.map { it.title })
        assertEquals(5, repo.getDiscover("key", token).body()!!.recentAlbums!!.size)
    }

    @Test
    fun playsAreCounted() = runBlocking {
        assertEquals(91, repo.postPlayCount(token, "105").body()!!.plays)
        assertEquals(92, repo.postPlayCount(token, "aud105").body()!!.plays)
        assertEquals(listOf("Amazing Grace"), repo.getDiscover("key", token).body()!!.recentlyPlayed!!.map { it.title })
    }

    @Test
    fun unknownTokenGetsAnErrorStatus() = runBlocking {
        val browse = repo.getBrowse("not-a-token")
        assertTrue(browse.isSuccessful)
        assertEquals(400, browse.body()!!.status)
        assertEquals("Invalid or expired access token", browse.body()!!.errors!![0])
        assertEquals(400, repo.getLibrary("not-a-token").body()!!.status)
    }
}
