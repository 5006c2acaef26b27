/*
 * Generic base for the card lists. Subclasses supply only the mapping from their item type to a
 * Card, and the hosting screen supplies the click handler. Lists are handed to differ.submitList,
 * which computes the changes off the main thread and notifies this adapter. Binding and the item
 * count both read differ.currentList.
 */
package com.garnevex.praiseflow.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.utils.loadImage

/**
 * Base of the browse and see-all lists: items are submitted through [differ], each row shows the
 * item's image, title and subtitle (from [card]) in the compact card row, and a tap hands the item
 * to [clicked].
 */
open class CardListAdapter<T : Any>(
    private val clicked: (T) -> Unit,
    private val card: (T) -> Card
) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    /** What a row shows. */
    class Card(val image: String?, val title: String?, val subtitle: String?)

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Both checks use equals, so an item whose fields change counts as a different item. Its old
     * row is removed and a new one inserted, instead of the row being rebound in place.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    /**
     * Public so callers can submit lists through it. The adapter is passed in so the differ can
     * send it the change notifications directly.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.prom_album_playlist_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = differ.currentList[position]
        // A new Card is built on every bind and is not kept.
        val card = card(item)
        holder.itemView.apply {
            loadImage(findViewById(R.id.art_iv_pap), card.image)
            // A null title or subtitle becomes an empty string before parsing, so the row shows
            // blank text.
            findViewById<TextView>(R.id.title_txt_pap).text =
                Html.fromHtml(card.title.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.creator_txt_pap).text =
                Html.fromHtml(card.subtitle.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            // The listener captures the item bound here. A later bind of the recycled row replaces
            // it with a listener for the new item.
            setOnClickListener { clicked(item) }
        }
    }

    override fun getItemCount(): Int = differ.currentList.size
}
