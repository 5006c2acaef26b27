/*
 * Supplies the iOS section of album links: the App Store id used when the app is not installed,
 * and the minimum app version string.
 */
package com.garnevex.praiseflow.utils

import com.google.firebase.dynamiclinks.DynamicLink

internal object AlbumIosParameters : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("YOUR_APP_STORE_ID_1")
        builder.setMinimumVersion("2.0.0")
    }
}
