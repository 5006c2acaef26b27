/*
 * Builds the NavDirections for the graph's global actions, so any screen can reach the top tabs,
 * the sign-in activity or the full player with one action id. Six of these actions take no
 * arguments and come back as ActionOnlyNavDirections. The browse action takes an optional
 * recentSongs string and returns ActionGlobalBrowseFragment, which holds the value in a map until
 * NavController asks it for getArguments. Callers pass a returned direction to
 * NavController.navigate, which reads its action id and argument Bundle.
 */
package com.garnevex.praiseflow;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;

public class NavGraphDirections {
  /**
   * Private, so the class serves only as a holder for its static factories.
   */
  private NavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_discoverFragment);
  }

  @NonNull
  public static ActionGlobalBrowseFragment actionGlobalBrowseFragment(
      @Nullable String recentSongs) {
    // recentSongs may be null; the key is still stored, so getArguments writes it into the Bundle
    // as a null string.
    return new ActionGlobalBrowseFragment(recentSongs);
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_libraryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_searchFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMoreFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_moreFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAuthenticationActivity() {
    return new ActionOnlyNavDirections(R.id.action_global_authenticationActivity);
  }

  @NonNull
  public static NavDirections actionGlobalFullPlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_fullPlayerFragment);
  }

  public static class ActionGlobalBrowseFragment implements NavDirections {
    /**
     * Holds recentSongs under the key "recentSongs". The private constructor always puts that key,
     * so containsKey is true for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalBrowseFragment(@Nullable String recentSongs) {
      this.arguments.put("recentSongs", recentSongs);
    }

    @NonNull
    public ActionGlobalBrowseFragment setRecentSongs(@Nullable String recentSongs) {
      this.arguments.put("recentSongs", recentSongs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the map entry into the Bundle. A null recentSongs is written too, since only the
      // key's presence is checked.
      if (arguments.containsKey("recentSongs")) {
        String recentSongs = (String) arguments.get("recentSongs");
        __result.putString("recentSongs", recentSongs);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_browseFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecentSongs() {
      return (String) arguments.get("recentSongs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalBrowseFragment that = (ActionGlobalBrowseFragment) object;
      // Two directions are equal when both hold or both lack the key, their recentSongs strings
      // are equal or both null, and their action ids match.
      if (arguments.containsKey("recentSongs") != that.arguments.containsKey("recentSongs")) {
        return false;
      }
      if (getRecentSongs() != null ? !getRecentSongs().equals(that.getRecentSongs()) : that.getRecentSongs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes recentSongs' hash (0 for null) and the action id with the multiplier 31, matching
      // what equals compares. For example, a null recentSongs gives 31 * (31 * 1 + 0) + actionId =
      // 961 + actionId.
      result = 31 * result + (getRecentSongs() != null ? getRecentSongs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalBrowseFragment(actionId=" + getActionId() + "){"
          + "recentSongs=" + getRecentSongs()
          + "}";
    }
  }
}
