/*
 * Binds slides to the banner_item layout, each with its image and HTML-parsed title. A tap passes
 * the slide's reference type, reference id, title and image URL to openReference. That call opens
 * the album, playlist or artist page, or plays the song. The class is open so BannerAdapter can
 * reuse it unchanged for banners.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.SliderObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * The slides of a slider section, and the banners of a banner section; a tap opens what the slide
 * points at.
 */
open class SliderAdapter(
    val context: Context,
    private val sliderItem: ArrayList<SliderObj>,
    private val fromType: String
) : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        return SliderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val item = sliderItem[position]
        holder.itemView.apply {
            findViewById<ImageView>(R.id.banner_iv).loadImage(item.image_url)
            findViewById<TextView>(R.id.banner_title).text =
                Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            setOnClickListener {
                // fromType is passed through, so the pages openReference opens use the discover,
                // browse or see-all action that fits this list.
                openReference(context, fromType, item.reference, item.reference_id, item.title, item.image_url)
            }
        }
    }

    override fun getItemCount(): Int = sliderItem.size
}
