/*
 * Holds one slide and parses it from a JSON object; all five keys are required, and BannerObj
 * reuses this type for banners.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

/**
 * One slide: an image that points at an album, playlist, song or artist (reference, reference_id).
 */
class SliderObj(_id: Int, _title: String, _image_url: String, _reference: String, _reference_id: String) {

    var title = _title
    var image_url = _image_url
    var reference = _reference
    var reference_id = _reference_id
    /**
     * Nullable in type, yet the constructor always sets it from the Int argument.
     */
    var id: Int? = _id

    companion object {
        fun fromJson(json: JSONObject): SliderObj {
            var sliderObj: SliderObj? = null
            try {
                sliderObj = SliderObj(json.getInt("id"), json.getString("title"), json.getString("image_url"),
                    json.getString("reference"), json.getString("reference_id"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A missing key is printed and leaves sliderObj null, so !! throws.
            return sliderObj!!
        }
    }
}
