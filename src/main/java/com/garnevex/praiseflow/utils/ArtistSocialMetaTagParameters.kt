/*
 * Builds the preview shown when an artist link is shared. The title is the bare artist name, and
 * the image is parsed from the given URL string.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal class ArtistSocialMetaTagParameters(
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.SocialMetaTagParameters.Builder) {
        builder.setTitle(artistName)
        // Every artist link carries this same fixed description, whatever the artist.
        builder.setDescription("Artiste")
        builder.setImageUrl(Uri.parse(imageUrl))
    }
}
