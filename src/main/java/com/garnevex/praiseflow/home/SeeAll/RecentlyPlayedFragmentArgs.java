/*
 * Carries the one required string argument, recentlyPlayed, to the recently played screen.
 * fromBundle reads it and throws IllegalArgumentException when it is missing or null. Builder
 * takes it in its constructor or setter under the same null check, and toBundle writes it back.
 * Every instance is made either through one of these checks or by copying an instance that passed
 * them, so every object holds a non-null recentlyPlayed.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class RecentlyPlayedFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RecentlyPlayedFragmentArgs() {
  }

  private RecentlyPlayedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecentlyPlayedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecentlyPlayedFragmentArgs __result = new RecentlyPlayedFragmentArgs();
    // Sets this class's loader on the bundle before the read, so values it unparcels resolve
    // against the app's classes.
    bundle.setClassLoader(RecentlyPlayedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recentlyPlayed")) {
      String recentlyPlayed;
      recentlyPlayed = bundle.getString("recentlyPlayed");
      // A key present with a null value is refused as well as an absent one, which is what lets
      // getRecentlyPlayed keep its non-null promise.
      if (recentlyPlayed == null) {
        throw new IllegalArgumentException("Argument \"recentlyPlayed\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recentlyPlayed", recentlyPlayed);
    } else {
      throw new IllegalArgumentException("Required argument \"recentlyPlayed\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRecentlyPlayed() {
    return (String) arguments.get("recentlyPlayed");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so the string is always written, and fromBundle on the result
    // returns an equal object.
    if (arguments.containsKey("recentlyPlayed")) {
      String recentlyPlayed = (String) arguments.get("recentlyPlayed");
      __result.putString("recentlyPlayed", recentlyPlayed);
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
    RecentlyPlayedFragmentArgs that = (RecentlyPlayedFragmentArgs) object;
    // For two instances of this class the presence check always matches, so equality rests on the
    // String.equals comparison that follows.
    if (arguments.containsKey("recentlyPlayed") != that.arguments.containsKey("recentlyPlayed")) {
      return false;
    }
    if (getRecentlyPlayed() != null ? !getRecentlyPlayed().equals(that.getRecentlyPlayed()) : that.getRecentlyPlayed() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 plus the string's hash. For example, "ab" (hash 3105) gives 3136.
    result = 31 * result + (getRecentlyPlayed() != null ? getRecentlyPlayed().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecentlyPlayedFragmentArgs{"
        + "recentlyPlayed=" + getRecentlyPlayed()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this builder leave the original unchanged.
     */
    public Builder(RecentlyPlayedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The value is required up front, so no builder can produce an instance without it.
     */
    public Builder(@NonNull String recentlyPlayed) {
      if (recentlyPlayed == null) {
        throw new IllegalArgumentException("Argument \"recentlyPlayed\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recentlyPlayed", recentlyPlayed);
    }

    @NonNull
    public RecentlyPlayedFragmentArgs build() {
      RecentlyPlayedFragmentArgs result = new RecentlyPlayedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRecentlyPlayed(@NonNull String recentlyPlayed) {
      if (recentlyPlayed == null) {
        throw new IllegalArgumentException("Argument \"recentlyPlayed\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recentlyPlayed", recentlyPlayed);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRecentlyPlayed() {
      return (String) arguments.get("recentlyPlayed");
    }
  }
}
