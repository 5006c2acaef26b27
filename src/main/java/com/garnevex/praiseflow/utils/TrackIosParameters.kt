/*
 * Supplies the iOS section of track links. Its App Store id and minimum version differ from those
 * set by the other iOS parameter objects.
 */
package com.garnevex.praiseflow.utils

import com.google.firebase.dynamiclinks.DynamicLink

internal object TrackIosParameters : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("YOUR_APP_STORE_ID_2")
        builder.setMinimumVersion("1.0.0")
    }
}
