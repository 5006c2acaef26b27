/*
 * Describes one promotional entry parsed from a JSON object: fromJson reads eight required keys
 * and passes them positionally to the constructor, whose init block copies them onto mutable
 * properties. reference_id is read as a string, while id and promo_id are read as integers.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

class PromoObj(_id: Int, _image_url: String, _reference: String, _reference_id: String, _reference_title: String, _active: Int,
                                  _promo_id: Int, _sort_order: Int) {

    var image_url = ""
    var reference = ""
    var reference_id = ""
    var reference_title = ""


    /**
     * Nullable only by declaration, since init always sets all four Int properties.
     */
    var id: Int? = null
    var active: Int? = null
    var promo_id: Int? = null
    var sort_order: Int? = null


    init {
        id = _id
        image_url = _image_url
        reference = _reference
        reference_id = _reference_id
        reference_title = _reference_title
        active = _active
        promo_id = _promo_id
        sort_order = _sort_order
    }


    companion object {
        fun fromJson(json: JSONObject): PromoObj {
            var promoObj: PromoObj? = null

            try {
                val id = json.getInt("id")
                val image_url = json.getString("image_url")
                val reference = json.getString("reference")
                val reference_id = json.getString("reference_id")
                val reference_title = json.getString("reference_title")
                // getInt also accepts a numeric string such as "1" and truncates a fractional
                // number such as 1.7 to 1.
                val active = json.getInt("active")
                val promo_id = json.getInt("promo_id")
                val sort_order = json.getInt("sort_order")

                promoObj = PromoObj(id, image_url, reference, reference_id, reference_title, active, promo_id, sort_order)
            }  catch (e: JSONException) {
                e.printStackTrace()
            }
            return promoObj!!
        }
    }
}
