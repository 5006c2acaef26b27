/*
 * Wires up the sign-up form. All five fields must be filled, and then the name, email, username,
 * password and confirmation go to the shared view model's signUp in that order. The observed
 * result is handled as on the sign-in form. Success with body status 200 stores the session and
 * opens MainActivity through signedIn; anything else toggles the loader and reports the message.
 */
package com.garnevex.praiseflow.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.utils.Status.ERROR
import com.garnevex.praiseflow.utils.Status.SUCCESS
import com.garnevex.praiseflow.viewmodels.AftownViewModel

/**
 * Creates an account; status 200 signs the new user in as SignInFragmentKtx does, any other
 * answer shows its first error.
 */
class SignUpFragmentKtx : Fragment(R.layout.fragment_sign_up) {
    lateinit var viewModel: AftownViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = (activity as AuthenticationActivityKtx).viewmodel
        requireView().findViewById<MaterialButton>(R.id.btn_sign_up).setOnClickListener { postSignUp() }
        requireView().findViewById<MaterialButton>(R.id.btn_goto_sign_in).setOnClickListener {
            findNavController().navigate(SignUpFragmentKtxDirections.actionSignUpFragmentKtxToSignInFragmentKtx())
        }
    }

    private fun postSignUp() {
        // Every field is checked even after an empty one is found, so all empty fields show their
        // error at once.
        if (!filled(R.id.signUp_name_editText, R.id.signUp_email_editText, R.id.signUp_username_editText,
                R.id.signUp_password_editText, R.id.signUp_confirmPassword_editText)) return
        viewModel.signUp("YOUR_API_KEY", text(R.id.signUp_name_editText), text(R.id.signUp_email_editText),
            text(R.id.signUp_username_editText), text(R.id.signUp_password_editText),
            text(R.id.signUp_confirmPassword_editText))
            .observe(viewLifecycleOwner) {
                val body = it.data?.body()
                // LOADING shows the loader without a snackbar; ERROR shows the failed request's
                // message in place of the body's first error.
                if (it.status == SUCCESS && body?.status == 200) signedIn(body)
                else showPost(it.status, if (it.status == ERROR) it.message else body?.errors?.firstOrNull(),
                    R.id.btn_sign_up, R.id.signUpLoader)
            }
    }
}
