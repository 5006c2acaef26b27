/*
 * Shows the full list of recommended shows, which arrives as a JSON string in a navigation
 * argument. On activity creation the adapter is built and attached to the RecyclerView first, then
 * the string is parsed by Gson into RecommendedPodcastsItem objects and handed to the adapter's
 * differ. Taps on items do nothing here.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.ShowSeeAllAdapter
import com.garnevex.praiseflow.responses.RecommendedPodcastsItem

class RecommendedShowsSeeAllFragment : Fragment(R.layout.fragment_recommended_podcast_see_all) {
    private lateinit var showSeeAllAdapter: ShowSeeAllAdapter
    val args:RecommendedShowsSeeAllFragmentArgs by navArgs()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Has to run before submitList below, because reading the lateinit adapter before it is
        // assigned throws.
        setUpRecyclerViewShows()
        val shows = Gson().fromJson<List<RecommendedPodcastsItem>>(args.shows)
        showSeeAllAdapter.differ.submitList(shows)

    }
    /**
     * The reified T lets the anonymous TypeToken keep the full generic type, such as
     * List<RecommendedPodcastsItem>, so Gson builds objects of that class.
     */
    inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object: TypeToken<T>() {}.type)


    private fun setUpRecyclerViewShows() {


        showSeeAllAdapter = ShowSeeAllAdapter{

        }



        val recommendedShowsRecyclerView = requireView().findViewById<RecyclerView>(R.id.recommededShowSeeAllRecyclerView)
        recommendedShowsRecyclerView.apply {
            adapter = showSeeAllAdapter
        }
    }
}
