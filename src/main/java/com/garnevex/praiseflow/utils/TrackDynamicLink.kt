/*
 * Configures a Firebase Dynamic Links builder for sharing a single track. Invoking an instance
 * sets the track link and the domain prefix, then delegates the Android, iOS and preview sections
 * to the Track parameter objects. Unlike the album, artist and playlist links, it targets the
 * catalog-two site, link domain, Android package and iOS bundle id.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

internal class TrackDynamicLink(
    private val audioId: String,
    private val songTitle: String,
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLink(Uri.parse("https://www.catalog-two.example/track/$audioId"))
        builder.setDomainUriPrefix("https://links-two.example")
        // Open links with the Android app
        builder.androidParameters("com.example.catalogtwo", TrackAndroidParameters)

        // Open links with the iOS app
        builder.iosParameters("com.example.catalogtwo.ios", TrackIosParameters)

        builder.socialMetaTagParameters(
            TrackSocialMetaTagParameters(
                songTitle,
                artistName,
                imageUrl
            )
        )
    }
}
