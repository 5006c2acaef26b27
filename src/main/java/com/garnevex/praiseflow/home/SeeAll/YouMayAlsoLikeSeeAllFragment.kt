/*
 * Shows the full "you may also like" list, which arrives as a JSON string in the like navigation
 * argument. The RecyclerView gets its adapter first, and then the string is parsed into
 * RecommendedItem objects and submitted to the adapter's differ. Item taps are given an empty
 * callback and so do nothing.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.SeeAllYouMayAlsoLikeAdapter
import com.garnevex.praiseflow.responses.RecommendedItem

class YouMayAlsoLikeSeeAllFragment : Fragment(R.layout.fragment_you_may_also_like_see_all) {
    lateinit var youMayAlsoLikeAdapter: SeeAllYouMayAlsoLikeAdapter
    val args:YouMayAlsoLikeSeeAllFragmentArgs by navArgs()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before the differ access below, since youMayAlsoLikeAdapter is lateinit.
        setUpRecyclerViewYouMayAlsoLike()

        val youMayAlsoLike = Gson().fromJson<List<RecommendedItem>>(args.like)
        youMayAlsoLikeAdapter.differ.apply {
            submitList(youMayAlsoLike)
        }

    }
    /**
     * The reified parameter carries List<RecommendedItem> into the TypeToken, so Gson builds
     * RecommendedItem objects.
     */
    inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object: TypeToken<T>() {}.type)


    private fun setUpRecyclerViewYouMayAlsoLike() {

        val youMayAlsoLikeAdapterData = RecommendedItem()

        youMayAlsoLikeAdapter = SeeAllYouMayAlsoLikeAdapter{

        }


        val youMayAlsoLikeRecyclerView = requireView().findViewById<RecyclerView>(R.id.youMayAlsoLikeSeeAllRecyclerView)
        youMayAlsoLikeRecyclerView.apply {
            adapter = youMayAlsoLikeAdapter
        }
    }
}
