package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.ArtistAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.utils.Enums
import kotlinx.android.synthetic.main.fragment_artist_see_all.*

/**
 * The artists of one discover or browse section. "type" is "<fromType>,<index>,artist", as the
 * section's "see more" sends it, e.g. "discover,2,artist".
 */
class ArtistFragmentSeeAllFragment : Fragment(R.layout.fragment_artist_see_all) {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val type = arguments?.getString("type").toString().split(",")
        val service = AuthenticationActivityKtx.praiseflowService
        val sections =
            if (type[0] == Enums.FromType.discover.toString()) service?.discoverList else service?.browseList
        val artists = sections?.discoverObj?.get(type[1].toInt())?.artist_content?.publisherArtistObj
        // The index goes on as the adapter's fromType, so a tap takes this screen's action to the
        // artist page, as the albums see-all does.
        artistSeeAllRecyclerView.adapter = ArtistAdapter(requireContext(), artists ?: arrayListOf(), type[1])
    }
}
