/*
 * Carries the one required string argument "custom" between a Bundle and typed code. fromBundle
 * accepts a bundle only if it holds a non-null "custom" and throws IllegalArgumentException
 * otherwise; toBundle writes the value back under the same key, so the two round-trip. The Builder
 * starts from a value or from existing args, and build copies its map into a new instance. equals
 * and hashCode look only at the value.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class CustomAPISeeAllFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the getters cast values back to String.
   */
  private final HashMap arguments = new HashMap();

  private CustomAPISeeAllFragmentArgs() {
  }

  private CustomAPISeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CustomAPISeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CustomAPISeeAllFragmentArgs __result = new CustomAPISeeAllFragmentArgs();
    // Lets the bundle unparcel its contents with this class's loader before any key is read.
    bundle.setClassLoader(CustomAPISeeAllFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw, so every instance from here holds a non-null
    // value.
    if (bundle.containsKey("custom")) {
      String custom;
      custom = bundle.getString("custom");
      if (custom == null) {
        throw new IllegalArgumentException("Argument \"custom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("custom", custom);
    } else {
      throw new IllegalArgumentException("Required argument \"custom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCustom() {
    return (String) arguments.get("custom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance is made by fromBundle or build, both of which hold the key, so the value is
    // always written.
    if (arguments.containsKey("custom")) {
      String custom = (String) arguments.get("custom");
      __result.putString("custom", custom);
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
    CustomAPISeeAllFragmentArgs that = (CustomAPISeeAllFragmentArgs) object;
    if (arguments.containsKey("custom") != that.arguments.containsKey("custom")) {
      return false;
    }
    if (getCustom() != null ? !getCustom().equals(that.getCustom()) : that.getCustom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "a", whose hashCode is 97, this gives 31 + 97 = 128.
    result = 31 * result + (getCustom() != null ? getCustom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CustomAPISeeAllFragmentArgs{"
        + "custom=" + getCustom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CustomAPISeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String custom) {
      if (custom == null) {
        throw new IllegalArgumentException("Argument \"custom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("custom", custom);
    }

    @NonNull
    public CustomAPISeeAllFragmentArgs build() {
      // The map is copied, so later setCustom calls on this builder leave a built instance
      // unchanged.
      CustomAPISeeAllFragmentArgs result = new CustomAPISeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCustom(@NonNull String custom) {
      if (custom == null) {
        throw new IllegalArgumentException("Argument \"custom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("custom", custom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCustom() {
      return (String) arguments.get("custom");
    }
  }
}
