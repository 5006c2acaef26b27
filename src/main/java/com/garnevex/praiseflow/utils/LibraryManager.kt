/*
 * Adds items to the user's library on the server and copies the accepted ones into local
 * preference lists. postLibrary runs on an IO coroutine and reads the session token. For each
 * non-null argument it calls accepted, which posts the item through the repository and checks that
 * the body's status is 200. Only after that does it append the item to the stored detail list and
 * its id to the stored id list, skipping entries already there. An exception ends the remaining
 * steps and is printed.
 */
package com.garnevex.praiseflow.utils

import android.app.Activity
import android.content.Context
import com.garnevex.praiseflow.models.AlbumModel
import com.garnevex.praiseflow.models.PlaylistItem
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.responses.AlbumObj
import com.garnevex.praiseflow.responses.PlaylistObj
import com.garnevex.praiseflow.responses.SongObj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adds a song, album or playlist to the user's library on the API and, once the API has accepted
 * it (status 200), keeps it in the signed-in user's PreferencesHelper lists.
 */
class LibraryManager(val activity: Activity) {

    /**
     * The scope is created on each call, so nothing cancels it except the returned Job.
     */
    fun postLibrary(context: Context, song: SongObj?, album: AlbumObj?, playlist: PlaylistObj?): Job =
        CoroutineScope(Dispatchers.IO).launch {
            val token = SessionManager(context).userToken
            try {
                // Song, album and playlist each get their own request, in that order. With all
                // three given, three add calls are made.
                if (song != null && accepted(token, "song", song.id.toString())) {
                    val songs = PreferencesHelper.getOfflineSongData(context)
                    // The detail list and the id list are each read, appended only if the item is
                    // missing, and saved back whole. Adding the same song twice leaves both lists
                    // unchanged.
                    if (songs.none { it.id == song.id }) songs.add(song)
                    PreferencesHelper.saveOfflineSongData(context, songs)
                    val ids = PreferencesHelper.getOfflineData(context)
                    // A null song.id throws here. The catch then skips the album and playlist
                    // steps as well.
                    if (!ids.contains(song.id!!)) ids.add(song.id!!)
                    PreferencesHelper.saveOfflineData(context, ids)
                }
                if (album != null && accepted(token, "album", album.id.toString())) {
                    val albums = PreferencesHelper.getLibraryAlbumData(context)
                    // Presence is matched on getId against album.id. Nullable album fields are
                    // stored as empty strings.
                    if (albums.none { it.getId() == album.id }) albums.add(
                        AlbumModel(album.id, album.album_id ?: "", album.title ?: "", album.description ?: "",
                            album.thumbnail ?: "", album.publisher?.name ?: ""))
                    PreferencesHelper.saveLibraryAlbumData(context, albums)
                    val ids = PreferencesHelper.getLibraryAlbumId(context)
                    if (!ids.contains(album.id!!)) ids.add(album.id)
                    PreferencesHelper.saveLibraryAlbumId(context, ids)
                }
                if (playlist != null && accepted(token, "playlist", playlist.id.toString())) {
                    val playlists = PreferencesHelper.getLibraryPlaylistData(context)
                    // A featured value that is not a number is stored as null, and time is
                    // converted to Long.
                    if (playlists.none { it.id == playlist.id }) playlists.add(
                        PlaylistItem(playlist.id, playlist.name, playlist.user_id, playlist.privacy, playlist.thumbnail,
                            playlist.uid, playlist.time?.toLong(), playlist.featured.toIntOrNull(), false,
                            playlist.thumbnail_ready, playlist.privacy_text, playlist.url, null, null))
                    PreferencesHelper.saveLibraryPlaylistData(context, playlists)
                    val ids = PreferencesHelper.getLibraryPlaylistId(context)
                    if (!ids.contains(playlist.id!!)) ids.add(playlist.id!!)
                    PreferencesHelper.saveLibraryPlaylistId(context, ids)
                }
            } catch (e: Exception) {
                println(e.message)
            }
        }

    private suspend fun accepted(token: String, type: String, id: String): Boolean =
        AftownRepository().addToLibrary(token, type, id).body()?.status == 200
}
