/*
 * Builds Artists from a JSON array, handing each element to PublisherArtistObj.fromJson in array
 * order.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one artist section (or artist profile list), in the API's order.
 */
class Artists(_publisherArtistObj: ArrayList<PublisherArtistObj>) {
    var publisherArtistObj: ArrayList<PublisherArtistObj> = _publisherArtistObj

    companion object {
        fun fromJson(json: JSONArray): Artists {
            var holder: Artists? = null
            val items = arrayListOf<PublisherArtistObj>()
            try {
                for (i in 0 until json.length()) {
                    // That parser needs all ten keys; a missing one ends in its own
                    // NullPointerException, which escapes this catch.
                    items.add(PublisherArtistObj.fromJson(json.getJSONObject(i)))
                }
                holder = Artists(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty array gives an empty list; a non-object element makes !! throw.
            return holder!!
        }
    }
}
