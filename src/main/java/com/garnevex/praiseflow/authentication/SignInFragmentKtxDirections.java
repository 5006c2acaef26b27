/*
 * Offers the two argument-free moves out of the sign-in fragment: one to sign-up and one to the
 * password screen. Each is a new ActionOnlyNavDirections that holds just the resource action id
 * and an empty argument Bundle.
 */
package com.garnevex.praiseflow.authentication;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garnevex.praiseflow.R;

public class SignInFragmentKtxDirections {
  private SignInFragmentKtxDirections() {
  }

  public static NavDirections actionSignInFragmentKtxToSignUpFragmentKtx() {
    return new ActionOnlyNavDirections(R.id.action_signInFragmentKtx_to_signUpFragmentKtx);
  }

  public static NavDirections actionSignInFragmentKtxToForgetPaswwordFragment() {
    return new ActionOnlyNavDirections(R.id.action_signInFragmentKtx_to_forgetPaswwordFragment);
  }
}
