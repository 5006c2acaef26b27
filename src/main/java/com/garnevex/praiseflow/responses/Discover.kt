/*
 * Builds Discover from the sections JSON array, each element parsed by DiscoverObj.fromJson, which
 * picks the content holder from the section's type.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The sections of the discover or browse page, in the API's order.
 */
class Discover(_discoverObj: ArrayList<DiscoverObj>) {
    var discoverObj: ArrayList<DiscoverObj>? = _discoverObj

    companion object {
        fun fromJson(json: JSONArray): Discover {
            var discover: Discover? = null
            val items = arrayListOf<DiscoverObj>()
            try {
                for (i in 0 until json.length()) {
                    items.add(DiscoverObj.fromJson(json.getJSONObject(i)))
                }
                discover = Discover(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty array gives no sections; a non-object element makes !! throw after the
            // printed trace.
            return discover!!
        }
    }
}
