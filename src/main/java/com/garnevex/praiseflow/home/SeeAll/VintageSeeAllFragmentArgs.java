/*
 * Carries one required string argument, vintage, to the vintage see-all screen. fromBundle
 * extracts it and throws IllegalArgumentException if the key is absent or mapped to null. Builder
 * needs it at construction and re-checks it in setVintage, and toBundle writes it back under the
 * same key. Since every instance is built through one of these checks or copied from one that
 * passed them, getVintage never yields null.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class VintageSeeAllFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VintageSeeAllFragmentArgs() {
  }

  private VintageSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VintageSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VintageSeeAllFragmentArgs __result = new VintageSeeAllFragmentArgs();
    // Attaches this class's loader to the bundle before the lookup, so unparcelled values resolve
    // against the app's classes.
    bundle.setClassLoader(VintageSeeAllFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vintage")) {
      String vintage;
      vintage = bundle.getString("vintage");
      // An explicit null under the key is treated like a missing key, keeping the non-null
      // contract of getVintage.
      if (vintage == null) {
        throw new IllegalArgumentException("Argument \"vintage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vintage", vintage);
    } else {
      throw new IllegalArgumentException("Required argument \"vintage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVintage() {
    return (String) arguments.get("vintage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for an instance, so the bundle always gets the vintage string and fromBundle can
    // read it back.
    if (arguments.containsKey("vintage")) {
      String vintage = (String) arguments.get("vintage");
      __result.putString("vintage", vintage);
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
    VintageSeeAllFragmentArgs that = (VintageSeeAllFragmentArgs) object;
    // Both instances always hold the key, so only the string comparison below can make them
    // unequal.
    if (arguments.containsKey("vintage") != that.arguments.containsKey("vintage")) {
      return false;
    }
    if (getVintage() != null ? !getVintage().equals(that.getVintage()) : that.getVintage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, vintage "b" (hash 98) gives 31 + 98 = 129.
    result = 31 * result + (getVintage() != null ? getVintage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VintageSeeAllFragmentArgs{"
        + "vintage=" + getVintage()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's map, so later setVintage calls leave the source instance as it was.
     */
    public Builder(VintageSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requiring vintage at construction guarantees build() always has it.
     */
    public Builder(@NonNull String vintage) {
      if (vintage == null) {
        throw new IllegalArgumentException("Argument \"vintage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vintage", vintage);
    }

    @NonNull
    public VintageSeeAllFragmentArgs build() {
      VintageSeeAllFragmentArgs result = new VintageSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVintage(@NonNull String vintage) {
      if (vintage == null) {
        throw new IllegalArgumentException("Argument \"vintage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vintage", vintage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVintage() {
      return (String) arguments.get("vintage");
    }
  }
}
