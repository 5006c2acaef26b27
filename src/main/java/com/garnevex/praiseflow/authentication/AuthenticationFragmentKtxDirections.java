/*
 * Supplies the authentication fragment's one move to sign-in as an ActionOnlyNavDirections, which
 * carries only the action id and an empty argument Bundle.
 */
package com.garnevex.praiseflow.authentication;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garnevex.praiseflow.R;

public class AuthenticationFragmentKtxDirections {
  private AuthenticationFragmentKtxDirections() {
  }

  public static NavDirections actionAuthenticationFragmentKtxToSignInFragmentKtx() {
    return new ActionOnlyNavDirections(R.id.action_authenticationFragmentKtx_to_signInFragmentKtx);
  }
}
