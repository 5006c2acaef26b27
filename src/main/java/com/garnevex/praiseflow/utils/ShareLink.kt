package com.garnevex.praiseflow.utils

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Asks the link service for a short form of linkUri and offers [message] of it to share; a failed
 * request is logged and its error shown. The album, playlist and artist pages share through this.
 */
fun Fragment.shareShortLink(linkUri: Uri, message: (shortLink: Uri?) -> String) {
    FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLongLink(linkUri)
        .buildShortDynamicLink()
        .addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, message(task.result?.shortLink))
                intent.type = "text/plain"
                startActivity(intent)
            } else {
                Log.e("Exception", task.exception?.stackTraceToString().toString())
                context?.showToast(task.exception?.message.toString())
            }
        }
}
