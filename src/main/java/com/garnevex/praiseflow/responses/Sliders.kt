/*
 * Builds Sliders from a JSON array, parsing each element with SliderObj.fromJson in array order.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one slider section (or artist profile list), in the API's order.
 */
class Sliders(_sliderObj: ArrayList<SliderObj>) {
    var sliderObj: ArrayList<SliderObj> = _sliderObj

    companion object {
        fun fromJson(json: JSONArray): Sliders {
            var holder: Sliders? = null
            val items = arrayListOf<SliderObj>()
            try {
                for (i in 0 until json.length()) {
                    // A slide's failure throws from its own !!, which escapes this JSONException
                    // catch.
                    items.add(SliderObj.fromJson(json.getJSONObject(i)))
                }
                holder = Sliders(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty array gives an empty list.
            return holder!!
        }
    }
}
