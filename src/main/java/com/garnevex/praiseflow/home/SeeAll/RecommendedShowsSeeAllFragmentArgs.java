/*
 * Carries the single required string argument, shows, to the recommended shows see-all screen.
 * fromBundle pulls it out of a Bundle and rejects an absent or null value with
 * IllegalArgumentException. Builder demands it in its constructor and re-checks it in setShows,
 * and toBundle puts it back under the same key. Each way to create an instance passes one of these
 * checks or copies one that did, so getShows never returns null.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class RecommendedShowsSeeAllFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RecommendedShowsSeeAllFragmentArgs() {
  }

  private RecommendedShowsSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecommendedShowsSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecommendedShowsSeeAllFragmentArgs __result = new RecommendedShowsSeeAllFragmentArgs();
    // Gives the bundle this class's loader before reading, so anything it unparcels resolves
    // against the app's classes.
    bundle.setClassLoader(RecommendedShowsSeeAllFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shows")) {
      String shows;
      shows = bundle.getString("shows");
      // A null stored under the key counts as missing, so a caller that puts null gets the same
      // exception path as one that omits the key.
      if (shows == null) {
        throw new IllegalArgumentException("Argument \"shows\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("shows", shows);
    } else {
      throw new IllegalArgumentException("Required argument \"shows\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getShows() {
    return (String) arguments.get("shows");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present in an instance, so the resulting bundle always carries shows and
    // round-trips through fromBundle.
    if (arguments.containsKey("shows")) {
      String shows = (String) arguments.get("shows");
      __result.putString("shows", shows);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecommendedShowsSeeAllFragmentArgs that = (RecommendedShowsSeeAllFragmentArgs) object;
    // Both sides always hold the key, so this check passes and the string comparison below decides
    // the result.
    if (arguments.containsKey("shows") != that.arguments.containsKey("shows")) {
      return false;
    }
    if (getShows() != null ? !getShows().equals(that.getShows()) : that.getShows() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, shows "x" (hash 120) gives 31 + 120 = 151.
    result = 31 * result + (getShows() != null ? getShows().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecommendedShowsSeeAllFragmentArgs{"
        + "shows=" + getShows()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changing this builder never alters the source instance.
     */
    public Builder(RecommendedShowsSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Taking the value here means no builder exists without shows.
     */
    public Builder(@NonNull String shows) {
      if (shows == null) {
        throw new IllegalArgumentException("Argument \"shows\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shows", shows);
    }

    @NonNull
    public RecommendedShowsSeeAllFragmentArgs build() {
      RecommendedShowsSeeAllFragmentArgs result = new RecommendedShowsSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShows(@NonNull String shows) {
      if (shows == null) {
        throw new IllegalArgumentException("Argument \"shows\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shows", shows);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getShows() {
      return (String) arguments.get("shows");
    }
  }
}
