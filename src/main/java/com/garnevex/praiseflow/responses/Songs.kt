package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one song section (or artist profile list), in the API's order.
 */
class Songs(_songObj: ArrayList<SongObj>) {
    var songObj: ArrayList<SongObj> = _songObj

    companion object {
        fun fromJson(json: JSONArray): Songs {
            var holder: Songs? = null
            val items = arrayListOf<SongObj>()
            try {
                for (i in 0 until json.length()) {
                    items.add(SongObj.fromJson(json.getJSONObject(i)))
                }
                holder = Songs(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return holder!!
        }
    }
}
