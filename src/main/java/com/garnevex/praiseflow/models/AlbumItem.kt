/*
 * Holds one album's fields as mutable properties, filled all at once by the full constructor or
 * one at a time after the empty one. Numeric fields are private behind explicit getters and
 * setters, while strings and the publisher JSONObject are public lateinit properties.
 */
package com.garnevex.praiseflow.models

import org.json.JSONObject

class AlbumItem {
    /**
     * Nullable with a default of 0, so a new instance reports 0 rather than null until a setter or
     * the full constructor stores null.
     */
    private var id: Int? = 0
    private var user_id: Int? = 0
    private var explicit: Int? = 0
    lateinit var album_id:String
    lateinit var title:String
    lateinit var description: String
    lateinit var thumbnail: String
    private var time: Long? = 0
    lateinit var publisher : JSONObject
    lateinit var time_formatted: String
    lateinit var url: String

    /**
     * Leaves every lateinit property unset, so reading title, url or any other before assigning it
     * throws UninitializedPropertyAccessException.
     */
    constructor() {}

    constructor(
        id: Int?,
        album_id: String,
        user_id: Int?,
        title: String,
        description: String,
        thumbnail: String,
        explicit: Int?,
        time: Long?,
        publisher: JSONObject,
        time_formatted: String,
        url: String
    ) {
        this.id = id
        this.album_id = album_id
        this.user_id = user_id
        this.title = title
        this.description = description
        this.thumbnail = thumbnail
        this.explicit = explicit
        this.time = time
        this.publisher = publisher
        this.time_formatted = time_formatted
        this.url = url
    }

    fun getId(): Int? {
        return id
    }

    fun setId(id: Int?) {
        this.id = id
    }

    fun getUser_id(): Int? {
        return user_id
    }

    fun setUser_id(user_id: Int?) {
        this.user_id = user_id
    }

    fun getExplicit(): Int? {
        return explicit
    }

    fun setExplicit(explicit: Int?) {
        this.explicit = explicit
    }

    fun getTime(): Long? {
        return time
    }

    fun setTime(time: Long?) {
        this.time = time
    }
}
