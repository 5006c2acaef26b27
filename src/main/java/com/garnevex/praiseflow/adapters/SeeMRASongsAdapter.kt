/*
 * Shows songs in a full-width list, with cover art, title and publisher name; the title and
 * publisher are parsed as HTML. The holder keeps no references, so every view is looked up again
 * on each bind. Each row's overflow button opens a popup built from the artist menu, and picking
 * an item shows only a toast with that item's title.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.SongObj
import com.garnevex.praiseflow.utils.Extentions
import com.garnevex.praiseflow.utils.showToast

class SeeMRASongsAdapter(val context: Context, private val smItem: ArrayList<SongObj>) :
    RecyclerView.Adapter<SeeMRASongsAdapter.RecentlyAddedSongViewHolder>() {

    /**
     * Holds no fields; onBindViewHolder works directly on itemView.
     */
    inner class RecentlyAddedSongViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentlyAddedSongViewHolder {
        return RecentlyAddedSongViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.content_list_item_full, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecentlyAddedSongViewHolder, position: Int) {
        holder.itemView.apply {
            // position indexes smItem directly, so the list must not change without the adapter
            // being notified.
            val item = smItem[position]
            Extentions.loadImage(findViewById(R.id.cover_art_img_view), item.thumbnail)
            findViewById<TextView>(R.id.title_text_view).text = Html.fromHtml(item.title,Html.FROM_HTML_MODE_COMPACT)
            // Every SongObj must have a publisher, or the !! throws here and binding fails.
            findViewById<TextView>(R.id.creator_text_view_ply).text = Html.fromHtml(item.publisher!!.name, Html.FROM_HTML_MODE_COMPACT)
            // The listener is replaced on each bind, so the popup always belongs to the row
            // currently shown.
            findViewById<ImageButton>(R.id.imageButton_ply).setOnClickListener {
                // Anchoring to the button makes the popup open next to that row's overflow icon.
                val popup = PopupMenu(context, findViewById<ImageButton>(R.id.imageButton_ply))
                popup.menuInflater.inflate(R.menu.artist_popup_menu, popup.menu)
                popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                    context?.showToast(menuItem.title.toString())
                    // Returning true marks the menu click as handled.
                    true
                }
                popup.show()
            }
        }
    }

    /**
     * The count follows smItem directly, with no empty-state row.
     */
    override fun getItemCount(): Int {
        return smItem.size
    }
}
