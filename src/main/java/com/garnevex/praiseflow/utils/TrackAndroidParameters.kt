/*
 * Supplies the Android section of track links, setting only the minimum app version code that the
 * link requires.
 */
package com.garnevex.praiseflow.utils

import com.google.firebase.dynamiclinks.DynamicLink

internal object TrackAndroidParameters : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        builder.setMinimumVersion(125)
    }
}
