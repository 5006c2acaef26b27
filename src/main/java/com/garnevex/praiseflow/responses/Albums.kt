/*
 * Builds Albums from a JSON array, mapping each element to AlbumObj with Gson by its
 * SerializedName keys.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one album section (or artist profile list), in the API's order.
 */
class Albums(_albumObj: ArrayList<AlbumObj>) {
    var albumObj: ArrayList<AlbumObj> = _albumObj

    companion object {
        fun fromJson(json: JSONArray): Albums {
            var holder: Albums? = null
            val items = arrayListOf<AlbumObj>()
            try {
                for (i in 0 until json.length()) {
                    // Gson leaves keys the element lacks as null, so only a non-object element
                    // throws JSONException here.
                    items.add(Gson().fromJson(json.getJSONObject(i).toString(), AlbumObj::class.java))
                }
                holder = Albums(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty array gives an empty list; after a JSONException holder stays null and !!
            // throws.
            return holder!!
        }
    }
}
