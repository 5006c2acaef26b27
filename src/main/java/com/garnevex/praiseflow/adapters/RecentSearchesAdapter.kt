/*
 * Shows the user's recent search entries. Each entry carries one of album, artist, playlist or
 * song, and the first one that is non-null, checked in that order, decides what the row displays.
 * Binding fills a title, a subtitle and cover art. A tap on the row either navigates through
 * MainActivity's navController or plays the song through AfPlayer, and a tap on the close icon
 * removes the entry from the list. The context must be a MainActivity for navigation to work, and
 * removals change the same ArrayList object that was passed in.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.bumptech.glide.Glide
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.RecentSearchModel

/**
 * The list is held by reference, so close taps shrink the caller's ArrayList too, and getItemCount
 * follows its current size.
 */
class RecentSearchesAdapter(private val context: Context, private var list: ArrayList<RecentSearchModel>) :
    RecyclerView.Adapter<RecentSearchesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recent_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItemCount is list.size, so with an empty list no rows are bound and this branch only
        // logs.
        if (list.isEmpty()) {
            println("empty recents")
        } else {
            try {
                // The order album, artist, playlist, song sets precedence, so an entry holding
                // both an album and a song shows as an album. If none of the four is set, the
                // holder's views are left as they were.
                if (list[position].album != null) {
                    holder.recent.text = list[position].album?.title
                    // A null publisher goes through the string template as the text "null", giving
                    // "Album • null".
                    holder.sub_recent.text = "Album • ${list[position].album?.publisher?.name}"
                    Glide.with(context).load(list[position].album?.thumbnail)
                        .into(holder.art)
                } else if (list[position].artist != null) {
                    holder.recent.text = list[position].artist?.name
                    holder.sub_recent.text = "Artist"
                    Glide.with(context).load(list[position].artist?.avatar)
                        .into(holder.art)
                } else if (list[position].playlist != null) {
                    holder.recent.text = list[position].playlist?.name
                    holder.sub_recent.text = "Playlist"
                    Glide.with(context).load(list[position].playlist?.thumbnail)
                        .into(holder.art)
                } else if (list[position].song != null) {
                    holder.recent.text = list[position].song?.title
                    holder.sub_recent.text = "Song • ${list[position].song?.publisher?.name}"
                    Glide.with(context).load(list[position].song?.thumbnail)
                        .into(holder.art)
                }
            } catch (e: Exception) {
                // Any exception while filling the row is logged, and the click handlers below are
                // still attached.
                Log.e("Exception", e.message!!)
            }
            // The handler tests the same chain in the same order as the display code, so a tap
            // acts on the type the row shows. position is the value captured at bind time.
            holder.layout.setOnClickListener{
                if (list[position].album != null) {
                    val id = list[position].album?.albumId
                    println(id)
                    // A null albumId becomes the string "null" through toString, so the key is
                    // always present.
                    val bundle = Bundle()
                    (context as MainActivity).navController.navigate(
                        R.id.action_action_search_to_albumDetailFragment,
                        bundle.apply {
                            putString(
                                "album_id", list[position].album?.albumId.toString()
                            )
                        })
                } else if (list[position].artist != null) {
                    val bundle = Bundle()
                    (context as MainActivity).navController.navigate(
                        R.id.action_action_search_to_artistsDetailsFragment,
                        bundle.apply {
                            putString(
                                "artist_id", list[position].artist?.id.toString()
                            )
                        })
                } else if (list[position].playlist != null) {
                    // Playlists reuse the album-detail action but pass their id under
                    // "playlist_id" instead of "album_id".
                    val bundle = Bundle()
                    (context as MainActivity).navController.navigate(
                        R.id.action_action_search_to_albumDetailFragment,
                        bundle.apply {
                            putString(
                                "playlist_id", list[position].playlist?.id.toString()
                            )
                        })
                } else if (list[position].song != null) {
                    // Builds a queue with a single song, and index 0 in playMusic starts that
                    // song.
                    val songs = arrayListOf<SongInfo>()
                    try {
                        println(list[position].song?.title)
                        songs.add(SongInfo().apply {
                            // Each !! throws a NullPointerException when its field is missing. The
                            // catch below then logs it and nothing is played.
                            songName = list[position].song?.title!!
                            songId = list[position].song?.audioId.toString()
                            artist = list[position].song?.publisher?.name!!
                            songCover = list[position].song?.thumbnail!!
                            albumId = list[position].song?.albumId
                            songUrl = list[position].song?.audioLocation!!
                        })
                        AfPlayer.with().playMusic(songs, 0)
                    } catch (e: Exception) {
                        Log.e("Exception", e.stackTraceToString())
                    }
                }

            }

            // All four branches remove the entry the same way, so only an entry with none of the
            // four set stays in the list.
            holder.close.setOnClickListener{
                if (list[position].album != null) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    // After the removal animation, a full rebind refreshes every row's captured
                    // position. Without it, the rows after the removed one would still act on
                    // their old indexes.
                    notifyDataSetChanged()
                } else if (list[position].artist != null) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                } else if (list[position].playlist != null) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                } else if (list[position].song != null) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Looks up the child views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recent: TextView = itemView.findViewById(R.id.recent_text)
        val sub_recent: TextView = itemView.findViewById(R.id.sub_recent_text)
        val close: ImageView = itemView.findViewById(R.id.close)
        /**
         * The container id comes from the navigation-ui R class, not the app's R.
         */
        val layout: RelativeLayout = itemView.findViewById(androidx.navigation.ui.R.id.container)
        val art: ImageView = itemView.findViewById(R.id.art)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
