/*
 * Shows one album or playlist: the header is drawn at once from the navigation arguments, then the
 * activity's view model is asked for the details and each result goes to showSongs. A successful
 * result redraws the header, with response fields overriding argument values, and refills the
 * songs list that both the inner adapter and play read, so rows and the play queue share one
 * order. playlistId decides the kind of page: it picks the id sent to the details call and which
 * dynamic link share builds. The artist link only navigates once a response has supplied a
 * publisher id.
 */
package com.garnevex.praiseflow.detailPages

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.AlbumDetailsResponse
import com.garnevex.praiseflow.responses.TrendingSongsItem
import com.garnevex.praiseflow.utils.AlbumDynamicLink
import com.garnevex.praiseflow.utils.PlaylistDynamicLink
import com.garnevex.praiseflow.utils.Resource
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.Status
import com.garnevex.praiseflow.utils.loadImage
import com.garnevex.praiseflow.utils.shareShortLink
import com.garnevex.praiseflow.utils.showToast
import kotlinx.android.synthetic.main.fragment_album_detail.*
import retrofit2.Response

/**
 * The album or playlist page. Callers pass "album_id" (AlbumDetailFragmentArgs) or "playlist_id",
 * with the "name", "thumbnail" and "username" they already show; the songs come from the API.
 */
class AlbumDetailFragment : Fragment(R.layout.fragment_album_detail) {
    lateinit var sessionManager: SessionManager
    private var playlistId: String? = null
    private var albumId: String? = null
    private var name: String? = null
    private var thumbnail: String? = null
    private var username: String? = null
    /**
     * Stays null until a response names a publisher with an id, so artist taps do nothing before
     * then; a later detail without one clears it again.
     */
    private var artistId: String? = null
    /**
     * Refilled in place by showSongs; rows and the play queue both read it.
     */
    private val songs = ArrayList<TrendingSongsItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionManager = SessionManager(requireContext())
        val arguments = requireArguments()
        // A playlist comes without album_id, which AlbumDetailFragmentArgs requires.
        playlistId = arguments.getString("playlist_id")
        name = arguments.getString("name")
        thumbnail = arguments.getString("thumbnail")
        username = arguments.getString("username")
        // Drawing the header before any request lets the page show the caller's name, art and
        // username while the songs load.
        setHeader()

        album_songs_recycler.adapter = SongsAdapter()
        // The host must be MainActivity; the cast throws for any other activity.
        val viewModel = (activity as MainActivity).viewmodel
        // The album details call answers for a playlist id too, with the playlist's songs.
        if (playlistId == null) {
            albumId = AlbumDetailFragmentArgs.fromBundle(arguments).albumId
        }
        // Album pages send albumId and playlist pages playlistId; observing with
        // viewLifecycleOwner stops delivery once this view is destroyed.
        viewModel.getAlbumDetails(sessionManager.userToken, albumId ?: playlistId!!)
            .observe(viewLifecycleOwner, { showSongs(it) })

        album_artist.setOnClickListener {
            artistId?.let {
                findNavController().navigate(
                    AlbumDetailFragmentDirections.actionAlbumDetailFragmentToArtistsDetailsFragment(it)
                )
            }
        }
        album_share.setOnClickListener { share() }
    }

    private fun setHeader() {
        // A missing value shows as empty text; fromHtml renders markup and entities, so "Faith
        // &amp; Hope" shows as "Faith & Hope".
        album_title.text = Html.fromHtml(name ?: "", Html.FROM_HTML_MODE_COMPACT)
        album_artist.text = Html.fromHtml(username ?: "", Html.FROM_HTML_MODE_COMPACT)
        album_art.loadImage(thumbnail)
    }

    private fun showSongs(resource: Resource<Response<AlbumDetailsResponse>>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // A success without data or body leaves the page as it is.
                val body = resource.data?.body() ?: return
                // The detail names the album (or playlist) and its artist (or maker).
                body.detail?.let { detail ->
                    name = detail.title ?: name
                    thumbnail = detail.thumbnail ?: thumbnail
                    username = detail.publisher?.name ?: username
                    artistId = detail.publisher?.id?.toString()
                    setHeader()
                }
                // Clearing first means a repeated success replaces the rows instead of appending
                // duplicates; a null songs list empties the page.
                songs.clear()
                songs.addAll(body.songs.orEmpty())
                album_songs_recycler.adapter?.notifyDataSetChanged()
            }
            // No toast once the fragment has no context; a null message shows as the text "null".
            Status.ERROR -> context?.showToast(resource.message.toString())
            Status.LOADING -> {}
        }
    }

    /**
     * Plays the page's songs from the one tapped.
     */
    private fun play(position: Int) {
        // Each song becomes a SongInfo in page order, so a tapped row's index points at the same
        // song in the queue, e.g. the third row passes 2.
        val list = ArrayList<SongInfo>()
        for (song in songs) {
            val info = SongInfo()
            info.songId = song.id.toString()
            // fromHtml then toString gives the player plain text; a null title becomes the text
            // "null".
            info.songName = Html.fromHtml(song.title.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
            info.artist = Html.fromHtml(song.publisher?.name.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
            info.albumId = song.albumId
            info.songCover = song.thumbnail
            info.songUrl = song.audioLocation
            list.add(info)
        }
        AfPlayer.with().playMusic(list, position)
    }

    private fun share() {
        // Playlist pages get a playlist link; otherwise albumId was read in onViewCreated, which
        // the !! relies on. A null name, username or thumbnail goes into the link as "null".
        val dynamicLinkUri = if (playlistId != null) {
            Firebase.dynamicLinks.dynamicLink(
                PlaylistDynamicLink(playlistId!!, name.toString(), username.toString(), thumbnail.toString())
            ).uri
        } else {
            Firebase.dynamicLinks.dynamicLink(
                AlbumDynamicLink(albumId!!, name.toString(), username.toString(), thumbnail.toString())
            ).uri
        }
        // The message reads "check out <username>'s <name>" with the lambda's argument on the next
        // line.
        shareShortLink(dynamicLinkUri) { "check out $username's $name\n$it" }
    }

    inner class SongsAdapter : RecyclerView.Adapter<SongsAdapter.SongViewHolder>() {
        inner class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
            return SongViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.see_all_songs_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            val song = songs[position]
            holder.itemView.apply {
                findViewById<View>(R.id.optionsButton_see_all).visibility = View.GONE
                findViewById<ImageView>(R.id.cover_iv_see_all).loadImage(song.thumbnail)
                findViewById<TextView>(R.id.title_txt_see_all).text =
                    Html.fromHtml(song.title.toString(), Html.FROM_HTML_MODE_COMPACT)
                findViewById<TextView>(R.id.creator_txt_see_all).text =
                    Html.fromHtml(song.publisher?.name.toString(), Html.FROM_HTML_MODE_COMPACT)
                // adapterPosition is read at tap time, so the queue starts from the row's current
                // place even if rows shifted after binding.
                setOnClickListener { play(holder.adapterPosition) }
            }
        }

        override fun getItemCount(): Int = songs.size
    }
}
