/*
 * Wires up the sign-in form. The sign-in button posts the email and password through the view
 * model shared by AuthenticationActivityKtx, and two other buttons move to the sign-up and
 * forgot-password screens. Each observed result either ends the flow through signedIn or goes to
 * showPost, which toggles the loader and reports the error.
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
 * Signs in with email and password; status 200 keeps the session and opens MainActivity, any
 * other answer shows its first error.
 */
class SignInFragmentKtx : Fragment(R.layout.fragment_sign_in) {
    lateinit var viewModel: AftownViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = (activity as AuthenticationActivityKtx).viewmodel
        requireView().findViewById<MaterialButton>(R.id.btn_sign_in).setOnClickListener { postLogin() }
        requireView().findViewById<MaterialButton>(R.id.btn_goto_sign_up).setOnClickListener {
            findNavController().navigate(SignInFragmentKtxDirections.actionSignInFragmentKtxToSignUpFragmentKtx())
        }
        requireView().findViewById<MaterialButton>(R.id.btn_goto_forget_password).setOnClickListener {
            findNavController().navigate(SignInFragmentKtxDirections.actionSignInFragmentKtxToForgetPaswwordFragment())
        }
    }

    private fun postLogin() {
        // Returns before posting when any field is empty; filled marks every empty field, not only
        // the first.
        if (!filled(R.id.signIn_email_editText, R.id.signIn_password_editText)) return
        viewModel.login("YOUR_API_KEY", text(R.id.signIn_email_editText), text(R.id.signIn_password_editText))
            .observe(viewLifecycleOwner) {
                val body = it.data?.body()
                // Needs both a SUCCESS status and 200 in the body. A successful request with any
                // other body status shows the body's first error, and LOADING shows the loader
                // with no snackbar.
                if (it.status == SUCCESS && body?.status == 200) signedIn(body)
                else showPost(it.status, if (it.status == ERROR) it.message else body?.errors?.firstOrNull(),
                    R.id.btn_sign_in, R.id.signInLoader)
            }
    }
}
