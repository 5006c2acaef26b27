/*
 * Shows songs as checkbox rows and records which ones are picked in an addedSongs list shared with
 * the creator. A tick adds a copy of the row's song and an untick removes it. onCreateViewHolder
 * inflates see_all_songs_item. onBindViewHolder swaps the options button for the checkbox, fills
 * the title, thumbnail and publisher name, and then sets the box from addedSongs before attaching
 * a new listener. No exception is caught here, so a failing bind throws to RecyclerView.
 */
package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.SongItem
import com.garnevex.praiseflow.utils.SessionManager

/**
 * Takes the songs to show and the shared selection list. Only addedSongs is ever changed here, in
 * place, so whoever passed it in sees each pick.
 */
class AddSongAdapter(private var context:Activity, private var results:ArrayList<SongItem>, private var addedSongs:ArrayList<SongItem>):
    RecyclerView.Adapter<AddSongAdapter.ViewHolder>() {

    val sessionManager = SessionManager(context)

    /**
     * Each child view is looked up once, when the row is created, and reused on every bind of that
     * row.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

        val container:RelativeLayout = itemView.findViewById(R.id.song_item)
        val title: TextView = itemView.findViewById(R.id.title_txt_see_all)
        val subtitle: TextView = itemView.findViewById(R.id.creator_txt_see_all)
        val image: ImageView = itemView.findViewById(R.id.cover_iv_see_all)
        val more: ImageButton = itemView.findViewById(R.id.optionsButton_see_all)
        val checkBox:AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.see_all_songs_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These are set on every bind because a recycled row otherwise keeps the visibility it had
        // for the song it showed last.
        holder.more.visibility = View.GONE
        holder.checkBox.visibility = View.VISIBLE

        holder.title.text = Html.fromHtml(
            results?.get(position)?.title,
            Html.FROM_HTML_MODE_COMPACT
        )
        // Glide ties the image load to the activity's lifecycle and puts the thumbnail into the
        // cover view.
        Glide.with(context).load(results?.get(position)?.thumbnail).into(holder.image)

        // If publisher or its "name" entry is absent, the subtitle is left empty.
        holder.subtitle.text = Html.fromHtml(
            results?.get(position)?.publisher?.get("name")?.toString().orEmpty(),
            Html.FROM_HTML_MODE_COMPACT
        )
        // Builds a fresh SongItem from all of this song's fields. The contains check and the
        // remove below compare it with equals, so it finds an earlier stored copy of the same song
        // only if SongItem equality compares those fields.
        val item = SongItem(			                   results?.get(position)?.id,
                                    results?.get(position)?.user_id,
                                    results?.get(position)?.audio_id,
                                    results?.get(position)?.title,
                                    results?.get(position)?.features,
                                    results?.get(position)?.description,
                                    results?.get(position)?.thumbnail,
                                    results?.get(position)?.explicit,
                                    results?.get(position)?.artist_id,
                                    results?.get(position)?.album_id,
                                    results?.get(position)?.duration,
                                    results?.get(position)?.audio_location,
                                    results?.get(position)?.time,
                                    results?.get(position)?.publisher,
                                    results?.get(position)?.time_formatted,
                                    results?.get(position)?.album_name,
                                    results?.get(position)?.fire,
                                    results?.get(position)?.released,
                                    results?.get(position)?.release_date
            )

        // A reused row shows this song's own check; the old listener is dropped first, so setting
        // it adds or removes nothing.
        holder.checkBox.setOnCheckedChangeListener(null)
        // The box starts ticked exactly when an equal song is already in addedSongs.
        holder.checkBox.isChecked = addedSongs.contains(item)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // add does not look for an existing equal entry before appending.
                addedSongs.add(item)

            } else {
                // Removes only the first entry equal to item; when nothing matches, the list is
                // unchanged.
                addedSongs.remove(item)
            }

        }

    }

    override fun getItemCount(): Int {
        // The row count is the size of results; addedSongs does not change it.
        return results.size
    }

}
