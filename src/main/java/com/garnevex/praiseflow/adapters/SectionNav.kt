/*
 * Holds the navigation shared by the section adapters. navigateFrom turns fromType into one of
 * three action ids and navigates with MainActivity's NavController. openReference turns a slide's
 * reference type into the matching page or, for a song, into playback. SliderAdapter, and through
 * it BannerAdapter, uses openReference, while ArtistAdapter and PlaylistAdapter call navigateFrom
 * directly. The cast in navigateFrom means the context must be a MainActivity.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.os.Bundle
import android.text.Html
import androidx.core.os.bundleOf
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.utils.Enums
import java.util.Locale

/**
 * Opens a page from a row of a section. fromType "discover" takes the discover tab's action,
 * "browse" the browse tab's, and any other value (a see-all screen passes its section index) the
 * see-all screen's action.
 */
internal fun navigateFrom(
    context: Context, fromType: String, discoverAction: Int, browseAction: Int, seeAllAction: Int,
    bundle: Bundle
) {
    // Compares against the enum constants' toString. For example, fromType "2" from a see-all
    // screen matches neither branch and takes seeAllAction.
    val action = when (fromType) {
        Enums.FromType.discover.toString() -> discoverAction
        Enums.FromType.browse.toString() -> browseAction
        else -> seeAllAction
    }
    (context as MainActivity).navController.navigate(action, bundle)
}

/**
 * What a slide or banner points at: the album, playlist or artist page opens; a song is fetched
 * and played.
 */
internal fun openReference(
    context: Context, fromType: String, reference: String, referenceId: String, title: String,
    imageUrl: String
) {
    // Lowercased before matching, so "Album" and "ALBUM" also match. A reference that matches no
    // branch does nothing.
    when (reference.lowercase(Locale.getDefault())) {
        Enums.Type.album.toString() -> navigateFrom(
            context, fromType, R.id.action_discoverMenuItem_to_albumDetailFragment,
            R.id.action_browseMenuItem_to_albumDetailFragment,
            R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment,
            bundleOf("album_id" to referenceId, "fromType" to fromType, "name" to title, "thumbnail" to imageUrl)
        )
        // Playlists use the same album-detail actions as albums; only the bundle key differs,
        // "playlist_id" instead of "album_id".
        Enums.Type.playlist.toString() -> navigateFrom(
            context, fromType, R.id.action_discoverMenuItem_to_albumDetailFragment,
            R.id.action_browseMenuItem_to_albumDetailFragment,
            R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment,
            bundleOf("playlist_id" to referenceId, "fromType" to fromType, "name" to title, "thumbnail" to imageUrl)
        )
        Enums.Type.artist.toString() -> navigateFrom(
            context, fromType, R.id.action_discoverMenuItem_to_artistsDetailsFragment,
            R.id.action_browseMenuItem_to_artistsDetailsFragment,
            R.id.action_artistFragmentSeeAllFragment_to_artistsDetailsFragment,
            bundleOf("artist_id" to referenceId)
        )
        Enums.Type.song.toString() -> {
            // Null until AuthenticationActivityKtx.onCreate has run. In that case the safe calls
            // skip the fetch and the tap does nothing.
            val service = AuthenticationActivityKtx.praiseflowService
            service?.getSong(referenceId)?.subscribe { result ->
                val song = service.getSong
                // The subscriber receives a status string and then reads the song from
                // service.getSong. Playback starts only for "success" with a loaded song; any
                // other result is dropped without a message.
                if (result == "success" && song != null) {
                    val info = SongInfo()
                    info.songId = referenceId
                    info.songName = Html.fromHtml(song.title, Html.FROM_HTML_MODE_COMPACT).toString()
                    info.artist = song.publisher?.name.toString()
                    info.albumId = song.album_id
                    info.songCover = song.thumbnail
                    info.songUrl = song.audio_location
                    // Plays a queue of this one song, starting at index 0.
                    AfPlayer.with().playMusic(arrayListOf(info), 0)
                }
            }
        }
    }
}
