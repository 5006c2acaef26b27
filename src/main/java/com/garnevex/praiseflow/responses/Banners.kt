/*
 * Builds Banners from a JSON array, parsing each element as a slide through BannerObj, the
 * SliderObj alias.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

/**
 * The items of one banner section (or artist profile list), in the API's order.
 */
class Banners(_bannerObj: ArrayList<BannerObj>) {
    var bannerObj: ArrayList<BannerObj> = _bannerObj

    companion object {
        fun fromJson(json: JSONArray): Banners {
            var holder: Banners? = null
            val items = arrayListOf<BannerObj>()
            try {
                for (i in 0 until json.length()) {
                    // Each element needs all five slide keys, or SliderObj's own !! throws past
                    // this catch.
                    items.add(BannerObj.fromJson(json.getJSONObject(i)))
                }
                holder = Banners(items)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Empty input gives an empty list; a non-object element leaves holder null, so !!
            // throws.
            return holder!!
        }
    }
}
