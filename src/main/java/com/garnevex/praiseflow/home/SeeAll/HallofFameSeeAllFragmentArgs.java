/*
 * Wraps the required string argument "hallofFame" for moving between a Bundle and code that reads
 * it by getter. fromBundle checks both that the key exists and that its value is non-null,
 * throwing IllegalArgumentException otherwise, and stores it in a map that the getter, toBundle,
 * equals, hashCode and toString all read. The Builder enforces the same non-null rule, and build
 * hands a copy of its map to the private constructor.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class HallofFameSeeAllFragmentArgs implements NavArgs {
  /**
   * Holds the "hallofFame" key once an instance exists, since both ways to create one put it
   * there.
   */
  private final HashMap arguments = new HashMap();

  private HallofFameSeeAllFragmentArgs() {
  }

  private HallofFameSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HallofFameSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HallofFameSeeAllFragmentArgs __result = new HallofFameSeeAllFragmentArgs();
    // Set before reading so the bundle unparcels its values with this class's loader.
    bundle.setClassLoader(HallofFameSeeAllFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("hallofFame")) {
      String hallofFame;
      hallofFame = bundle.getString("hallofFame");
      if (hallofFame == null) {
        throw new IllegalArgumentException("Argument \"hallofFame\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hallofFame", hallofFame);
    } else {
      throw new IllegalArgumentException("Required argument \"hallofFame\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHallofFame() {
    // Never null for an instance from fromBundle or build, since both paths reject null.
    return (String) arguments.get("hallofFame");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hallofFame")) {
      String hallofFame = (String) arguments.get("hallofFame");
      __result.putString("hallofFame", hallofFame);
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
    HallofFameSeeAllFragmentArgs that = (HallofFameSeeAllFragmentArgs) object;
    // Two args are equal when both hold the same string; identity and class are checked first.
    if (arguments.containsKey("hallofFame") != that.arguments.containsKey("hallofFame")) {
      return false;
    }
    if (getHallofFame() != null ? !getHallofFame().equals(that.getHallofFame()) : that.getHallofFame() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "b", hash 98, this gives 31 + 98 = 129.
    result = 31 * result + (getHallofFame() != null ? getHallofFame().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HallofFameSeeAllFragmentArgs{"
        + "hallofFame=" + getHallofFame()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(HallofFameSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String hallofFame) {
      if (hallofFame == null) {
        throw new IllegalArgumentException("Argument \"hallofFame\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hallofFame", hallofFame);
    }

    @NonNull
    public HallofFameSeeAllFragmentArgs build() {
      // The constructor copies the map, so later setHallofFame calls do not alter this result.
      HallofFameSeeAllFragmentArgs result = new HallofFameSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHallofFame(@NonNull String hallofFame) {
      if (hallofFame == null) {
        throw new IllegalArgumentException("Argument \"hallofFame\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hallofFame", hallofFame);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHallofFame() {
      return (String) arguments.get("hallofFame");
    }
  }
}
