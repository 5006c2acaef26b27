/*
 * Carries the one required album id that the album detail screen receives. fromBundle reads the id
 * from the navigation Bundle, toBundle writes it back, and the nested Builder creates or copies
 * instances. All state sits in one map keyed by "album_id". Each creation path here either stores
 * a non-null string under that key or throws IllegalArgumentException, so getAlbumId does not meet
 * an absent key in practice.
 */
package com.garnevex.praiseflow.detailPages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AlbumDetailFragmentArgs implements NavArgs {
  /**
   * Keyed by the Bundle key string; raw types mean the value is cast back to String on every read.
   */
  private final HashMap arguments = new HashMap();

  private AlbumDetailFragmentArgs() {
  }

  /**
   * Copies the builder's map instead of keeping a reference to it, so setters called on the
   * builder after build() leave the built instance unchanged.
   */
  private AlbumDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static AlbumDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AlbumDetailFragmentArgs __result = new AlbumDetailFragmentArgs();
    // Sets this app's class loader before any read, so that unparcelling the bundle's contents
    // uses it.
    bundle.setClassLoader(AlbumDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("album_id")) {
      String albumId;
      albumId = bundle.getString("album_id");
      if (albumId == null) {
        throw new IllegalArgumentException("Argument \"album_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("album_id", albumId);
    } else {
      // A missing key is rejected because the argument has no default value; an empty string is
      // still accepted.
      throw new IllegalArgumentException("Required argument \"album_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAlbumId() {
    return (String) arguments.get("album_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("album_id")) {
      String albumId = (String) arguments.get("album_id");
      __result.putString("album_id", albumId);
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
    AlbumDetailFragmentArgs that = (AlbumDetailFragmentArgs) object;
    if (arguments.containsKey("album_id") != that.arguments.containsKey("album_id")) {
      return false;
    }
    // Null-aware comparison; given the key-presence check above, two instances match only when
    // both ids are equal strings.
    if (getAlbumId() != null ? !getAlbumId().equals(that.getAlbumId()) : that.getAlbumId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so an id of "a" (hash 97) gives 31 * 1 + 97 = 128.
    result = 31 * result + (getAlbumId() != null ? getAlbumId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AlbumDetailFragmentArgs{"
        + "albumId=" + getAlbumId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through this builder leave the original instance
     * untouched.
     */
    public Builder(AlbumDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String albumId) {
      if (albumId == null) {
        throw new IllegalArgumentException("Argument \"album_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("album_id", albumId);
    }

    @NonNull
    public AlbumDetailFragmentArgs build() {
      AlbumDetailFragmentArgs result = new AlbumDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAlbumId(@NonNull String albumId) {
      if (albumId == null) {
        throw new IllegalArgumentException("Argument \"album_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("album_id", albumId);
      return this;
    }

    @NonNull
    public String getAlbumId() {
      return (String) arguments.get("album_id");
    }
  }
}
