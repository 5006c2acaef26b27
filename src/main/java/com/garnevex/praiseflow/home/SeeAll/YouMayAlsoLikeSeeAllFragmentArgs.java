/*
 * Carries one required string argument, like, to the you-may-also-like see-all screen. fromBundle
 * takes it from a Bundle and throws IllegalArgumentException when the key is missing or holds
 * null. Builder requires it when created and checks it again in setLike, and toBundle stores it
 * back under the same key. Every instance passes one of these checks or copies one that did, so
 * getLike never returns null.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class YouMayAlsoLikeSeeAllFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private YouMayAlsoLikeSeeAllFragmentArgs() {
  }

  private YouMayAlsoLikeSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static YouMayAlsoLikeSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    YouMayAlsoLikeSeeAllFragmentArgs __result = new YouMayAlsoLikeSeeAllFragmentArgs();
    // Puts this class's loader on the bundle before reading, so unparcelled values resolve against
    // the app's classes.
    bundle.setClassLoader(YouMayAlsoLikeSeeAllFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("like")) {
      String like;
      like = bundle.getString("like");
      // A null value under the key is rejected just like an absent key, which keeps getLike
      // non-null.
      if (like == null) {
        throw new IllegalArgumentException("Argument \"like\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("like", like);
    } else {
      throw new IllegalArgumentException("Required argument \"like\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLike() {
    return (String) arguments.get("like");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each instance holds the key, so the bundle always receives like and fromBundle on it
    // succeeds.
    if (arguments.containsKey("like")) {
      String like = (String) arguments.get("like");
      __result.putString("like", like);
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
    YouMayAlsoLikeSeeAllFragmentArgs that = (YouMayAlsoLikeSeeAllFragmentArgs) object;
    // This always matches for two instances, leaving the decision to the string comparison that
    // follows.
    if (arguments.containsKey("like") != that.arguments.containsKey("like")) {
      return false;
    }
    if (getLike() != null ? !getLike().equals(that.getLike()) : that.getLike() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, like "c" (hash 99) gives 31 + 99 = 130.
    result = 31 * result + (getLike() != null ? getLike().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "YouMayAlsoLikeSeeAllFragmentArgs{"
        + "like=" + getLike()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so this builder's setters cannot alter the original.
     */
    public Builder(YouMayAlsoLikeSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Because like is demanded here, every builder can build a valid instance.
     */
    public Builder(@NonNull String like) {
      if (like == null) {
        throw new IllegalArgumentException("Argument \"like\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("like", like);
    }

    @NonNull
    public YouMayAlsoLikeSeeAllFragmentArgs build() {
      YouMayAlsoLikeSeeAllFragmentArgs result = new YouMayAlsoLikeSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLike(@NonNull String like) {
      if (like == null) {
        throw new IllegalArgumentException("Argument \"like\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("like", like);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLike() {
      return (String) arguments.get("like");
    }
  }
}
