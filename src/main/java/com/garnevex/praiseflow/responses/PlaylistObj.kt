/*
 * Builds a playlist record from a JSON object: fromJson reads twelve required keys, parses the
 * nested publisher with PublisherArtistObj.fromJson, and passes every value positionally to the
 * constructor, whose init block copies each argument onto the matching mutable property. A missing
 * or mistyped key stops parsing and leaves the local null, so the final assertion throws a
 * NullPointerException.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

class PlaylistObj(
    _id: Int, _name: String, _user_id: Int, _privacy: Int, _thumbnail: String,
                  _uid: String, _time: Int, _featured: String, _thumbnail_ready: String, _privacy_text: String,
                  _url: String, _publisher: PublisherArtistObj) {

    var name = ""
    var thumbnail = ""
    var uid = ""
    var featured = ""
    var thumbnail_ready = ""
    var privacy_text = ""
    var url = ""

    /**
     * Declared nullable, but init always assigns an Int here.
     */
    var id: Int? = null
    var user_id: Int? = null
    var privacy: Int? = null
    var time: Int? = null

    var publisher: PublisherArtistObj?

    init {
        id = _id
        name = _name
        user_id = _user_id
        privacy = _privacy
        thumbnail = _thumbnail
        uid = _uid
        time = _time
        featured = _featured
        thumbnail_ready = _thumbnail_ready
        privacy_text = _privacy_text
        url = _url
        publisher = _publisher
    }


    companion object {
        fun fromJson(json: JSONObject): PlaylistObj {
            var playlistObj: PlaylistObj? = null

            try {
                val id = json.getInt("id")
                val name = json.getString("name")
                val user_id = json.getInt("user_id")
                val privacy = json.getInt("privacy")
                val thumbnail = json.getString("thumbnail")
                val uid = json.getString("uid")
                val time = json.getInt("time")
                val featured = json.getString("featured")
                val thumbnail_ready = json.getString("thumbnail_ready")
                val privacy_text = json.getString("privacy_text")
                val url = json.getString("url")
                // Must be a JSON object; a null or string value throws JSONException here.
                val publisher = json.getJSONObject("publisher")

                // Arguments are positional, so swapping adjacent String parameters such as
                // featured and thumbnail_ready would still compile but assign the wrong values.
                playlistObj = PlaylistObj(id, name, user_id, privacy, thumbnail, uid, time
                    , featured, thumbnail_ready, privacy_text, url, PublisherArtistObj.fromJson(publisher))
            }  catch (e: JSONException) {
                e.printStackTrace()
            }
            return playlistObj!!
        }
    }
}
