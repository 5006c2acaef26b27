/*
 * Carries the two optional string arguments, type and recentSongs, that navigation hands to the
 * recently added songs see-all screen. fromBundle reads them from a Bundle, toBundle writes them
 * back, and Builder assembles a value in code; all three use the same string keys in a HashMap.
 * Either argument may be null, and a missing key never makes a read or write throw.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class RecentlyAddedSongsSeeAllFragmentArgs implements NavArgs {
  /**
   * Holds each argument under its Bundle key. A key present with a null value and an absent key
   * read the same through the getters, which return null for both, but equals tells them apart.
   */
  private final HashMap arguments = new HashMap();

  private RecentlyAddedSongsSeeAllFragmentArgs() {
  }

  private RecentlyAddedSongsSeeAllFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later setter calls on that Builder leave an object already
    // built unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecentlyAddedSongsSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecentlyAddedSongsSeeAllFragmentArgs __result = new RecentlyAddedSongsSeeAllFragmentArgs();
    // Sets this class's loader on the bundle before any read, so any values it unparcels resolve
    // against the app's classes.
    bundle.setClassLoader(RecentlyAddedSongsSeeAllFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      __result.arguments.put("type", type);
    } else {
      // A missing key is stored as null rather than left out, so an object read from any bundle
      // holds both keys. For example, an empty bundle gives type=null and recentSongs=null.
      __result.arguments.put("type", null);
    }
    if (bundle.containsKey("recentSongs")) {
      String recentSongs;
      recentSongs = bundle.getString("recentSongs");
      __result.arguments.put("recentSongs", recentSongs);
    } else {
      __result.arguments.put("recentSongs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRecentSongs() {
    return (String) arguments.get("recentSongs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    } else {
      // Both keys are written even when absent, so fromBundle on the result gets the same values
      // back. For example, Builder().build() becomes a bundle with two null strings.
      __result.putString("type", null);
    }
    if (arguments.containsKey("recentSongs")) {
      String recentSongs = (String) arguments.get("recentSongs");
      __result.putString("recentSongs", recentSongs);
    } else {
      __result.putString("recentSongs", null);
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
    RecentlyAddedSongsSeeAllFragmentArgs that = (RecentlyAddedSongsSeeAllFragmentArgs) object;
    // Key presence is compared before values. An object from an empty Builder holds no keys, so it
    // is not equal to one from fromBundle on an empty bundle, which holds both keys as null, even
    // though their getters and hash codes match.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("recentSongs") != that.arguments.containsKey("recentSongs")) {
      return false;
    }
    if (getRecentSongs() != null ? !getRecentSongs().equals(that.getRecentSongs()) : that.getRecentSongs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds both values into a 31-based hash, with 0 for null. For example, type "a" (hash 97) and
    // a null recentSongs give (31+97)*31+0 = 3968.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getRecentSongs() != null ? getRecentSongs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecentlyAddedSongsSeeAllFragmentArgs{"
        + "type=" + getType()
        + ", recentSongs=" + getRecentSongs()
        + "}";
  }

  /**
   * Starts empty or from a copy of an existing object's map. Both setters accept null and return
   * the builder for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecentlyAddedSongsSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public RecentlyAddedSongsSeeAllFragmentArgs build() {
      RecentlyAddedSongsSeeAllFragmentArgs result = new RecentlyAddedSongsSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public Builder setRecentSongs(@Nullable String recentSongs) {
      this.arguments.put("recentSongs", recentSongs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecentSongs() {
      return (String) arguments.get("recentSongs");
    }
  }
}
