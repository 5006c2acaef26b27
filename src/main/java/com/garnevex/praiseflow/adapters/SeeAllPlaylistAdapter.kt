/*
 * Lists playlists on a see-all screen, showing each one's thumbnail, title and publisher name.
 * Both title and publisher go through Html.fromHtml. Each row gets a single click listener when
 * its holder is created, and that listener looks up the row's current position only when tapped.
 * The tapped PlaylistObj is then packed into a Bundle and opened in the album-detail destination
 * through MainActivity's navController.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.PlaylistObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * fromType is copied unchanged into every navigation bundle.
 */
class SeeAllPlaylistAdapter(
    val context: Context,
    private val playlistItem: ArrayList<PlaylistObj>,private val fromType: String
) :
    RecyclerView.Adapter<SeeAllPlaylistAdapter.PromoAlbumPlaylistViewHolder>() {
    inner class PromoAlbumPlaylistViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Returns the receiver so onCreateViewHolder can create and wire the holder in one expression.
     */
    private fun <T : RecyclerView.ViewHolder> T.listen(
        event: (position: Int, type: Int) -> Unit
    ): T {
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so a recycled holder reports the row it
            // currently shows.
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }
    private fun clicked(item:PlaylistObj){
        val bundle =  Bundle()
        (context as MainActivity).navController.navigate(
            R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment,
            bundle.apply {
                // The id is sent as a string, with a null id becoming "null".
                putString(
                    "playlist_id", item.id.toString()
                )
                putString("fromType",fromType)
                putString("name",item.name)
                putString("thumbnail",item.thumbnail_ready)
                // A null publisher leaves "username" as null in the bundle.
                putString("username",item.publisher?.name)
            })

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoAlbumPlaylistViewHolder {
        return PromoAlbumPlaylistViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.prom_album_playlist_list_item, parent, false)
        )
            .listen { pos, _ ->
                clicked(playlistItem[pos])
            }
    }

    override fun onBindViewHolder(holder: PromoAlbumPlaylistViewHolder, position: Int) {
        holder.itemView.apply {
            val item = playlistItem[position]
            // Visibility is set on every bind, so a recycled row always shows the creator line.
            findViewById<TextView>(R.id.creator_txt_pap).visibility = View.VISIBLE
            loadImage(findViewById(R.id.art_iv_pap), item.thumbnail_ready)
            // FROM_HTML_MODE_COMPACT renders entities and tags in playlist names and requires API
            // 24 or later.
            findViewById<TextView>(R.id.title_txt_pap).text = Html.fromHtml(item.name,Html.FROM_HTML_MODE_COMPACT)
            // orEmpty turns a missing publisher into an empty line rather than a null passed to
            // fromHtml.
            findViewById<TextView>(R.id.creator_txt_pap).text = Html.fromHtml(item.publisher?.name.orEmpty(),Html.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun getItemCount(): Int {
        return playlistItem.size
    }
}
