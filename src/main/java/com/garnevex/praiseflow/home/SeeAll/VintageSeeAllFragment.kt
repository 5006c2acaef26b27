/*
 * Lists vintage albums taken from a JSON navigation argument and opens an album's detail screen
 * when one is tapped. Setup creates the adapter with a click callback and attaches it, and only
 * then is args.vintage parsed into VintageItem objects and submitted to the differ. A tap puts the
 * album id into a Bundle and navigates through the action to the detail fragment.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.VintageAdapter
import com.garnevex.praiseflow.responses.VintageItem

class VintageSeeAllFragment : Fragment(R.layout.fragment_vintage_see_all) {
     lateinit var vintageAdapter: VintageAdapter
    val args:VintageSeeAllFragmentArgs by navArgs()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigns vintageAdapter, which the submitList call below needs.
        setUpRecyclerViewVintage()
        val vintage = Gson().fromJson<List<VintageItem>>(args.vintage)
        vintageAdapter.differ.submitList(vintage)

    }
    private fun setUpRecyclerViewVintage() {
         vintageAdapter = VintageAdapter{ clickedVintage(it) }


        val recommendedAlbumRecyclerView = requireView().findViewById<RecyclerView>(R.id.vintageAlbumSeeAllRecyclerView)
        recommendedAlbumRecyclerView.apply {
            adapter = vintageAdapter
        }
    }
    /**
     * Keeps the generic element type at runtime so Gson returns VintageItem objects.
     */
    inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object: TypeToken<T>() {}.type)


  private  fun clickedVintage(data: VintageItem){
        val bundle = Bundle()
        bundle.apply {
            // The id is passed as text under the key "album_id".
            putString("album_id",data.albumId.toString())
        }
        findNavController().navigate(R.id.action_vintageSeeAllFragment_to_albumDetailFragment,bundle)
    }
}
