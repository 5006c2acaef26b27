/*
 * Lists the songs of a play queue, showing the title, artist and cover of each SongInfo and
 * marking the one whose id matches AfPlayer's now-playing song with an equalizer image. Tapping a
 * row asks AfPlayer to play the whole results list, starting from that row.
 */
package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.garnevex.praiseflow.R

class QueueAdapter(
    private val context: Activity,
    private var results: List<SongInfo>
) :
    RecyclerView.Adapter<QueueAdapter.ViewHolder?>() {

    private val genreIds = ArrayList<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.queue_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.songName.text = results[position].getSongName()
        holder.artistName.text = results[position].getArtist()
        Glide.with(context).load(results[position].getSongCover()).into(holder.image)

        // The highlight is set only at bind time. The else branch hides the equalizer so that a
        // recycled row does not keep it from the song it showed before.
        if(AfPlayer.with().nowPlayingSongId == results[position].songId){
            holder.equalizer.visibility = View.VISIBLE
             Glide.with(context).load(R.drawable.wave).into(holder.equalizer)
        }else {
            holder.equalizer.visibility = View.GONE
        }
        // position is captured when the row is bound, so the click starts from the index the row
        // had at that moment.
        holder.layout.setOnClickListener { v -> AfPlayer.with().playMusic(results, position) }
    }

    override fun getItemCount(): Int {
        return results.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName = itemView.findViewById<TextView>(R.id.title_txt)
        val artistName = itemView.findViewById<TextView>(R.id.creator_txt_sng)
        val image = itemView.findViewById<ImageView>(R.id.cover_iv)
        val equalizer = itemView.findViewById<ImageView>(R.id.equalizer)
        val layout = itemView.findViewById<MaterialCardView>(R.id.container)

    }
}
