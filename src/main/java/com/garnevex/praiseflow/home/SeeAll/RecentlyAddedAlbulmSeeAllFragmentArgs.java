/*
 * Holds two optional string arguments, "type" and "recentAlbum", either of which may be null.
 * fromBundle never throws for a missing key: it stores null instead, so each instance it returns
 * holds both keys. The artist page's albums see-all sends its section string under "type", which
 * getType returns. The Builder starts empty or from existing args, and build copies whatever keys
 * were set.
 */
package com.garnevex.praiseflow.home.SeeAll;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class RecentlyAddedAlbulmSeeAllFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RecentlyAddedAlbulmSeeAllFragmentArgs() {
  }

  private RecentlyAddedAlbulmSeeAllFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecentlyAddedAlbulmSeeAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecentlyAddedAlbulmSeeAllFragmentArgs __result = new RecentlyAddedAlbulmSeeAllFragmentArgs();
    bundle.setClassLoader(RecentlyAddedAlbulmSeeAllFragmentArgs.class.getClassLoader());
    // getString is only called when the key exists; an absent key and a key set to null both end
    // as a stored null.
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", null);
    }
    if (bundle.containsKey("recentAlbum")) {
      String recentAlbum;
      recentAlbum = bundle.getString("recentAlbum");
      __result.arguments.put("recentAlbum", recentAlbum);
    } else {
      __result.arguments.put("recentAlbum", null);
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
  public String getRecentAlbum() {
    return (String) arguments.get("recentAlbum");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Both keys are written, as null when absent, so the resulting bundle has the same keys
    // however the instance was built.
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    } else {
      __result.putString("type", null);
    }
    if (arguments.containsKey("recentAlbum")) {
      String recentAlbum = (String) arguments.get("recentAlbum");
      __result.putString("recentAlbum", recentAlbum);
    } else {
      __result.putString("recentAlbum", null);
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
    RecentlyAddedAlbulmSeeAllFragmentArgs that = (RecentlyAddedAlbulmSeeAllFragmentArgs) object;
    // Key presence counts as well as value: new Builder().build() has no keys and differs from
    // fromBundle of an empty bundle, though both getters return null.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("recentAlbum") != that.arguments.containsKey("recentAlbum")) {
      return false;
    }
    if (getRecentAlbum() != null ? !getRecentAlbum().equals(that.getRecentAlbum()) : that.getRecentAlbum() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With type "a" (hash 97) and no recentAlbum: 31 + 97 = 128, then 31 * 128 + 0 = 3968.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getRecentAlbum() != null ? getRecentAlbum().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecentlyAddedAlbulmSeeAllFragmentArgs{"
        + "type=" + getType()
        + ", recentAlbum=" + getRecentAlbum()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecentlyAddedAlbulmSeeAllFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys; unset arguments read as null.
     */
    public Builder() {
    }

    @NonNull
    public RecentlyAddedAlbulmSeeAllFragmentArgs build() {
      // The map is copied, so setters called after build do not change the result.
      RecentlyAddedAlbulmSeeAllFragmentArgs result = new RecentlyAddedAlbulmSeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public Builder setRecentAlbum(@Nullable String recentAlbum) {
      this.arguments.put("recentAlbum", recentAlbum);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecentAlbum() {
      return (String) arguments.get("recentAlbum");
    }
  }
}
