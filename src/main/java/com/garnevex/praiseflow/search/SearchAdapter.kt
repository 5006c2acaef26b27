/*
 * Shows search results in the recent search row layout and reports taps. For each row,
 * onBindViewHolder takes the text, subtitle and image from whichever of song, album, artist or
 * playlist is set first, in that order, and a tap passes the row's model back to the caller.
 */
package com.garnevex.praiseflow.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.RecentSearchModel
import com.garnevex.praiseflow.utils.loadImage

/**
 * Rows of one search answer, each holding one song, album, artist or playlist; drawn in the
 * recent search row without its close button.
 */
class SearchAdapter(
    private val results: List<RecentSearchModel>,
    private val clicked: (RecentSearchModel) -> Unit
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recent_search_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = results[position]
        holder.itemView.apply {
            // The shared layout's close button serves recent searches, so it is hidden here.
            findViewById<View>(R.id.close).visibility = View.GONE
            // The first non-null title wins; a model holding only a playlist shows the playlist's
            // name.
            findViewById<TextView>(R.id.recent_text).text =
                item.song?.title ?: item.album?.title ?: item.artist?.name ?: item.playlist?.name
            // The subtitle follows the same order; a row that is not a song, album or artist is
            // labelled Playlist.
            findViewById<TextView>(R.id.sub_recent_text).text = when {
                item.song != null -> "Song • ${item.song.publisher?.name}"
                item.album != null -> "Album • ${item.album.publisher?.name}"
                item.artist != null -> "Artist"
                else -> "Playlist"
            }
            loadImage(
                findViewById(R.id.art),
                item.song?.thumbnail ?: item.album?.thumbnail ?: item.artist?.avatar ?: item.playlist?.thumbnail
            )
            // The listener is set again on each bind, so a recycled view reports its current item.
            setOnClickListener { clicked(item) }
        }
    }

    override fun getItemCount(): Int {
        return results.size
    }
}
