/*
 * Gives the password update screen named access to the app-wide navigation actions. Each static
 * method returns what the matching NavGraphDirections factory produces, so callers can hand the
 * result to a NavController without touching action ids. The private constructor stops instances
 * from being made.
 */
package com.garnevex.praiseflow.authentication;

import androidx.navigation.NavDirections;

import com.garnevex.praiseflow.NavGraphDirections;

public class UpdatePasswordFragmentDirections {
  private UpdatePasswordFragmentDirections() {
  }

  public static NavDirections actionGlobalDiscoverFragment() {
    return NavGraphDirections.actionGlobalDiscoverFragment();
  }

  /**
   * Passes recentSongs through unchanged, with no null check here, so any rule on its value is
   * applied by NavGraphDirections.
   */
  public static NavGraphDirections.ActionGlobalBrowseFragment actionGlobalBrowseFragment(
      String recentSongs) {
    return NavGraphDirections.actionGlobalBrowseFragment(recentSongs);
  }

  public static NavDirections actionGlobalLibraryFragment() {
    return NavGraphDirections.actionGlobalLibraryFragment();
  }

  public static NavDirections actionGlobalSearchFragment() {
    return NavGraphDirections.actionGlobalSearchFragment();
  }

  public static NavDirections actionGlobalMoreFragment() {
    return NavGraphDirections.actionGlobalMoreFragment();
  }

  public static NavDirections actionGlobalAuthenticationActivity() {
    return NavGraphDirections.actionGlobalAuthenticationActivity();
  }

  public static NavDirections actionGlobalFullPlayerFragment() {
    return NavGraphDirections.actionGlobalFullPlayerFragment();
  }
}
