/*
 * Holds one podcast show parsed from a JSON object; fromJson reads five required keys, with ownwer
 * used as both key and property, and builds the object through the constructor's init copy.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

class PodcastObj(_show_id: Int, _ownwer: String, _thumbnail: String, _title: String, _explicit: Int) {

    var ownwer = ""
    var thumbnail = ""
    var title = ""
    var show_id: Int? = null
    var explicit: Int? = null

    init {
        show_id = _show_id
        ownwer = _ownwer
        thumbnail = _thumbnail
        title = _title
        explicit = _explicit
    }


    companion object {
        fun fromJson(json: JSONObject): PodcastObj {
            var podcastObj: PodcastObj? = null

            try {
                val show = json.getInt("show_id")
                val owner = json.getString("ownwer")
                val thumbnail = json.getString("thumbnail")
                val title = json.getString("title")
                val exp = json.getInt("explicit")


                podcastObj = PodcastObj(show, owner, thumbnail, title, exp)
            }  catch (e: JSONException) {
                e.printStackTrace()
            }
            // If any getter failed, podcastObj is still null and this assertion throws a
            // NullPointerException, which Podcast.fromJson does not catch.
            return podcastObj!!
        }
    }
}
