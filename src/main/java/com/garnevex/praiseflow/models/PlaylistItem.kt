/*
 * Holds a playlist's fields as plain mutable properties, built either empty or from all fourteen
 * values at once, with its songs kept as a raw org.json array rather than typed items.
 */
package com.garnevex.praiseflow.models

import org.json.JSONArray

class PlaylistItem {

    var id: Int? = 0
    lateinit var name: String
    var user_id: Int? = 0
    var privacy: Int? = 0
    lateinit var thumbnail: String
    lateinit var uid: String
    var time: Long? = 0
    var featured: Int? = 0
    var IsOwner = false
    lateinit var thumbnail_ready: String
    var songs_count: Int? = 0
    lateinit var privacy_text: String
    lateinit var url: String
    var songs: JSONArray? = null


    /**
     * Numeric fields start at 0, IsOwner at false and songs at null, but the six lateinit strings
     * stay unset until they are assigned.
     */
    constructor()

    constructor(
        id: Int?,
        name: String,
        user_id: Int?,
        privacy: Int?,
        thumbnail: String,
        uid: String,
        time: Long?,
        featured: Int?,
        isOwner: Boolean,
        thumbnail_ready: String,
        privacy_text: String,
        url: String,
        songs_count: Int?,
        songs: JSONArray?
    ) {
        this.id = id
        this.name = name
        this.user_id = user_id
        this.privacy = privacy
        this.thumbnail = thumbnail
        this.uid = uid
        this.time = time
        this.featured = featured
        // The parameter isOwner differs in case from the property IsOwner, so no this qualifier is
        // needed here.
        IsOwner = isOwner
        this.thumbnail_ready = thumbnail_ready
        this.privacy_text = privacy_text
        this.url = url
        this.songs_count = songs_count
        this.songs = songs
    }
}
