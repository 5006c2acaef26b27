/*
 * Lets the signed-in user change their password by sending the old, new and confirmation values to
 * the server. A click first hides the button and shows the spinner, then calls postPasswordUpdate.
 * That method runs validate and restores the button itself if validation fails. Otherwise it sends
 * the three values with the session token and id, and the LOADING, SUCCESS and ERROR states of the
 * observed result set the button and spinner. A body status of 200 shows the server's message. Any
 * other status shows the first error. The session is never written here, and both lateinit fields
 * must be set in onActivityCreated before any click.
 */
package com.garnevex.praiseflow.authentication

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.Status.ERROR
import com.garnevex.praiseflow.utils.Status.LOADING
import com.garnevex.praiseflow.utils.Status.SUCCESS
import com.garnevex.praiseflow.viewmodels.AftownViewModel

class UpdatePasswordFragment : Fragment(R.layout.fragment_update_password) {
    lateinit var viewModel: AftownViewModel
    lateinit var sessionManager: SessionManager
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionManager = SessionManager(requireContext())
        // Casting the host to MainActivity makes this fragment use that activity's shared view
        // model, and it throws if the host is any other activity.
        viewModel = (activity as MainActivity).viewmodel
        // The spinner is swapped in before validation, so the user gets feedback at once. Both the
        // validation failure path and the observed results in postPasswordUpdate turn the button
        // back on.
        requireView().findViewById<MaterialButton>(R.id.btn_update_password).setOnClickListener {
            requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility = GONE
            requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility = VISIBLE
            postPasswordUpdate()


        }
    }

    /**
     * Every check runs on each call, and each field's error is either set or cleared. The match
     * check comes last so it can override the length errors.
     */
    private fun validate(): Boolean {
        var valid = true
        val old_password = requireView().findViewById<TextInputEditText>(R.id.updatePassword_oldPass_editText).text.toString()
        val new_password = requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).text.toString()
        val confirm_password = requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).text.toString()
        // The old password only has to be non-empty, with no length rule.
        if (old_password.isEmpty()) { requireView().findViewById<TextInputEditText>(R.id.updatePassword_oldPass_editText).error = "password field can't be empty" ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.updatePassword_oldPass_editText).error = null }
        // The new password needs at least 5 characters: "pass" fails and "passw" passes.
        if (new_password.isEmpty() || new_password.length < 5) { requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).error = "new password field can't be empty or password is too short" ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).error = null }
        // The confirmation field uses the same 5-character minimum as the new password.
        if (confirm_password.isEmpty() || confirm_password.length < 5) { requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).error = "confirm password field can't be empty or password is too short" ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).error = null }
        // This comparison runs last. A mismatch replaces whatever the length checks set on the new
        // and confirm fields; a match clears them only when every check passed.
        if(new_password!=confirm_password){
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).error = "confirm password does not match"
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).error = "new password does not match"
            valid= false
        }
        else if (valid){
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).error = null
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).error = null
        }
        return valid

    }

    private fun postPasswordUpdate() {
        if (!validate()) {
            // Restore the button hidden by the click handler so the user can retry
            requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility = VISIBLE
            requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility = GONE
            onPasswordUpdateFailed()
            return
        }

        // The token and id stored in the session tell the server whose password to change.
        val token = sessionManager.userToken
        val id = sessionManager.userID()
        val old_password = requireView().findViewById<TextInputEditText>(R.id.updatePassword_oldPass_editText).text.toString()
        val new_password =
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_newPass_editText).text.toString()
        val confirm_password =
            requireView().findViewById<TextInputEditText>(R.id.updatePassword_confirmPass_editText).text.toString()

        // The confirmation is sent along with the new password even though it was already checked
        // locally. Each click starts a new request and adds a new observer tied to
        // viewLifecycleOwner.
        viewModel.postUpdatePassword("YOUR_API_KEY", token, id, old_password,new_password,confirm_password)
            .observe(viewLifecycleOwner){
                if (it != null){
                    when (it.status) {
                        SUCCESS -> {
                            val response = it.data
                            // With no data, the handler returns without touching the button or the
                            // spinner, so the spinner shown by the click stays visible.
                            if (response == null) {
                                return@observe
                            }
                            // Only status 200 counts as success. Otherwise the first entry of the
                            // body's errors list, or the HTTP status text, is shown in a snackbar.
                            if (response.body()?.status != null && response.body()?.status == 200) {
                                // On success the password fields keep their text and the session
                                // is left unchanged.
                                val success = response.body()!!
                                // The snackbar appears only if the body has a message. The button
                                // and spinner are reset either way.
                                success.message?.let { it1 ->
                                    Snackbar.make(
                                        requireView().findViewById<View>(R.id.layoutMainUpdatePasssword),
                                        it1,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .setAction("Action", null).show()

                                }
                                requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility =
                                    VISIBLE
                                requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility =
                                    GONE

                            } else {
                                // This is the error path. Errors ["Wrong old password"] shows that
                                // text. A null body, or a null or empty errors list, falls back to
                                // listOf(response.message()), so index 0 always exists.
                                val errorsIs = response.body()?.errors.orEmpty().ifEmpty { listOf(response.message()) }

                                val error = errorsIs[0]

                                Snackbar.make(
                                    requireView().findViewById<View>(R.id.layoutMainUpdatePasssword),
                                    error,
                                    Snackbar.LENGTH_LONG
                                )
                                    .setAction("Action", null).show()
                                requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility =
                                    VISIBLE
                                requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility =
                                    GONE

                            }
                        }
                        // On ERROR the button comes back, but no message is shown.
                        ERROR -> {
                            requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility =
                                VISIBLE
                            requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility =
                                GONE
                        }
                        // LOADING repeats the swap the click handler already made, so a request
                        // started any other way shows the spinner too.
                        LOADING -> {
                            requireView().findViewById<MaterialButton>(R.id.btn_update_password).visibility =
                                GONE
                            requireView().findViewById<SpinKitView>(R.id.updatePasswordLoader).visibility =
                                VISIBLE
                        }
                    }
                }
            }
    }

    /**
     * The toast is only a general hint. The specific messages are the field errors set by
     * validate.
     */
    private fun onPasswordUpdateFailed() {
        Toast.makeText(requireContext(), "Validate all fields", Toast.LENGTH_SHORT).show()
    }
}
