/*
 * Stores the signed-in user's token and profile fields in one SharedPreferences file named after
 * the app-name string resource, and reads them back as strings. saveUserData writes the whole
 * profile, while updateUserData overwrites only name, username and email, so id and avatar are
 * kept. Login state depends only on the full-name key, so saving a token alone does not count as
 * logged in. logout wipes every key, the token included.
 */
package com.garnevex.praiseflow.utils

import android.content.Context
import android.content.SharedPreferences
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.UData

class SessionManager(context: Context) {
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private var prefs: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.app_name), 0)


    fun saveUserToken(token: String) {
        val edit=prefs.edit()

        edit.putString(usertoken,token)
        // apply writes to disk in the background, but reads through prefs see the new value at
        // once.
        edit.apply()
    }
    fun saveUserData(userData: UData){
        val edit=prefs.edit()

        edit.putString(KEY_USER_ID,userData.id)
        edit.putString(KEY_FULL_NAME,userData.name)
        edit.putString(KEY_USER_NAME,userData.username)
        edit.putString(KEY_USER_AVATAR,userData.avatar)
        edit.putString(KEY_USER_EMAIL,userData.email)
        edit.apply()
    }
    fun updateUserData(name:String,username:String,email:String){
        val edit=prefs.edit()
        edit.putString(KEY_FULL_NAME,name)
        edit.putString(KEY_USER_NAME,username)
        edit.putString(KEY_USER_EMAIL,email)
        edit.apply()
    }

    // Missing values come back as the text "null"
    val userToken: String get() {
        return prefs.getString(usertoken, null).toString();
    }
    fun isLoggedIn():Boolean{
        return prefs.getString( KEY_FULL_NAME, null) != null
    }
    fun userName(): String {
        return prefs.getString( KEY_USER_NAME, null).toString();
    }
    fun userFullName(): String {
        return prefs.getString( KEY_FULL_NAME, null).toString();
    }
    fun userEmail(): String {
        return prefs.getString( KEY_USER_EMAIL, null).toString();
    }
    fun userAvatar(): String {
        return prefs.getString( KEY_USER_AVATAR, null).toString();
    }
    fun userID(): String {
        return prefs.getString( KEY_USER_ID, null).toString();
    }

    fun logout(): Boolean{
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
        // Always true, because apply reports no failure.
        return true
    }


    companion object {
        private val KEY_USER_ID = "userId"
        private val KEY_FULL_NAME = "fname"
        private val KEY_USER_EMAIL = "email"
        private val KEY_USER_NAME = "uname"
        private val KEY_USER_AVATAR = "avatar"
        /**
         * Public and mutable, so reassigning it moves token reads and writes to another key.
         */
        var usertoken: String = "access_token"
    }

}
