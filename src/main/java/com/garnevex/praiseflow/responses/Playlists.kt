/*
 * Builds Playlists from a JSON array, handing each element to PlaylistObj.fromJson in array order.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one playlist section (or artist profile list), in the API's order.
 */
class Playlists(_playlistObj: ArrayList<PlaylistObj>) {
    var playlistObj: ArrayList<PlaylistObj> = _playlistObj

    companion object {
        fun fromJson(json: JSONArray): Playlists {
            var holder: Playlists? = null
            val items = arrayListOf<PlaylistObj>()
            try {
                for (i in 0 until json.length()) {
                    items.add(PlaylistObj.fromJson(json.getJSONObject(i)))
                }
                holder = Playlists(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Empty input gives an empty list; if a JSONException is caught, holder stays null and
            // !! throws.
            return holder!!
        }
    }
}
