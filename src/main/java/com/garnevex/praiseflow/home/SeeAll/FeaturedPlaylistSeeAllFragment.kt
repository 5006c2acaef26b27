/*
 * Lists featured playlists received as a JSON string in the navigation argument featuredPlaylists.
 * The adapter is attached to the RecyclerView first. Gson then parses the JSON into
 * FeaturedPlaylistsItem objects, which are submitted through the adapter's differ.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.SeeAllFeaturedAlbums
import com.garnevex.praiseflow.responses.FeaturedPlaylistsItem
import kotlinx.android.synthetic.main.fragment_featured_playlist_see_all.*

class FeaturedPlaylistSeeAllFragment : Fragment(R.layout.fragment_featured_playlist_see_all) {

    lateinit var featuredPlaylistAdapter: SeeAllFeaturedAlbums
    val args: FeaturedPlaylistSeeAllFragmentArgs by navArgs()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs first because it initializes the lateinit adapter that submitList uses below.
        setUpRecyclerViewFeaturedPlaylist()
        val json = args.featuredPlaylists
        val featuredPlaylists: List<FeaturedPlaylistsItem> =
            Gson().fromJson(json)
        featuredPlaylistAdapter.differ.submitList(featuredPlaylists)
    }

    private fun setUpRecyclerViewFeaturedPlaylist() {
        // The empty lambda means taps on a playlist do nothing on this screen.
        featuredPlaylistAdapter = SeeAllFeaturedAlbums {}
        featuredPlaylistSeeAllRecyclerView.adapter = featuredPlaylistAdapter
    }

    // Keeps the generic type of T for Gson through a TypeToken.
    inline fun <reified T> Gson.fromJson(json: String) = this.fromJson<T>(json, object : TypeToken<T>() {}.type)


}
