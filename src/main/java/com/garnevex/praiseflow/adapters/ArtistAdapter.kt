/*
 * Binds a section's artists to the shared album/playlist card row, showing each avatar and name
 * with the creator line hidden. A tap hands the artist id to navigateFrom, which chooses the
 * discover, browse or see-all action to the artist details page from fromType. The list is read as
 * given; the adapter never changes it.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.PublisherArtistObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * Artists of a section or of its see-all screen; a tap opens the artist page.
 */
class ArtistAdapter(
    val context: Context,
    private val artistItem: ArrayList<PublisherArtistObj>,
    private val fromType: String
) : RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder>() {

    inner class ArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        return ArtistViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.prom_album_playlist_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        val item = artistItem[position]
        holder.itemView.apply {
            loadImage(findViewById(R.id.art_iv_pap), item.avatar)
            // Names are parsed as HTML, so entities and simple tags render as text instead of
            // showing as markup.
            findViewById<TextView>(R.id.title_txt_pap).text =
                Html.fromHtml(item.name, Html.FROM_HTML_MODE_COMPACT)
            // Hidden on every bind, because the shared row layout has a creator line that artists
            // have no value for.
            findViewById<TextView>(R.id.creator_txt_pap).visibility = View.GONE
            setOnClickListener {
                // The id goes as a string under "artist_id", the same key openReference uses for
                // artist references.
                navigateFrom(
                    context, fromType, R.id.action_discoverMenuItem_to_artistsDetailsFragment,
                    R.id.action_browseMenuItem_to_artistsDetailsFragment,
                    R.id.action_artistFragmentSeeAllFragment_to_artistsDetailsFragment,
                    bundleOf("artist_id" to item.id.toString())
                )
            }
        }
    }

    override fun getItemCount(): Int = artistItem.size
}
