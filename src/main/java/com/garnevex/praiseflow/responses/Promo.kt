/*
 * Turns a JSON array into a Promo holding one PromoObj per element in array order; each item keeps
 * its sort_order, but the items are not reordered by it.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

class Promo(_promoObj: ArrayList<PromoObj>) {
    var promoObj: ArrayList<PromoObj> = _promoObj

    companion object {
        fun fromJson(json: JSONArray): Promo {
            var promo: Promo? = null

            val promoItem = arrayListOf<PromoObj>()

            try {
                val items = json.length()

                if (items > 0) {
                    for (i in 0 until items) {
                        val jsonObject = json.getJSONObject(i)
                        promoItem.add(PromoObj.fromJson(jsonObject))
                    }
                }

                promo = Promo(promoItem)
            }  catch (e: JSONException) {
                e.printStackTrace()
            }
            // Null only after a JSONException while reading an element, which then surfaces as a
            // NullPointerException.
            return promo!!
        }
    }
}
