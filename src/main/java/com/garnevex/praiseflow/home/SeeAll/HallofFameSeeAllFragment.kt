/*
 * Lists hall of fame entries received as a JSON string in the navigation argument hallofFame, and
 * opens an album detail screen when one is tapped. The adapter is created and attached first. Gson
 * then parses the JSON into HallOfFameItem objects, which are submitted through the adapter's
 * differ.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.HallOfFameAdapter
import com.garnevex.praiseflow.responses.HallOfFameItem
import kotlinx.android.synthetic.main.fragment_hall_of_fame_see_all.*

class HallofFameSeeAllFragment : Fragment(R.layout.fragment_hall_of_fame_see_all) {

    lateinit var hallOfFameAdapter: HallOfFameAdapter
    val args: HallofFameSeeAllFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before submitList, because it assigns the lateinit hallOfFameAdapter.
        setUpRecyclerViewHallOfFame()
        val json = args.hallofFame
        val hallofFame: List<HallOfFameItem> =
            Gson().fromJson(json)
        hallOfFameAdapter.differ.submitList(hallofFame)
    }

    private fun setUpRecyclerViewHallOfFame() {
        hallOfFameAdapter = HallOfFameAdapter { clickedHallOfFame(it) }
        hallOfFameSeeAllRecyclerView.adapter = hallOfFameAdapter
    }

    // Keeps the generic type of T for Gson through a TypeToken.
    inline fun <reified T> Gson.fromJson(json: String) = this.fromJson<T>(json, object : TypeToken<T>() {}.type)

    private fun clickedHallOfFame(data: HallOfFameItem) {
        val args = Bundle()
        // albumId is turned into text, so an id of 42 is sent as "42" under album_id.
        args.putString("album_id", data.albumId.toString())
        // The bundle becomes the arguments of the destination reached by the album detail action.
        findNavController().navigate(
            R.id.action_hallofFameSeeAllFragment_to_albumDetailFragment,
            args
        )

    }

}
