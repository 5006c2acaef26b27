/*
 * Binds SongObj rows to the see-all song layout with cover, HTML-parsed title and publisher's
 * name, and hides the row's options button. A tap rebuilds the whole list as SongInfo entries and
 * starts AfPlayer at the tapped row. The player queue therefore holds every song of the list, in
 * list order.
 */
package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.SongObj
import com.garnevex.praiseflow.utils.loadImage

/**
 * Song rows of a song section or a songs see-all screen; a tap plays the list from that song.
 * The playlist sheet (ndialog, modalbottomsheet) is handed in by the hosting screen.
 */
class SongAdapter(
    val activity: Activity,
    private val list: ArrayList<SongObj>,
    private val fromWhere: String,
    val ndialog: BottomSheetDialog?,
    val modalbottomsheet: View
) : RecyclerView.Adapter<SongAdapter.SongViewHolder>() {

    inner class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        return SongViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.see_all_songs_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.apply {
            // Hidden on every bind, so no row of this adapter offers the options button.
            findViewById<View>(R.id.optionsButton_see_all).visibility = View.GONE
            findViewById<ImageView>(R.id.cover_iv_see_all).loadImage(item.thumbnail)
            findViewById<TextView>(R.id.title_txt_see_all).text =
                Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.creator_txt_see_all).text =
                Html.fromHtml(item.publisher?.name.toString(), Html.FROM_HTML_MODE_COMPACT)
            // Reads the holder's position when the tap happens, not when the row was bound, so the
            // index follows any move of the row.
            setOnClickListener { play(holder.adapterPosition) }
        }
    }

    private fun play(position: Int) {
        // Built fresh on each tap from the current list, so changes to the list appear in the next
        // queue.
        val songs = ArrayList<SongInfo>()
        for (song in list) {
            val info = SongInfo()
            info.songId = song.id.toString()
            // Title and publisher name are parsed from HTML and flattened to plain strings for
            // SongInfo.
            info.songName = Html.fromHtml(song.title, Html.FROM_HTML_MODE_COMPACT).toString()
            info.artist = Html.fromHtml(song.publisher?.name.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
            info.albumId = song.album_id
            info.songCover = song.thumbnail
            info.songUrl = song.audio_location
            songs.add(info)
        }
        // position indexes both the adapter and songs, because songs has one entry per list item
        // in the same order. For example, tapping the third row starts playback at songs[2].
        AfPlayer.with().playMusic(songs, position)
    }

    override fun getItemCount(): Int = list.size
}
