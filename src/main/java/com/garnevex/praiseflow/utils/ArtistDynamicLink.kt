/*
 * Configures a Firebase Dynamic Links builder for sharing an artist page. Invoking an instance
 * sets the target link built from the artist id and the short-link domain prefix. It then
 * delegates the Android, iOS and social preview sections to the Artist parameter objects. Unlike
 * the song-based links, the preview gets only the artist name and image.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

internal class ArtistDynamicLink(
    private val artistId: String,
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLink(Uri.parse("https://www.catalog-one.example/artist/$artistId"))
        builder.setDomainUriPrefix("https://links-one.example")
        // Open links with the Android app
        builder.androidParameters("com.example.catalogone", ArtistAndroidParameters)

        // Open links with the iOS app
        builder.iosParameters("com.example.catalogone.ios", ArtistIosParameters)

        builder.socialMetaTagParameters(
            ArtistSocialMetaTagParameters(
                artistName,
                imageUrl
            )
        )
    }
}
