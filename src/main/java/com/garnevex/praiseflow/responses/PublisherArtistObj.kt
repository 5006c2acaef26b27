/*
 * Holds an artist or publisher and parses one from a JSON object. fromJson reads all ten keys with
 * getInt or getString, so every key is required, and the init block copies each constructor
 * argument into its property.
 */
package com.garnevex.praiseflow.responses

import org.json.JSONException
import org.json.JSONObject

/**
 * An artist or publisher, built by BrowseFragment from a song's publisher or parsed by fromJson.
 */
class PublisherArtistObj(
    _id: Int, _email: String, _username: String, _name: String, _avatar: String, _verified: Int,
    _artist: Int, _cover: String, _about: String, _paypal_email: String) {

    /**
     * These start empty and init overwrites them, so after construction they hold the arguments.
     */
    var email = ""
    var username = ""
    var name = ""
    var avatar = ""
    var cover = ""
    var about = ""
    var paypal_email = ""

    /**
     * Nullable in type, but init always sets them from non-null Int arguments.
     */
    var id: Int? = null
    var verified: Int? = null
    var artist: Int? = null

    init {
        id = _id
        email = _email
        username = _username
        name = _name
        avatar = _avatar
        verified = _verified
        artist = _artist
        cover = _cover
        about = _about
        paypal_email = _paypal_email
    }

    companion object {
        fun fromJson(json: JSONObject): PublisherArtistObj {
            var publisherArtistObj: PublisherArtistObj? = null

            try {
                publisherArtistObj = PublisherArtistObj(
                    json.getInt("id"), json.getString("email"), json.getString("username"),
                    json.getString("name"), json.getString("avatar"), json.getInt("verified"),
                    json.getInt("artist"), json.getString("cover"), json.getString("about"),
                    json.getString("paypal_email"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A missing key or a non-numeric Int value is printed and leaves the local null, so !!
            // throws.
            return publisherArtistObj!!
        }
    }
}
