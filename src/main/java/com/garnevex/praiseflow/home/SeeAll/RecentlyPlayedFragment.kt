/*
 * Shows a "recently played" list that arrives as a JSON string in the navigation arguments.
 * onActivityCreated first creates the adapter and attaches it to the RecyclerView. It then parses
 * the JSON with Gson into RecentlyPlayedItem objects and submits them through the adapter's
 * differ. The adapter is lateinit, so it must be set up before submitList, and the call order
 * ensures this.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.SeeAllRecentlyPlayedAdapter
import com.garnevex.praiseflow.responses.RecentlyPlayedItem

class RecentlyPlayedFragment : Fragment(R.layout.fragment_recently_played_see_all) {
    lateinit var recentlyPlayedAdapter: SeeAllRecentlyPlayedAdapter


    val args: RecentlyPlayedFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val recentlyplayed = args.recentlyPlayed
        setUpRecyclerViewRecntlyPlayed()
        // The explicit TypeToken keeps the element type, so Gson builds RecentlyPlayedItem entries
        // instead of generic maps.
        val recntlyPlayedString: List<RecentlyPlayedItem> =
            Gson().fromJson<List<RecentlyPlayedItem>>(
                recentlyplayed,
                object : TypeToken<List<RecentlyPlayedItem>>() {}.type
            )
        recentlyPlayedAdapter.differ.submitList(recntlyPlayedString)
    }

    inline fun <reified T> Gson.fromJson(json: String) =
        fromJson<T>(json, object : TypeToken<T>() {}.type)

    private fun setUpRecyclerViewRecntlyPlayed(){

        val recentlyPlayedItem = RecentlyPlayedItem()
        // This assignment fills the lateinit field that onActivityCreated reads when it submits
        // the parsed list.
        recentlyPlayedAdapter =  SeeAllRecentlyPlayedAdapter {
            clickedRecentlyPlayed(recentlyPlayedItem)
        }
        requireView().findViewById<RecyclerView>(R.id.recentlyPlayedSeeAllRecyclerView).apply {
            adapter = recentlyPlayedAdapter
        }
    }

    private fun clickedRecentlyPlayed(data: RecentlyPlayedItem) {
    }
}
