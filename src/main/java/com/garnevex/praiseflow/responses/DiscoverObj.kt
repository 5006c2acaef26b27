/*
 * Parses one page section: it reads type and name, then the "data" array, and hands that array to
 * the parser matching the type, storing the result in one of eight holders. The other holders stay
 * null, and a type matching no case leaves all eight null.
 */
package com.garnevex.praiseflow.responses

import com.garnevex.praiseflow.utils.Enums
import org.json.JSONException
import org.json.JSONObject

/**
 * One section of the discover or browse page: its type names the row kind and which one content
 * holder is filled from the section's "data" array (play_something carries songs).
 */
class DiscoverObj(_type: String, _name: String) {

    var type = _type
    var name = _name

    /**
     * fromJson sets at most one of these; the rest stay null.
     */
    var promo_content: Promo? = null
    var artist_content: Artists? = null
    var song_content: Songs? = null
    var album_content: Albums? = null
    var playlist_content: Playlists? = null
    var slider_content: Sliders? = null
    var banner_content: Banners? = null
    var podcast_content: Podcast? = null

    companion object {
        fun fromJson(json: JSONObject): DiscoverObj {
            var discoverObj: DiscoverObj? = null

            try {
                // Both keys are required; a missing one is printed, discoverObj stays null and !!
                // throws.
                discoverObj = DiscoverObj(json.getString("type"), json.getString("name"))
                // Read before the type check, so even a section of unknown type needs a "data"
                // array.
                val data = json.getJSONArray("data")
                // type is compared with each Enums.Type value's toString(); for example, a type
                // equal to play_something's string fills song_content, exactly as song does.
                when (discoverObj.type) {
                    Enums.Type.promo.toString() -> discoverObj.promo_content = Promo.fromJson(data)
                    Enums.Type.artist.toString() -> discoverObj.artist_content = Artists.fromJson(data)
                    Enums.Type.song.toString(), Enums.Type.play_something.toString() ->
                        discoverObj.song_content = Songs.fromJson(data)
                    Enums.Type.album.toString() -> discoverObj.album_content = Albums.fromJson(data)
                    Enums.Type.playlist.toString() -> discoverObj.playlist_content = Playlists.fromJson(data)
                    Enums.Type.slider.toString() -> discoverObj.slider_content = Sliders.fromJson(data)
                    Enums.Type.banner.toString() -> discoverObj.banner_content = Banners.fromJson(data)
                    Enums.Type.podcast.toString() -> discoverObj.podcast_content = Podcast.fromJson(data)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return discoverObj!!
        }
    }
}
