/*
 * Wraps a JSON array of podcast entries: fromJson parses each element in index order through
 * PodcastObj.fromJson and returns the list inside a Podcast, an empty array giving an empty list.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONArray
import org.json.JSONException

class Podcast(_podcastObj: ArrayList<PodcastObj>) {
    var podcastObj: ArrayList<PodcastObj>? = _podcastObj

    companion object {
        fun fromJson(json: JSONArray): Podcast {
            var podcast: Podcast? = null

            val podcastItem = arrayListOf<PodcastObj>()

            try {
                val items = json.length()

                if (items > 0) {
                    for (i in 0 until items) {
                        val jsonObject = json.getJSONObject(i)
                        podcastItem.add(PodcastObj.fromJson(jsonObject))
                    }
                }

                podcast = Podcast(podcastItem)
            }  catch (e: JSONException) {
                // A non-object element lands here and leaves podcast null, so the return below
                // throws.
                e.printStackTrace()
            }
            return podcast!!
        }
    }
}
