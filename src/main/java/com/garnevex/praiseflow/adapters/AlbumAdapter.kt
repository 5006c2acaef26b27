/*
 * Shows albums as cards. Tapping a card's artwork opens the album detail screen with the album's
 * fields packed into a Bundle. The from and fromType strings fixed at construction pick which
 * navigation action runs, so they have to match the screen hosting the list. onBindViewHolder
 * looks up the creator, artwork and title views on every bind, fills them, and wires the artwork
 * tap through click to nav. nav reaches the NavController by casting the context to MainActivity.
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
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.AlbumObj
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.loadImage

/**
 * context must be a MainActivity, or the cast in nav throws when the first tap comes.
 */
class AlbumAdapter(val context: Context, private val albumItem:ArrayList<AlbumObj>,
                   private val fromType:String, val from: String): RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>()  {

    /**
     * Holds no view references, so every bind looks its views up again on itemView.
     */
    inner class AlbumViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Sets a click listener on the row that reports the holder's adapter position and view type,
     * and returns the holder so calls can be chained.
     */
    private fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(getAdapterPosition(), getItemViewType())
        }
        return this
    }

    private fun click(obj: AlbumObj) {
        nav(obj)
    }

    private fun nav(obj: AlbumObj) {
        // Each tap fetches the NavController again, so it is always the activity's current one.
        var navController = (context as MainActivity).navController
        val bundle = Bundle()
        // The id is turned into text with a string template, so id 42 gives "42" and a null id
        // gives "null".
        bundle.putString("albumID", "${obj.id}")
        bundle.putString("album_id", obj.album_id)
        bundle.putString("fromType", fromType)
        bundle.putString("name", obj.title)
        bundle.putString("description", obj.description)
        bundle.putString("thumbnail", obj.thumbnail)
        bundle.putString("username", obj.publisher?.name)


        // For recently_added_album, both fromType branches use the same action.
        if (from == "recently_added_album") {
            if (fromType == Enums.FromType.discover.toString()) {
                navController.navigate(R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment, bundle)
            } else {
                navController.navigate(R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment, bundle)
            }
        } else if (from == "discover") {
            // For example, from "discover" with fromType equal to
            // Enums.FromType.discover.toString() goes through the discover tab action, and any
            // other fromType goes through the browse tab action.
            if (fromType == Enums.FromType.discover.toString()) {
                navController.navigate(R.id.action_discoverMenuItem_to_albumDetailFragment, bundle)
            } else {
                navController.navigate(R.id.action_browseMenuItem_to_albumDetailFragment, bundle)
            }
        } else {
            // In this branch only "album_detail" and "artist_detail" navigate; any other from
            // value makes the tap do nothing.
            if (fromType == Enums.FromType.discover.toString()) {
                if (from == "album_detail") {
                    navController.navigate(R.id.action_albumDetailFragment_to_albumDetailFragment, bundle)
                } else if (from == "artist_detail") {
                    navController.navigate(R.id.action_artistsDetailsFragment_to_albumDetailFragment, bundle)
                }
            } else {
                if (from == "album_detail") {
                    navController.navigate(R.id.action_albumDetailFragment_to_albumDetailFragment, bundle)
                } else if (from == "artist_detail") {
                    // NavController.navigate throws when the action cannot be taken from the
                    // current destination. Only this branch catches that error and logs it; every
                    // other branch lets it propagate.
                    try {
                        navController.navigate(R.id.action_artistsDetailsFragment_to_albumDetailFragment, bundle)
                    } catch (e:Exception) {
                        Log.e("Exception", "${e.stackTraceToString()}")
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.prom_album_playlist_list_item,
                parent,
                false
            )
        )
    }

    /**
     * The image tap listener is replaced on every bind, so a recycled card always opens the album
     * it shows now.
     */
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val obj = albumItem[position]

            holder.itemView.findViewById<TextView>(R.id.creator_txt_pap).text = Html.fromHtml(
                obj.publisher?.name,
                Html.FROM_HTML_MODE_COMPACT
            )
            val imageView = holder.itemView.findViewById<ImageView>(R.id.art_iv_pap)
            // loadImage is given the view and the thumbnail, and the loading is left to it.
            loadImage(imageView, obj.thumbnail)

            holder.itemView.findViewById<TextView>(R.id.title_txt_pap).text = Html.fromHtml(
                obj.title,
                Html.FROM_HTML_MODE_COMPACT
            )

          // Only the artwork reacts to a tap; the title and creator text do not.
          holder.itemView.findViewById<ImageView>(R.id.art_iv_pap).setOnClickListener {
              click(obj)
          }

    }

    /**
     * One card per entry in albumItem.
     */
    override fun getItemCount(): Int = albumItem.size

}
