/*
 * Lists the navigation moves out of the album detail screen. Two local actions need an id and are
 * built as nested NavDirections classes; the app-wide actions are delegated unchanged to
 * NavGraphDirections. Each nested class holds its one argument in a private map and rejects null
 * both in the constructor and in the setter. getArguments turns that argument into a fresh Bundle
 * whenever the NavController asks for it. Equality and hashing cover both the argument and the
 * action id.
 */
package com.garnevex.praiseflow.detailPages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garnevex.praiseflow.NavGraphDirections;
import com.garnevex.praiseflow.R;

import java.util.HashMap;

public class AlbumDetailFragmentDirections {
  private AlbumDetailFragmentDirections() {
  }

  /**
   * Fails fast with IllegalArgumentException on a null artistId, before any navigation is
   * attempted.
   */
  @NonNull
  public static ActionAlbumDetailFragmentToArtistsDetailsFragment actionAlbumDetailFragmentToArtistsDetailsFragment(
      @NonNull String artistId) {
    return new ActionAlbumDetailFragmentToArtistsDetailsFragment(artistId);
  }

  /**
   * Targets the album detail screen itself, so one album page can open another; the id travels
   * under "album_id", the key that AlbumDetailFragmentArgs.fromBundle requires.
   */
  @NonNull
  public static ActionAlbumDetailFragmentToAlbumDetailFragment actionAlbumDetailFragmentToAlbumDetailFragment(
      @NonNull String albumId) {
    return new ActionAlbumDetailFragmentToAlbumDetailFragment(albumId);
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return NavGraphDirections.actionGlobalDiscoverFragment();
  }

  /**
   * No null check here; recentSongs reaches NavGraphDirections exactly as given.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalBrowseFragment actionGlobalBrowseFragment(
      String recentSongs) {
    return NavGraphDirections.actionGlobalBrowseFragment(recentSongs);
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return NavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSearchFragment() {
    return NavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreFragment() {
    return NavGraphDirections.actionGlobalMoreFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAuthenticationActivity() {
    return NavGraphDirections.actionGlobalAuthenticationActivity();
  }

  @NonNull
  public static NavDirections actionGlobalFullPlayerFragment() {
    return NavGraphDirections.actionGlobalFullPlayerFragment();
  }

  /**
   * Can only be created through the outer factory method because the constructor is private;
   * setArtistId returns this, so a changed id can be chained before navigating.
   */
  public static class ActionAlbumDetailFragmentToArtistsDetailsFragment implements NavDirections {
    /**
     * Maps "artist_id" to a String; raw types mean the getters cast on read.
     */
    private final HashMap arguments = new HashMap();

    private ActionAlbumDetailFragmentToArtistsDetailsFragment(@NonNull String artistId) {
      if (artistId == null) {
        throw new IllegalArgumentException("Argument \"artist_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("artist_id", artistId);
    }

    @NonNull
    public ActionAlbumDetailFragmentToArtistsDetailsFragment setArtistId(@NonNull String artistId) {
      if (artistId == null) {
        throw new IllegalArgumentException("Argument \"artist_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("artist_id", artistId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so edits made to a returned Bundle never reach this
      // object's map.
      Bundle __result = new Bundle();
      // The key is always present after construction, so this branch always runs; the value lands
      // under the same key that ArtistsDetailsFragmentArgs.fromBundle reads.
      if (arguments.containsKey("artist_id")) {
        String artistId = (String) arguments.get("artist_id");
        __result.putString("artist_id", artistId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_albumDetailFragment_to_artistsDetailsFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getArtistId() {
      return (String) arguments.get("artist_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAlbumDetailFragmentToArtistsDetailsFragment that = (ActionAlbumDetailFragmentToArtistsDetailsFragment) object;
      if (arguments.containsKey("artist_id") != that.arguments.containsKey("artist_id")) {
        return false;
      }
      // Compares ids with null handling, then compares action ids, which always match for two
      // instances of this class.
      if (getArtistId() != null ? !getArtistId().equals(that.getArtistId()) : that.getArtistId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an id with hash h the result is 31 * (31 + h) + actionId; for id "a" that is 31 * 128
      // + actionId, or 3968 + actionId.
      result = 31 * result + (getArtistId() != null ? getArtistId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the numeric action id, not its resource name.
      return "ActionAlbumDetailFragmentToArtistsDetailsFragment(actionId=" + getActionId() + "){"
          + "artistId=" + getArtistId()
          + "}";
    }
  }

  /**
   * Has the same shape as the artist action but carries "album_id", so the album detail screen
   * receives a new id through getArguments.
   */
  public static class ActionAlbumDetailFragmentToAlbumDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAlbumDetailFragmentToAlbumDetailFragment(@NonNull String albumId) {
      if (albumId == null) {
        throw new IllegalArgumentException("Argument \"album_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("album_id", albumId);
    }

    @NonNull
    public ActionAlbumDetailFragmentToAlbumDetailFragment setAlbumId(@NonNull String albumId) {
      if (albumId == null) {
        throw new IllegalArgumentException("Argument \"album_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("album_id", albumId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("album_id")) {
        String albumId = (String) arguments.get("album_id");
        // Written under "album_id"; if the receiving side found that key missing,
        // AlbumDetailFragmentArgs.fromBundle would throw.
        __result.putString("album_id", albumId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_albumDetailFragment_to_albumDetailFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAlbumId() {
      return (String) arguments.get("album_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAlbumDetailFragmentToAlbumDetailFragment that = (ActionAlbumDetailFragmentToAlbumDetailFragment) object;
      if (arguments.containsKey("album_id") != that.arguments.containsKey("album_id")) {
        return false;
      }
      if (getAlbumId() != null ? !getAlbumId().equals(that.getAlbumId()) : that.getAlbumId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same formula as the artist action: 31 * (31 + h) + actionId for an album id with hash h.
      result = 31 * result + (getAlbumId() != null ? getAlbumId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAlbumDetailFragmentToAlbumDetailFragment(actionId=" + getActionId() + "){"
          + "albumId=" + getAlbumId()
          + "}";
    }
  }
}
