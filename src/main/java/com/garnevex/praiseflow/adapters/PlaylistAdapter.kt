/*
 * Binds a section's playlists to the shared card row: thumbnail, HTML-parsed name, and the
 * publisher's name as the creator line. A tap calls navigateFrom with the album-detail actions for
 * discover, browse and see-all. The bundle carries the playlist id, name, thumbnail, publisher
 * name and the caller's fromType. openReference sends playlists to the same actions with the same
 * "playlist_id" key, and sends albums there with "album_id".
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.PlaylistObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * Playlists of a section; a tap opens the playlist on the album page.
 */
class PlaylistAdapter(
    val context: Context,
    private val playlistItem: ArrayList<PlaylistObj>,
    private val fromType: String
) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {

    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        return PlaylistViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.prom_album_playlist_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val item = playlistItem[position]
        holder.itemView.apply {
            loadImage(findViewById(R.id.art_iv_pap), item.thumbnail_ready)
            findViewById<TextView>(R.id.title_txt_pap).text =
                Html.fromHtml(item.name, Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.creator_txt_pap).text =
                Html.fromHtml(item.publisher?.name.toString(), Html.FROM_HTML_MODE_COMPACT)
            setOnClickListener {
                // fromType both chooses which action navigateFrom takes and travels in the bundle,
                // so the destination receives the same value.
                navigateFrom(
                    context, fromType, R.id.action_discoverMenuItem_to_albumDetailFragment,
                    R.id.action_browseMenuItem_to_albumDetailFragment,
                    R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment,
                    bundleOf(
                        "playlist_id" to item.id.toString(), "fromType" to fromType,
                        "name" to item.name, "thumbnail" to item.thumbnail_ready,
                        "username" to item.publisher?.name
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = playlistItem.size
}
