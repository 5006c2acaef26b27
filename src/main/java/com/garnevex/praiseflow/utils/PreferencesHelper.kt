/*
 * Persists per-user lists in Android SharedPreferences as JSON strings: download ids, offline ids
 * and songs, library playlist and album ids and records, and recent searches. Every method opens
 * the preferences through get(), which names the file after the session's user token, and most
 * keys carry the same token as a prefix. Save methods serialize a whole list with Gson and
 * overwrite its key, and get methods parse it back, returning an empty list when the key is
 * absent. Remove methods read the stored list, drop one entry and write the whole list back, while
 * clear methods delete keys. Nothing here keeps an id list and its record list in step, since each
 * is saved and trimmed on its own, though the clear methods drop both keys of a pair together.
 */
package com.garnevex.praiseflow.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.models.AlbumModel
import com.garnevex.praiseflow.models.PlaylistItem
import com.garnevex.praiseflow.models.RecentSearchModel
import com.garnevex.praiseflow.responses.SongObj
import java.lang.reflect.Type

object PreferencesHelper {
    /**
     * The file is looked up anew on every call, so a change of token moves all later reads and
     * writes to another file; e.g. token "abc" opens "abc.preferences", which MODE_PRIVATE keeps
     * private to this app.
     */
    private fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(
            SessionManager(context).userToken + ".preferences",
            Context.MODE_PRIVATE
        )

    /**
     * Replaces the stored list wholesale; e.g. ids [3, 7] with token "abc" store the string
     * "[3,7]" under "abc.downloads".
     */
    fun saveDownload(context: Context, ids: ArrayList<Long>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(ids)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".downloads", json)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the read-back on the next line already sees the new list.
        editor.apply()
        println("Dta: " + PreferencesHelper.getDownloads(context))
    }

    fun removeDownload(context: Context, id: Long) {
        val sharedPreferences = get(context)
        // The list is re-read from storage rather than passed in, so the removal applies to
        // whatever was last stored.
        val cachedItems = getDownloads(context)
        // Removes the first element equal to id, not a position; an absent id leaves the list
        // unchanged, but it is still written back.
        cachedItems.remove(id)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".downloads", json)
        editor.apply()
    }

    fun getDownloads(context: Context): ArrayList<Long> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".downloads", "")
        // The TypeToken hands the generic element type to Gson, so numbers come back as Long;
        // without it Gson would build a plain list of Double values.
        val token: Type = object : TypeToken<ArrayList<Long?>?>() {}.type
        var result: ArrayList<Long> = ArrayList()
        // A missing key returns the default given above, which isNullOrEmpty treats as no data, so
        // the caller gets a new empty list.
        if(!json.isNullOrEmpty()) {
            // Stored JSON that is not an array of numbers fails inside Gson.
            result = Gson().fromJson(json, token)
        }
        // The returned list is a fresh object, and changing it has no effect on storage until it
        // is passed to a save method.
        return result



    }

    fun clearDownloads(context: Context) {
        val sharedPreferences = get(context)
        val editor = sharedPreferences.edit()
        // Deletes only the download key; the preferences file and its other keys stay.
        editor.remove(SessionManager(context).userToken + ".downloads")
        editor.apply()
    }

    /**
     * Same pattern as saveDownload, but with Int ids under the ".offline" suffix; the song records
     * are stored separately by saveOfflineSongData.
     */
    fun saveOfflineData(context: Context, ids: ArrayList<Int>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(ids)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".offline", json)
        editor.apply()
    }

    fun getOfflineData(context: Context): ArrayList<Int> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".offline", "")
        val token: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        var result: ArrayList<Int> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    /**
     * Stores full SongObj records, which Gson serializes from their fields, under
     * ".offline_songs".
     */
    fun saveOfflineSongData(context: Context, songs: ArrayList<SongObj>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(songs)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".offline_songs", json)
        editor.apply()
    }

    fun getOfflineSongData(context: Context): ArrayList<SongObj> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".offline_songs", "")
        // Gson rebuilds each SongObj from the stored JSON fields, and it skips JSON names that
        // match no field of SongObj.
        val token: Type = object : TypeToken<ArrayList<SongObj?>?>() {}.type
        var result: ArrayList<SongObj> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    fun removeOfflineData(context: Context, id: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getOfflineData(context)
        // On a MutableList<Int>, Kotlin resolves remove to removal by element, not by index; e.g.
        // [5, 9, 5] minus 5 gives [9, 5].
        cachedItems.remove(id)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".offline", json)
        editor.apply()
    }

    fun removeOfflineSongData(context: Context, songIndex: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getOfflineSongData(context)
        // Removes by position, unlike removeOfflineData: [A, B, C] with songIndex 1 becomes [A,
        // C]. An index outside 0 until size throws IndexOutOfBoundsException before anything is
        // written, and the id list under ".offline" is not touched.
        cachedItems.removeAt(songIndex)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".offline_songs", json)
        editor.apply()
    }

    fun clearOfflineData(context: Context) {
        val sharedPreferences = get(context)
        // Both offline keys go through one editor and one apply(), so they are dropped together.
        val editor = sharedPreferences.edit()
        editor.remove(SessionManager(context).userToken + ".offline")
        editor.remove(SessionManager(context).userToken + ".offline_songs")
        editor.apply()
    }

    /**
     * Ids of library playlists, kept apart from the PlaylistItem records that
     * saveLibraryPlaylistData stores.
     */
    fun saveLibraryPlaylistId(context: Context, playlists: ArrayList<Int>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(playlists)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_playlistid", json)
        editor.apply()
        println(getLibraryPlaylistId(context))
    }

    fun saveLibraryPlaylistData(context: Context, playlists: ArrayList<PlaylistItem>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(playlists)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_playlist", json)
        editor.apply()
        println(getLibraryPlaylistData(context))
    }

    fun getLibraryPlaylistId(context: Context): ArrayList<Int> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".library_playlistid", "")
        val token: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        var result: ArrayList<Int> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    fun getLibraryPlaylistData(context: Context): ArrayList<PlaylistItem> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".library_playlist", "")
        val token: Type = object : TypeToken<ArrayList<PlaylistItem?>?>() {}.type
        var result: ArrayList<PlaylistItem> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    fun removeLibraryPlaylistId(context: Context, playlistId: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getLibraryPlaylistId(context)
        // Removes the playlist id itself by value, not an entry at that index.
        cachedItems.remove(playlistId)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_playlistid", json)
        editor.apply()
    }

    fun removeLibraryPlaylistData(context: Context, playlistIndex: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getLibraryPlaylistData(context)
        // The index refers to the list as currently stored; e.g. removing index 0 of [P1, P2]
        // leaves [P2], and P2 now sits at index 0.
        cachedItems.removeAt(playlistIndex)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_playlist", json)
        editor.apply()
    }

    fun clearLibraryPlaylistData(context: Context) {
        val sharedPreferences = get(context)
        val editor = sharedPreferences.edit()
        editor.remove(SessionManager(context).userToken + ".library_playlist")
        editor.remove(SessionManager(context).userToken + ".library_playlistid")
        editor.apply()
    }


    /**
     * Mirrors the playlist id and record pair for albums, under ".library_albumid" and
     * ".library_album".
     */
    fun saveLibraryAlbumId(context: Context, albums: ArrayList<Int>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(albums)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_albumid", json)
        editor.apply()
        println("Fucking Id " + getLibraryAlbumId(context))
    }

    fun saveLibraryAlbumData(context: Context, albums: ArrayList<AlbumModel>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(albums)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_album", json)
        editor.apply()
        println("Fucking " + getLibraryAlbumData(context))
    }

    fun getLibraryAlbumId(context: Context): ArrayList<Int> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".library_albumid", "")
        val token: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
        var result: ArrayList<Int> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    fun getLibraryAlbumData(context: Context): ArrayList<AlbumModel> {
        val sharedPreferences = get(context)
        val json =
            sharedPreferences.getString(SessionManager(context).userToken + ".library_album", "")
        val token: Type = object : TypeToken<ArrayList<AlbumModel?>?>() {}.type
        var result: ArrayList<AlbumModel> = ArrayList()
        if(!json.isNullOrEmpty()) {
            result = Gson().fromJson(json, token)
        }
        return result



    }

    fun removeLibraryAlbumId(context: Context, albumId: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getLibraryAlbumId(context)
        // Removes by value, as with playlist ids.
        cachedItems.remove(albumId)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_albumid", json)
        editor.apply()
    }

    fun removeLibraryAlbumData(context: Context, albumIndex: Int) {
        val sharedPreferences = get(context)
        val cachedItems = getLibraryAlbumData(context)
        // Removes by position, and an out-of-range index throws before the write.
        cachedItems.removeAt(albumIndex)
        val json = Gson().toJson(cachedItems)
        val editor = sharedPreferences.edit()
        editor.putString(SessionManager(context).userToken + ".library_album", json)
        editor.apply()
    }

    fun clearLibraryAlbumData(context: Context) {
        val sharedPreferences = get(context)
        val editor = sharedPreferences.edit()
        editor.remove(SessionManager(context).userToken + ".library_album")
        editor.remove(SessionManager(context).userToken + ".library_albumid")
        editor.apply()
    }

    fun saveRecentSearch(context: Context, searches: ArrayList<RecentSearchModel>) {
        val sharedPreferences = get(context)
        //convert
        val json = Gson().toJson(searches)
        val editor = sharedPreferences.edit()
        // The key "key" has no token prefix, but it lives in the token-named file from get(), so
        // recent searches are still kept per token.
        editor.putString("key", json)
        editor.apply()
    }

    fun getRecentSearch(context: Context): ArrayList<RecentSearchModel> {
        val sharedPreferences = get(context)
        val json = sharedPreferences.getString("key", "")
        val token: Type = object : TypeToken<ArrayList<RecentSearchModel?>?>() {}.type
        var result: ArrayList<RecentSearchModel> = ArrayList()

        // Same empty-list fallback as the other getters when nothing is stored.
        if (!json.isNullOrEmpty()) result =
            Gson().fromJson(json, token)

        return result
    }

    fun clearRecentSearch(context: Context) {
        val sharedPreferences = get(context)
        val editor = sharedPreferences.edit()
        // Removes only the recent-search key.
        editor.remove("key")
        editor.apply()
    }
}
