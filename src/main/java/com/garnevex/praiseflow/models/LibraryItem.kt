/*
 * Groups four org.json arrays; reading any lateinit property before it is assigned throws.
 */
package com.garnevex.praiseflow.models

import org.json.JSONArray

class LibraryItem {
    lateinit var my_playlists: JSONArray
    lateinit var songs: JSONArray
    lateinit var albums: JSONArray
    lateinit var playlists: JSONArray
}
