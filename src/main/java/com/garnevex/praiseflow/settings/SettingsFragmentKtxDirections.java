/*
 * Builds the NavDirections that lead away from the settings screen. The two update actions wrap
 * their action ids from R in ActionOnlyNavDirections, which carry no arguments. Every other method
 * hands off to NavGraphDirections, so the graph-wide actions can also be reached from here. A
 * caller passes the result to a NavController to navigate.
 */
package com.garnevex.praiseflow.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.garnevex.praiseflow.NavGraphDirections;
import com.garnevex.praiseflow.R;

public class SettingsFragmentKtxDirections {
  /**
   * The constructor is private, so the class cannot be instantiated from outside and only serves
   * its static factories.
   */
  private SettingsFragmentKtxDirections() {
  }

  @NonNull
  public static NavDirections actionActionSettingsToUpdateBasicInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_action_settings_to_updateBasicInfoFragment);
  }

  @NonNull
  public static NavDirections actionActionSettingsToUpdatePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_action_settings_to_updatePasswordFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return NavGraphDirections.actionGlobalDiscoverFragment();
  }

  /**
   * recentSongs may be null and is passed on unchanged. This method returns the generated action
   * type rather than plain NavDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalBrowseFragment actionGlobalBrowseFragment(
      @Nullable String recentSongs) {
    return NavGraphDirections.actionGlobalBrowseFragment(recentSongs);
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return NavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSearchFragment() {
    return NavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreFragment() {
    return NavGraphDirections.actionGlobalMoreFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAuthenticationActivity() {
    return NavGraphDirections.actionGlobalAuthenticationActivity();
  }

  @NonNull
  public static NavDirections actionGlobalFullPlayerFragment() {
    return NavGraphDirections.actionGlobalFullPlayerFragment();
  }
}
