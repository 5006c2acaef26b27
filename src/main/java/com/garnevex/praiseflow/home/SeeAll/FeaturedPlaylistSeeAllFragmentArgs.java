/*
 * Holds the required "featuredPlaylists" string for a navigation destination and moves it to and
 * from a Bundle under that same key. fromBundle throws IllegalArgumentException when the key is
 * absent or its value is null, so every instance it returns carries a value; the Builder keeps the
 * same rule when given a string. equals, hashCode and toString all read the value through
 * getFeaturedPlaylists.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class FeaturedPlaylistSeeAllFragmentArgs implements NavArgs {
  /**
   * One entry at most, keyed by the argument's name and cast back to String by the getter.
   */
  private final HashMap arguments = new HashMap();

  private FeaturedPlaylistSeeAllFragmentArgs() {
  }

  private FeaturedPlaylistSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeaturedPlaylistSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FeaturedPlaylistSeeAllFragmentArgs __result = new FeaturedPlaylistSeeAllFragmentArgs();
    bundle.setClassLoader(FeaturedPlaylistSeeAllFragmentArgs.class.getClassLoader());
    // The two failures carry different messages: a present key with null names the null value, a
    // missing key names the absent default.
    if (bundle.containsKey("featuredPlaylists")) {
      String featuredPlaylists;
      featuredPlaylists = bundle.getString("featuredPlaylists");
      if (featuredPlaylists == null) {
        throw new IllegalArgumentException("Argument \"featuredPlaylists\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("featuredPlaylists", featuredPlaylists);
    } else {
      throw new IllegalArgumentException("Required argument \"featuredPlaylists\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFeaturedPlaylists() {
    return (String) arguments.get("featuredPlaylists");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // toBundle(fromBundle(b)) yields a bundle whose featuredPlaylists equals b's.
    if (arguments.containsKey("featuredPlaylists")) {
      String featuredPlaylists = (String) arguments.get("featuredPlaylists");
      __result.putString("featuredPlaylists", featuredPlaylists);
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
    FeaturedPlaylistSeeAllFragmentArgs that = (FeaturedPlaylistSeeAllFragmentArgs) object;
    // Key presence is compared before the values, so the null-aware check below only decides
    // between instances that agree on holding the key.
    if (arguments.containsKey("featuredPlaylists") != that.arguments.containsKey("featuredPlaylists")) {
      return false;
    }
    if (getFeaturedPlaylists() != null ? !getFeaturedPlaylists().equals(that.getFeaturedPlaylists()) : that.getFeaturedPlaylists() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "ab" the string hash is 97 * 31 + 98 = 3105, giving 31 + 3105 = 3136.
    result = 31 * result + (getFeaturedPlaylists() != null ? getFeaturedPlaylists().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // For the value "x" this gives FeaturedPlaylistSeeAllFragmentArgs{featuredPlaylists=x}.
    return "FeaturedPlaylistSeeAllFragmentArgs{"
        + "featuredPlaylists=" + getFeaturedPlaylists()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so changes on the builder do not reach the original args.
     */
    public Builder(FeaturedPlaylistSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String featuredPlaylists) {
      if (featuredPlaylists == null) {
        throw new IllegalArgumentException("Argument \"featuredPlaylists\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("featuredPlaylists", featuredPlaylists);
    }

    @NonNull
    public FeaturedPlaylistSeeAllFragmentArgs build() {
      FeaturedPlaylistSeeAllFragmentArgs result = new FeaturedPlaylistSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFeaturedPlaylists(@NonNull String featuredPlaylists) {
      if (featuredPlaylists == null) {
        throw new IllegalArgumentException("Argument \"featuredPlaylists\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("featuredPlaylists", featuredPlaylists);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFeaturedPlaylists() {
      return (String) arguments.get("featuredPlaylists");
    }
  }
}
