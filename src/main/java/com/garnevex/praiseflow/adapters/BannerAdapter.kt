package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.BannerObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * The banners of a banner section, one under another; a tap opens what the banner points at.
 */
class BannerAdapter(
    val activity: Activity,
    private val bannerItem: ArrayList<BannerObj>,
    private val fromType: String
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = bannerItem[position]
        holder.itemView.apply {
            findViewById<ImageView>(R.id.banner_iv).loadImage(item.image_url)
            findViewById<TextView>(R.id.banner_title).text =
                Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            setOnClickListener {
                openReference(activity, fromType, item.reference, item.reference_id, item.title, item.image_url)
            }
        }
    }

    override fun getItemCount(): Int = bannerItem.size
}
