/*
 * Builds an artist page from one JSON object, parsing "data" as the artist and the three arrays
 * "albums", "latestsongs" and "top_songs" with each type's own fromJson.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

/**
 * An artist page: the artist ("data") with its albums, latest songs and top songs.
 */
class ArtistProfile(_artist: PublisherArtistObj, _albums: Albums, _latestsongs: Songs, _top_songs: Songs) {

    var artist: PublisherArtistObj? = _artist
    /**
     * id through about are copied once here, so reassigning artist later leaves them unchanged.
     */
    var id: Int? = _artist.id
    var name = _artist.name
    var avatar = _artist.avatar
    var cover = _artist.cover
    var about = _artist.about

    var albums: Albums? = _albums
    var latestsongs: Songs? = _latestsongs
    var top_songs: Songs? = _top_songs

    companion object {
        fun fromJson(json: JSONObject): ArtistProfile {
            var artistProfile: ArtistProfile? = null
            try {
                artistProfile = ArtistProfile(
                    PublisherArtistObj.fromJson(json.getJSONObject("data")),
                    Albums.fromJson(json.getJSONArray("albums")),
                    Songs.fromJson(json.getJSONArray("latestsongs")),
                    Songs.fromJson(json.getJSONArray("top_songs")))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A nested parser fails with its own NullPointerException, which this JSONException
            // catch does not stop.
            return artistProfile!!
        }
    }
}
