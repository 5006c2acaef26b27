/*
 * Genre holder that is either built empty and filled later or filled at once by the five-argument
 * constructor.
 */
package com.garnevex.praiseflow.models

class GenreModel {
    /**
     * Reading a lateinit string before it is assigned throws, and the empty constructor leaves all
     * three unset.
     */
    lateinit var category_name: String
    lateinit var background_thumb: String
    lateinit var color: String
    var id: Int? = null
    var tracks: Int? = null

    constructor()

    constructor(id: Int?, category_name: String, tracks: Int?, color: String, background_thumb: String) {
        this.id = id
        this.category_name = category_name
        this.tracks = tracks
        this.color = color
        this.background_thumb = background_thumb
    }
}
