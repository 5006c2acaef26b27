/*
 * Holds a song and parses one from a JSON object. fromJson reads most keys with get methods, which
 * makes them required, while features, downloads, time_formatted and fire use opt methods; the
 * nested publisher goes through PublisherArtistObj.fromJson.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

/**
 * A song of a discover/browse section, an artist profile or getSong. The constructor takes the
 * camelCase names BrowseFragment passes; the properties carry the API's key names.
 */
class SongObj(
    id: Int, userId: Int, audioId: String, title: String, features: String, description: String,
    thumbnail: String, explicit: Int, artistId: Int, albumId: String, duration: String,
    audioLocation: String, downloads: Int, publisher: PublisherArtistObj, timeFormatted: String,
    albumName: String, category: String) {

    var id: Int? = id
    var user_id: Int? = userId
    var audio_id = audioId
    var title = title
    var features = features
    var description = description
    var thumbnail = thumbnail
    var explicit: Int? = explicit
    var artist_id: Int? = artistId
    var album_id = albumId
    var duration = duration
    var audio_location = audioLocation
    /**
     * Holds 0 when "downloads" is absent, because optInt returns 0 then.
     */
    var downloads: Int? = downloads
    var publisher: PublisherArtistObj? = publisher
    var time_formatted = timeFormatted
    var album_name = albumName
    /**
     * Filled from the "fire" key, not from a "category" key.
     */
    var category = category

    companion object {
        /**
         * A missing required key is printed and the !! then throws, as in the other fromJson
         * parsers.
         */
        fun fromJson(json: JSONObject): SongObj {
            var songObj: SongObj? = null

            try {
                // Arguments are positional through description, and the rest are named. A song
                // lacking "features" or "time_formatted" gets optString's default for that field
                // instead of failing.
                songObj = SongObj(
                    json.getInt("id"), json.getInt("user_id"), json.getString("audio_id"),
                    json.getString("title"), json.optString("features"), json.getString("description"),
                    json.getString("thumbnail"), explicit = json.getInt("explicit"),
                    artistId = json.getInt("artist_id"), albumId = json.getString("album_id"),
                    duration = json.getString("duration"), audioLocation = json.getString("audio_location"),
                    downloads = json.optInt("downloads"),
                    publisher = PublisherArtistObj.fromJson(json.getJSONObject("publisher")),
                    timeFormatted = json.optString("time_formatted"), albumName = json.getString("album_name"),
                    category = json.optString("fire"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A failing publisher throws from PublisherArtistObj's own !!, which this
            // JSONException catch does not stop.
            return songObj!!
        }
    }
}
