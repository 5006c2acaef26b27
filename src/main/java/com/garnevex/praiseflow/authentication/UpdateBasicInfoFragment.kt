/*
 * Lets the signed-in user edit their email, full name and username, then sends the changes to the
 * server and saves them in the session. onActivityCreated fills the three fields from
 * SessionManager and wires the update button. The button calls postProfileUpdate, which runs
 * validate, reads the fields and observes the view model's result. LOADING swaps the button for
 * the spinner, and SUCCESS or ERROR swap them back. Only a response whose body status is 200 shows
 * its message and writes the edited values back to SessionManager. Both lateinit fields are set in
 * onActivityCreated, so no click can be handled before it runs.
 */
package com.garnevex.praiseflow.authentication

import android.os.Bundle
import android.util.Log
import android.util.Patterns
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

class UpdateBasicInfoFragment : Fragment(R.layout.fragment_basic_info) {
    lateinit var viewModel: AftownViewModel
    lateinit var sessionManager: SessionManager
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionManager = SessionManager(requireContext())
        // Casting the host to MainActivity makes this fragment use that activity's shared view
        // model, and it throws if the fragment is attached to any other activity.
        viewModel = (activity as MainActivity).viewmodel
        // The fields start with the stored session values. The same fields are read back both when
        // the request is built and when the session is updated.
        requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).setText(sessionManager.userEmail())
        requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).setText(sessionManager.userFullName())
        requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).setText(sessionManager.userName())


        // The click handler leaves the button and spinner alone. The spinner appears only when the
        // observed resource reports LOADING.
        requireView().findViewById<MaterialButton>(R.id.btn_update_profile).setOnClickListener {

            postProfileUpdate()


        }


    }

    private fun postProfileUpdate() {
        // An invalid form never reaches the network. validate has already put an error on each
        // failing field, and the toast adds a general hint.
        if (!validate()) {
            onProfileUpdateFailed()
            return
        }
        val username= requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).text.toString()
        println(username)


        // The token and id stored in the session tell the server which account to change.
        val token = sessionManager.userToken
        val id = sessionManager.userID()
        val email = requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).text.toString()
        val username1 =
            requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).text.toString()
        val fullname =
            requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).text.toString()

        // Each click starts a new request and adds a new observer. Because the observer is tied to
        // viewLifecycleOwner, it is removed when the fragment's view is destroyed.
        viewModel.postUpdateProfile("YOUR_API_KEY", token, id, email,username1,fullname)
            .observe(viewLifecycleOwner){
                if (it != null){
                    when (it.status) {
                        SUCCESS -> {
                            val response = it.data
                            // With no data, the handler returns without touching the button or the
                            // spinner.
                            if (response == null) {
                                return@observe
                            }
                            // Only a body whose status equals 200 counts as success. Otherwise the
                            // first entry of the body's errors list, or the HTTP status text, is
                            // shown.
                            if (response.body()?.status != null && response.body()?.status == 200) {
                                val success = response.body()!!
                                // The snackbar and the session update both sit inside this let.
                                // They run only when the success body carries a non-null message.
                                success.message?.let { it1 ->
                                    Snackbar.make(
                                        requireView().findViewById<View>(R.id.parent_layoutProfile),
                                        it1,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .setAction("Action", null).show()
                                    // The fields are read again here, when the response arrives.
                                    // The arguments go in the order full name, username, email.
                                    sessionManager.updateUserData(requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).text.toString(),
                                        requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).text.toString(),
                                        requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).text.toString())

                                }
                                requireView().findViewById<MaterialButton>(R.id.btn_update_profile).visibility =
                                    VISIBLE
                                requireView().findViewById<SpinKitView>(R.id.basicInfoLoader).visibility =
                                    GONE
                                response.body()!!.message?.let {
                                    Log.e("error",
                                        it
                                    )
                                }
                            } else {
                                // This is the error path. Errors ["Username taken"] shows
                                // "Username taken". A null body, or a null or empty errors list,
                                // falls back to listOf(response.message()), so index 0 always
                                // exists.
                                val errorsIs = response.body()?.errors.orEmpty().ifEmpty { listOf(response.message()) }

                                val error = errorsIs[0]

                                Snackbar.make(
                                    requireView().findViewById<View>(R.id.parent_layoutProfile),
                                    error,
                                    Snackbar.LENGTH_LONG
                                )
                                    .setAction("Action", null).show()
                                requireView().findViewById<MaterialButton>(R.id.btn_update_profile).visibility =
                                    VISIBLE
                                requireView().findViewById<SpinKitView>(R.id.basicInfoLoader).visibility =
                                    GONE


                            }
                        }
                        // On ERROR the button comes back, but no message is shown.
                        ERROR -> {
                            requireView().findViewById<MaterialButton>(R.id.btn_update_profile).visibility =
                                VISIBLE
                            requireView().findViewById<SpinKitView>(R.id.basicInfoLoader).visibility =
                                GONE
                        }
                        LOADING -> {
                            requireView().findViewById<MaterialButton>(R.id.btn_update_profile).visibility =
                                GONE
                            requireView().findViewById<SpinKitView>(R.id.basicInfoLoader).visibility =
                                VISIBLE
                        }
                    }
                }
            }
    }

    private fun onProfileUpdateFailed() {
        Toast.makeText(requireContext(), "Validate all fields", Toast.LENGTH_SHORT).show()
    }

    /**
     * All three checks always run, so every bad field gets its own error at once. Each branch
     * either sets or clears the error, which removes messages left from an earlier attempt.
     */
    private fun validate(): Boolean {
        var valid = true
        val email = requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).text.toString()
        val full_name = requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).text.toString()
        val username = requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).text.toString()
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) { requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).error = "enter a valid email address " ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.basic_email_editText).error = null }
        if (full_name.isEmpty() ) { requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).error = "full name field can't be empty" ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.basic_full_name_editText).error = null }
        // The only length rule is at least 5 characters: "abcd" fails and "abcde" passes. The
        // length check alone already covers the empty case.
        if (username.isEmpty()  || username.length < 5) { requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).error = "username field can't be empty and username must be between 5 & 32 " ; valid= false } else { requireView().findViewById<TextInputEditText>(R.id.basic_username_editText).error = null }

        return valid

    }

}
