/*
 * Offers the sign-up fragment's single move back to sign-in as an ActionOnlyNavDirections that
 * carries only the action id and no arguments.
 */
package com.garnevex.praiseflow.authentication;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garnevex.praiseflow.R;

public class SignUpFragmentKtxDirections {
  private SignUpFragmentKtxDirections() {
  }

  public static NavDirections actionSignUpFragmentKtxToSignInFragmentKtx() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragmentKtx_to_signInFragmentKtx);
  }
}
