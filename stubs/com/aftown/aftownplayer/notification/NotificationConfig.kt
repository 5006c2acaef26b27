// Stand-in for the player library's notification settings
// (com.aftown.aftownplayer.notification.NotificationConfig): the activity a notification tap opens.
package com.aftown.aftownplayer.notification

class NotificationConfig private constructor(val targetClass: String?) {
    class Builder {
        private var target: String? = null
        fun targetClass(block: () -> String) {
            target = block()
        }
        fun build() = NotificationConfig(target)
    }

    companion object {
        fun create(init: Builder.() -> Unit): NotificationConfig = Builder().apply(init).build()
    }
}
