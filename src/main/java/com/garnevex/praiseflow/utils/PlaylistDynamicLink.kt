/*
 * Configures a Firebase Dynamic Links builder for sharing a playlist. Invoking an instance sets
 * the playlist link built from audioId and the short-link domain prefix. It then delegates the
 * Android, iOS and social preview sections to the Playlist parameter objects. The link uses the
 * same domain, Android package and iOS bundle id as the album and artist links. Only the path
 * segment differs.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

internal class PlaylistDynamicLink(
    private val audioId: String,
    private val songTitle: String,
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLink(Uri.parse("https://www.catalog-one.example/playlist/$audioId"))
        builder.setDomainUriPrefix("https://links-one.example")
        // Open links with the Android app
        builder.androidParameters("com.example.catalogone", PlaylistAndroidParameters)

        // Open links with the iOS app
        builder.iosParameters("com.example.catalogone.ios", PlaylistIosParameters)

        builder.socialMetaTagParameters(
            PlaylistSocialMetaTagParameters(
                songTitle,
                artistName,
                imageUrl
            )
        )
    }
}
