/*
 * Carries the required artist id for the artist detail screen. fromBundle reads and validates the
 * id from the incoming Bundle, toBundle writes it back, and the nested Builder creates or copies
 * instances. All state is one map keyed by "artist_id", the same key that
 * ActionAlbumDetailFragmentToArtistsDetailsFragment writes. Each creation path here either stores
 * a non-null string or throws IllegalArgumentException, so getArtistId does not meet an absent key
 * in practice.
 */
package com.garnevex.praiseflow.detailPages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ArtistsDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by the Bundle key string; raw types mean the value is cast back to String on every read.
   */
  private final HashMap arguments = new HashMap();

  private ArtistsDetailsFragmentArgs() {
  }

  /**
   * Copies the builder's map rather than sharing it, so calling setArtistId on the builder after
   * build() does not reach the built instance.
   */
  private ArtistsDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ArtistsDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ArtistsDetailsFragmentArgs __result = new ArtistsDetailsFragmentArgs();
    // Sets this app's class loader before any read, so that unparcelling the bundle's contents
    // uses it.
    bundle.setClassLoader(ArtistsDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("artist_id")) {
      String artistId;
      artistId = bundle.getString("artist_id");
      if (artistId == null) {
        throw new IllegalArgumentException("Argument \"artist_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("artist_id", artistId);
    } else {
      // A missing key is rejected because the argument has no default value; an empty string is
      // still accepted as a valid id.
      throw new IllegalArgumentException("Required argument \"artist_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getArtistId() {
    return (String) arguments.get("artist_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("artist_id")) {
      String artistId = (String) arguments.get("artist_id");
      __result.putString("artist_id", artistId);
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
    ArtistsDetailsFragmentArgs that = (ArtistsDetailsFragmentArgs) object;
    if (arguments.containsKey("artist_id") != that.arguments.containsKey("artist_id")) {
      return false;
    }
    // Null-aware comparison; given the key check above, two instances are equal only when both ids
    // are equal strings.
    if (getArtistId() != null ? !getArtistId().equals(that.getArtistId()) : that.getArtistId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so an id of "b" (hash 98) yields 31 * 1 + 98 = 129.
    result = 31 * result + (getArtistId() != null ? getArtistId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ArtistsDetailsFragmentArgs{"
        + "artistId=" + getArtistId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so edits through this builder never change the original instance.
     */
    public Builder(ArtistsDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String artistId) {
      if (artistId == null) {
        throw new IllegalArgumentException("Argument \"artist_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("artist_id", artistId);
    }

    @NonNull
    public ArtistsDetailsFragmentArgs build() {
      ArtistsDetailsFragmentArgs result = new ArtistsDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null here as well as in the constructor, which keeps the non-null guarantee of
     * getArtistId across every build.
     */
    @NonNull
    public Builder setArtistId(@NonNull String artistId) {
      if (artistId == null) {
        throw new IllegalArgumentException("Argument \"artist_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("artist_id", artistId);
      return this;
    }

    @NonNull
    public String getArtistId() {
      return (String) arguments.get("artist_id");
    }
  }
}
