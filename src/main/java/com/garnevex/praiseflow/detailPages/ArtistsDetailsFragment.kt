/*
 * Shows an artist's profile: onViewCreated parses the argument and asks the shared service to load
 * the profile, and on a "success" result setView fills the name, avatar and three lists from the
 * profile the service keeps; any other result is shown as a toast. The see-all buttons navigate
 * with a "type" naming the section, the albums one also carrying fromType, and share builds a
 * dynamic link from the id and the stored profile. The load's subscription is kept so
 * onDestroyView can dispose it.
 */
package com.garnevex.praiseflow.detailPages

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.AlbumAdapter
import com.garnevex.praiseflow.adapters.SeeMRASongsAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.utils.ArtistDynamicLink
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.PraiseFlowService
import com.garnevex.praiseflow.utils.loadImage
import com.garnevex.praiseflow.utils.shareShortLink
import com.garnevex.praiseflow.utils.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_artists_details.*

/**
 * The artist page. "artist_id" is the id, or "id,fromType" from a promo; the profile is loaded
 * into PraiseFlowService.artistProfile, which the see-all screens read too.
 */
class ArtistsDetailsFragment : Fragment(R.layout.fragment_artists_details) {
    // Taken from AuthenticationActivityKtx; while null, no load starts and setView and share find
    // no profile.
    var praiseFlowService: PraiseFlowService? = null
    private var artistId = ""
    private var fromType = ""
    private var profileLoad: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        praiseFlowService = AuthenticationActivityKtx.praiseflowService
        // "42" gives artistId "42" and an empty fromType; "42,promo" gives "42" and "promo"; any
        // parts after the second are ignored.
        val artistArgument = ArtistsDetailsFragmentArgs.fromBundle(requireArguments()).artistId.split(",")
        artistId = artistArgument[0]
        fromType = artistArgument.getOrElse(1) { "" }

        // Results are moved to the main thread because setView writes to views; the result is
        // "success" or a message to show.
        profileLoad = praiseFlowService?.getArtistProfile(artistId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { result ->
                if (result == "success") {
                    setView()
                } else {
                    context?.showToast(result)
                }
            }

        latest_songs_see_all.setOnClickListener { seeAllSongs(Enums.Artist.latestsongs.toString()) }
        top_songs_see_all.setOnClickListener { seeAllSongs(Enums.Artist.top_songs.toString()) }
        // The type is the albums section name, a comma, then fromType, which is empty for a plain
        // id.
        albums_see_all.setOnClickListener {
            (activity as MainActivity).navController.navigate(
                R.id.action_artistsDetailsFragment_to_recentlyAddedAlbulmSeeAllFragment,
                bundleOf("type" to "${Enums.Artist.albums_eps},$fromType")
            )
        }
        artist_share.setOnClickListener { share() }
    }

    private fun setView() {
        // Nothing is drawn without a stored profile; the !! reads throw if it lacks latest songs,
        // top songs or albums.
        val profile = praiseFlowService?.artistProfile ?: return
        artist_name.text = Html.fromHtml(profile.name, Html.FROM_HTML_MODE_COMPACT)
        artist_avatar.loadImage(profile.avatar)
        latest_songs_recycler.adapter = SeeMRASongsAdapter(requireContext(), profile.latestsongs!!.songObj)
        top_songs_recycler.adapter = SeeMRASongsAdapter(requireContext(), profile.top_songs!!.songObj)
        albums_recycler.adapter =
            AlbumAdapter(requireActivity(), profile.albums!!.albumObj, fromType, "artist_detail")
    }

    private fun seeAllSongs(type: String) {
        (activity as MainActivity).navController.navigate(
            R.id.action_artistsDetailsFragment_to_recentlyAddedSongsSeeAllFragment,
            bundleOf("type" to type)
        )
    }

    private fun share() {
        // A missing profile puts the text "null" into the link's name and avatar.
        val name = praiseFlowService?.artistProfile?.name.toString()
        val dynamicLinkUri = Firebase.dynamicLinks.dynamicLink(
            ArtistDynamicLink(artistId, name, praiseFlowService?.artistProfile?.avatar.toString())
        ).uri
        shareShortLink(dynamicLinkUri) { "check out $name\n$it" }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A profile that arrives after the page is gone has no views to fill.
        profileLoad?.dispose()
    }
}
