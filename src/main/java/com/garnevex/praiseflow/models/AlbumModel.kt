/*
 * Holds a slimmer album than AlbumItem: the publisher is a plain String, and only id sits behind a
 * getter and setter, defaulting to 0.
 */
package com.garnevex.praiseflow.models

class AlbumModel {
    private var id: Int? = 0
    lateinit var album_id:String
    lateinit var title:String
    lateinit var description: String
    lateinit var thumbnail: String
    lateinit var publisher : String

    /**
     * Leaves the five lateinit strings unset; each must be assigned before it is read.
     */
    constructor() {}

    constructor(
        id: Int?,
        album_id: String,
        title: String,
        description: String,
        thumbnail: String,
        publisher: String
    ) {
        this.id = id
        this.album_id = album_id
        this.title = title
        this.description = description
        this.thumbnail = thumbnail
        this.publisher = publisher
    }

    fun getId(): Int? {
        return id
    }

    fun setId(id: Int?) {
        this.id = id
    }
}
