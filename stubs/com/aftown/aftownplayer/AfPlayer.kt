// Stand-in for the entry point of the maker's player library (com.aftown.aftownplayer.AfPlayer),
// which is served nowhere: init(app) with its config builder, with() for the player, and the
// notification switch. Sound output is the device's part; the queue and states live in PlayerControl.
package com.aftown.aftownplayer

import android.app.Application
import com.aftown.aftownplayer.control.PlayerControl
import com.aftown.aftownplayer.notification.NotificationConfig

object AfPlayer {
    private var player: PlayerControl? = null
    var config: PlayerConfig? = null
        private set
    var isOpenNotification = false
        private set

    /** Starts a fresh player for [application] and returns its configuration builder. */
    fun init(application: Application): PlayerConfig {
        player = PlayerControl()
        return PlayerConfig(application)
    }

    fun with(): PlayerControl = player ?: PlayerControl().also { player = it }

    fun setIsOpenNotification(open: Boolean) {
        isOpenNotification = open
    }

    class PlayerConfig(val application: Application) {
        private var openCache = false
        private var autoManagerFocus = false
        private var notificationSwitch = false
        private var notificationType = 0
        private var notificationConfig: NotificationConfig? = null

        fun setOpenCache(open: Boolean): PlayerConfig { openCache = open; return this }
        fun setAutoManagerFocus(auto: Boolean): PlayerConfig { autoManagerFocus = auto; return this }
        fun setNotificationSwitch(on: Boolean): PlayerConfig { notificationSwitch = on; return this }
        fun setNotificationType(type: Int): PlayerConfig { notificationType = type; return this }
        fun setNotificationConfig(config: NotificationConfig): PlayerConfig { notificationConfig = config; return this }
        fun apply() {
            AfPlayer.config = this
            AfPlayer.isOpenNotification = notificationSwitch
        }
    }
}
