/*
 * Shows a grid of items passed in as a JSON string through the navigation argument custom. The
 * RecyclerView and its adapter are set up first. The JSON is then parsed into DataItem objects and
 * handed to the adapter's differ, and item taps reach clicked through the adapter's lambda.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.SeeAllCustomApiAdapter
import com.garnevex.praiseflow.responses.DataItem
import com.garnevex.praiseflow.utils.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_custom_api_see_all.*
import kotlinx.android.synthetic.main.fragment_custom_api_see_all.view.*

class CustomAPISeeAllFragment : Fragment(R.layout.fragment_custom_api_see_all) {

    // Assigned only in setUpRecyclerview, so reading it before that call throws
    // UninitializedPropertyAccessException.
    lateinit var customApiAdapter: SeeAllCustomApiAdapter
    val args: CustomAPISeeAllFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before submitList below, because this call is what initializes
        // customApiAdapter.
        setUpRecyclerview()
        val json = args.custom
        // The declared type fixes T as List<DataItem>, so the TypeToken keeps the element type and
        // Gson builds DataItem objects rather than generic maps.
        val customApi: List<DataItem> = Gson().fromJson(json)
        customApiAdapter.differ.submitList(customApi)
    }

    private fun setUpRecyclerview() {
        customApiSeeAllRecyclerView.apply {
            customApiAdapter = SeeAllCustomApiAdapter {clicked(it)}
            customApiSeeAllRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    2,
                    false,
                    0,
                    false
                )

            )
            customApiSeeAllRecyclerView.adapter = customApiAdapter
        }
    }

    fun clicked(dataItem: DataItem) {
        val args = Bundle()
        args.putString("album_id",dataItem.referenceId)
    }

    // Keeps the generic type of T for Gson through a TypeToken.
    inline fun <reified T> Gson.fromJson(json: String) = this.fromJson<T>(json, object : TypeToken<T>() {}.type)
    
}
