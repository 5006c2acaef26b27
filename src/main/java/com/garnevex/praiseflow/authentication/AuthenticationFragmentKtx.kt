/*
 * Shows the first screen of the sign-in graph; its one button leads to the sign-in form by the
 * graph's action.
 */
package com.garnevex.praiseflow.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.garnevex.praiseflow.R

/**
 * Landing screen of the sign-in graph.
 */
class AuthenticationFragmentKtx : Fragment(R.layout.fragment_authentication) {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set up in onActivityCreated, after the view exists, so requireView succeeds.
        requireView().findViewById<MaterialButton>(R.id.btn_goto_sign_in).setOnClickListener {
            findNavController().navigate(AuthenticationFragmentKtxDirections.actionAuthenticationFragmentKtxToSignInFragmentKtx())
        }
    }
}
