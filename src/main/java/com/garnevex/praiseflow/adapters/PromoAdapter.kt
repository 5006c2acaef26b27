/*
 * Shows promo entries as rows of cover art and HTML-formatted titles, and turns a tap on a row
 * into either navigation or playback depending on the entry's reference type. The click listener
 * is attached once per view holder and looks up the tapped item from the live adapter position.
 * clicked then dispatches on the lowercased reference: album, playlist and artist go to nav, which
 * picks a navigation action from fromType, while song waits for the getSong response before
 * playSong hands a SongInfo list to AfPlayer. The context must be a MainActivity, because nav
 * casts it to reach navController and the fragment manager.
 */
package com.garnevex.praiseflow.adapters

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.aftown.aftownplayer.control.RepeatMode
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.detailPages.ArtistsDetailsFragment
import com.garnevex.praiseflow.responses.PromoObj
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.loadImage
import java.util.Locale

/**
 * fromType names the screen hosting the list; nav compares it with Enums.FromType values to pick
 * the navigation action and passes it on in every bundle.
 */
class PromoAdapter(val context: Context, private val promItem: ArrayList<PromoObj>, private val fromType: String): RecyclerView.Adapter<PromoAdapter.PromoAlbumPlaylistViewHolder>() {

    inner class PromoAlbumPlaylistViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    }

    /**
     * Reads the adapter position and view type when the click happens rather than when the holder
     * is created, so a holder rebound to another row reports the row it currently shows.
     */
    private fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(getAdapterPosition(), getItemViewType())
        }
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoAlbumPlaylistViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.prom_album_playlist_list_item, parent, false)
        return PromoAlbumPlaylistViewHolder(view).listen { pos, type ->
            val item = promItem[pos]
            // Lowercasing makes the comparisons in clicked independent of the case of the
            // reference string.
            val current_type = item.reference.lowercase(Locale.getDefault())
            clicked(current_type, item.reference_id, pos, item)
        }

    }

    private fun clicked(current_type: String, reference_id: String, position: Int, item: PromoObj) {
        if (current_type == Enums.Type.album.toString()){
            nav("album_id", reference_id, current_type, item)
        }else if(current_type == Enums.Type.playlist.toString()){
            nav("playlist_id", reference_id, current_type, item)
        }else if (current_type == Enums.Type.song.toString()){
            // For a song, playback starts only when getSong emits exactly "success"; an error just
            // prints its message and nothing plays.
            val resp = AuthenticationActivityKtx.praiseflowService?.getSong(reference_id)
            resp?.doOnError { error ->
                val text = error.message.toString()
                println(text)
            }?.subscribe { n ->
                if (n == "success") {
                    println(n)
                    playSong(position)
                }
            }
        }else if (current_type == Enums.Type.artist.toString()){
            nav("artist_id", reference_id, current_type, item)
        }else if (current_type == Enums.Type.ads.toString()){

        }
    }

    /**
     * Builds a SongInfo for each promo item, taking the id from the item itself and the other
     * fields from getSong, then plays the whole list once. A null publisher leaves the artist empty.
     */
    private fun playSong(position: Int) {
        println("post: $position")
        var songList: ArrayList<SongInfo> = ArrayList()
        for (ind in promItem.indices){
            val getSong = AuthenticationActivityKtx.praiseflowService?.getSong
            if (getSong != null) {
                val songInfo = SongInfo()
                songInfo.setSongName(getSong.title)
                val songId = promItem[ind].id.toString()
                songInfo.setSongId(songId)
                songInfo.setArtist(getSong.publisher?.name.orEmpty())
                songInfo.setAlbumId(getSong.album_id)
                songInfo.setSongCover(getSong.thumbnail)
                songInfo.setSongUrl(getSong.audio_location)
                songList.add(songInfo)
            }
        }
        // position indexes songList, so it matches the tapped row only when every pass of the loop
        // added an entry.
        AfPlayer.with().playMusic(songList, position)
        AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_NONE, false)
    }

    private fun nav(module_id: String, ref_id: String, ref: String, item: PromoObj) {
        val navController = (context as MainActivity).navController
        val bundle = Bundle()
        // Only the artist route uses this bundle, and its single value joins id and source with a
        // comma, so ref_id "42" from discover is stored under artist_id as "42,discover".
        bundle.putString(module_id, "${ref_id},${fromType}")
        if (ref ==  Enums.Type.artist.toString()){
            if (fromType == Enums.FromType.discover.toString()){
                // navigate throws when the current destination has no such action. The fallback
                // then swaps an ArtistsDetailsFragment into R.id.frameLayout with a back stack
                // entry and logs the exception.
                try {
                    navController.navigate(R.id.action_discoverMenuItem_to_artistsDetailsFragment, bundle)
                } catch (e: Exception) {
                    val fragment = ArtistsDetailsFragment().apply {
                        arguments = bundle
                    }
                    (context as MainActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.frameLayout, fragment).addToBackStack(null).commit()
                    Log.e("Exception: ", e.stackTraceToString())
                }
            }else{
                // Any fromType other than discover uses the browse action, with the same fallback.
                try {
                    navController.navigate(R.id.action_browseMenuItem_to_artistsDetailsFragment, bundle)
                } catch (e: Exception) {
                    val fragment = ArtistsDetailsFragment().apply {
                        arguments = bundle
                    }
                    (context as MainActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.frameLayout, fragment).addToBackStack(null).commit()
                    Log.e("Exception: ", e.stackTraceToString())
                }
            }
        }else if(ref ==  Enums.Type.playlist.toString()){
            // Playlists open the same album detail screen as albums, keyed by playlist_id, without
            // albumID or username.
            val b = Bundle().apply {
                putString("playlist_id", ref_id)
                putString("fromType", fromType)
                putString("name", item.reference_title)
                putString("thumbnail", item.image_url)
            }
            // discover and browse have their own actions, and any other fromType uses the action
            // from the recently added see-all screen.
            when (fromType) {
                Enums.FromType.discover.toString() -> {
                    navController.navigate(R.id.action_discoverMenuItem_to_albumDetailFragment, b)
                }
                Enums.FromType.browse.toString() -> {
                    navController.navigate(R.id.action_browseMenuItem_to_albumDetailFragment, b)
                }
                else -> {
                    navController.navigate(R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment, b)
                }
            }
        }else if(ref ==  Enums.Type.album.toString()){
            // Albums carry the reference id as album_id and the promo item's own id as albumID,
            // plus a fixed username.
            val b = Bundle().apply {
                putString("album_id", ref_id)
                putString("fromType", fromType)
                putString("albumID", item.id.toString())
                putString("name", item.reference_title)
                putString("thumbnail", item.image_url)
                putString("username", "aftown")
            }

            when (fromType) {
                Enums.FromType.discover.toString() -> {
                    navController.navigate(R.id.action_discoverMenuItem_to_albumDetailFragment, b)
                }
                Enums.FromType.browse.toString() -> {
                    navController.navigate(R.id.action_browseMenuItem_to_albumDetailFragment, b)
                }
                else -> {
                    navController.navigate(R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment, b)
                }
            }

    }else{
        // clicked never calls nav with a ref other than artist, playlist or album. This branch
        // builds the album bundle without username.
        val b = Bundle().apply {
            putString("album_id", ref_id)
            putString("fromType", fromType)
            putString("albumID", item.id.toString())
            putString("name", item.reference_title)
            putString("thumbnail", item.image_url)
        }
        when (fromType) {
            Enums.FromType.discover.toString() -> {
                navController.navigate(R.id.action_discoverMenuItem_to_albumDetailFragment, b)
            }
            Enums.FromType.browse.toString() -> {
                navController.navigate(R.id.action_browseMenuItem_to_albumDetailFragment, b)
            }
            else -> {
                navController.navigate(R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment, b)
            }
        }
    }
    
}

    override fun onBindViewHolder(holder: PromoAlbumPlaylistViewHolder, position: Int) {
        // Each bind hides the creator line, loads the cover and renders reference_title through
        // Html.fromHtml, so tags and entities show as formatted text rather than raw markup.
        val current_position = promItem[position]
        holder.itemView.apply {
            val promName = current_position.reference_title
            findViewById<TextView>(R.id.creator_txt_pap).visibility = View.GONE
            val image_art = current_position.image_url
            val coverDialogiv: ImageView = holder.itemView.findViewById(R.id.art_iv_pap)
            coverDialogiv.loadImage(image_art)
            findViewById<TextView>(R.id.title_txt_pap).text = Html.fromHtml(promName, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun getItemCount(): Int {
        return promItem.size
    }


}
