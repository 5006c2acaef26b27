package com.garnevex.praiseflow.authentication

import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.AuthResponse
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.Status
import com.garnevex.praiseflow.utils.Status.LOADING

// Shared by the sign-in, sign-up and forgot-password forms.

internal fun Fragment.text(field: Int) = requireView().findViewById<TextInputEditText>(field).text.toString()

/**
 * Puts an error on every empty field and clears it on the others; true when all are filled.
 */
internal fun Fragment.filled(vararg fields: Int): Boolean = fields.map { id ->
    val field = requireView().findViewById<TextInputEditText>(id)
    field.error = if (field.text.isNullOrEmpty()) getString(R.string.auth_field_required) else null
    field.error == null
}.all { it }

/**
 * Swaps the button for the loader while a form posts; once it is answered, shows the message
 * (the server's message, its first error or the failure's text) in a snackbar.
 */
internal fun Fragment.showPost(status: Status, message: String?, button: Int, loader: Int) {
    requireView().findViewById<View>(button).visibility = if (status == LOADING) GONE else VISIBLE
    requireView().findViewById<View>(loader).visibility = if (status == LOADING) VISIBLE else GONE
    if (status != LOADING && message != null) Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
}

/**
 * Keeps the token and the user of a good sign-in or sign-up, and opens MainActivity in place of
 * the sign-in screens.
 */
internal fun Fragment.signedIn(auth: AuthResponse) {
    SessionManager(requireContext()).apply {
        saveUserToken(auth.accessToken!!)
        saveUserData(auth.data!!)
    }
    startActivity(Intent(requireContext(), MainActivity::class.java))
    requireActivity().finish()
}
