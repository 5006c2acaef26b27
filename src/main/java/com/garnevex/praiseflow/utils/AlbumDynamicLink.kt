/*
 * Configures a Firebase Dynamic Links builder for sharing one album. An instance is passed
 * wherever a builder lambda is expected, and invoking it sets the target link and the short-link
 * domain prefix. It then hands the Android, iOS and social preview sections to the matching Album
 * parameter objects. The album preview receives the title, artist and image values kept by the
 * constructor.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

internal class AlbumDynamicLink(
    private val audioId: String,
    private val songTitle: String,
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLink(Uri.parse("https://www.catalog-one.example/album/$audioId"))
        builder.setDomainUriPrefix("https://links-one.example")
        // Open links with the Android app
        builder.androidParameters("com.example.catalogone", AlbumAndroidParameters)

        // Open links with the iOS app
        builder.iosParameters("com.example.catalogone.ios", AlbumIosParameters)

        builder.socialMetaTagParameters(
            AlbumSocialMetaTagParameters(
                songTitle,
                artistName,
                imageUrl
            )
        )
    }
}
