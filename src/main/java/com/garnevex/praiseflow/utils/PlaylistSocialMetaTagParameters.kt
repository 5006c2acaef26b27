/*
 * Builds the preview shown when a playlist link is shared. The title joins the song title and
 * artist name, the description is fixed, and the image comes from the given URL.
 */
package com.garnevex.praiseflow.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal class PlaylistSocialMetaTagParameters(
    private val songTitle: String,
    private val artistName: String,
    private val imageUrl: String
) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.SocialMetaTagParameters.Builder) {
        // For example, songTitle "Psalm" and artistName "Choir" give the title "Psalm by Choir".
        builder.setTitle("$songTitle by $artistName")
        builder.setDescription("")
        builder.setImageUrl(Uri.parse(imageUrl))
    }
}
