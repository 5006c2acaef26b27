/*
 * Sets up process-wide state: a static reference to the Application backs applicationContext(),
 * and at startup AfPlayer is configured once with a notification that targets MainActivity.
 * MultiDex is installed in attachBaseContext, before onCreate runs.
 */
package com.garnevex.praiseflow

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.notification.NotificationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MyApplication : Application() {

    /**
     * A coroutine scope tied to the lifecycle of the Application.
     */
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    companion object {

        private var instance: MyApplication? = null
        // Throws if called before this Application is constructed, because instance is still null
        // then.
        fun applicationContext() : Context {
            return instance!!.applicationContext
        }
    }

    init {
        // Set during construction, before attachBaseContext and onCreate.
        instance = this
    }


    override fun onCreate() {
        super.onCreate()

        // The target activity is named by its fully qualified class name, so renaming or moving
        // MainActivity requires changing this string.
        val config = NotificationConfig.create {
            targetClass {
                "com.garnevex.praiseflow.MainActivity"
            }
        }
        // The chained settings take effect only through the final apply() call.
        AfPlayer.init(this)
            .setOpenCache(false)
            .setAutoManagerFocus(false)
            .setNotificationSwitch(true)
            .setNotificationType(1)
            .setNotificationConfig(config)
            .apply()

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here so that classes in secondary dex files can be loaded before onCreate
        // runs.
        MultiDex.install(this)
    }
}
