/*
 * Checks that the email field is filled, then posts the email through the activity's shared view
 * model. The result is observed for the view's lifetime and drives the button, the loader and the
 * snackbar.
 */
package com.garnevex.praiseflow.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.utils.Status.ERROR
import com.garnevex.praiseflow.viewmodels.AftownViewModel

/**
 * Asks the server to send a reset for the email, and shows its message or first error.
 */
class ForgetPaswwordFragment : Fragment(R.layout.fragment_forget_password) {
    lateinit var viewModel: AftownViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the view model created by AuthenticationActivityKtx; the cast fails if any other
        // activity hosts this fragment.
        viewModel = (activity as AuthenticationActivityKtx).viewmodel
        requireView().findViewById<MaterialButton>(R.id.btn_forget_password).setOnClickListener {
            if (!filled(R.id.forgetPassword_email_editText)) return@setOnClickListener
            viewModel.postForgetPassword("YOUR_API_KEY", text(R.id.forgetPassword_email_editText))
                .observe(viewLifecycleOwner) {
                    val body = it.data?.body()
                    // On a failed request the result's own message is shown. Otherwise the
                    // server's message is shown, or its first error when there is no message.
                    showPost(it.status, if (it.status == ERROR) it.message else body?.message ?: body?.errors?.firstOrNull(),
                        R.id.btn_forget_password, R.id.forgetPasswordLoader)
                }
        }
    }
}
