/*
 * Builds a scrolling home feed in which each entry of discoverItem becomes one row, and the
 * entry's type string picks the row's layout. getItemViewType maps the type to one of four view
 * types (0 titled section with a nested list, 1 banner list, 2 play-something button, 3 default
 * layout), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. For
 * sections, binding picks a child adapter and layout manager per type for the nested child_rv, and
 * wires a see-more click that navigates through MainActivity's navController. The play-something
 * row turns the entry's songs into SongInfo objects and hands them to AfPlayer. fromType is passed
 * to most child adapters and chooses between the discover and browse navigation actions.
 */
package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.aftown.aftownplayer.control.RepeatMode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.responses.DiscoverObj
import com.garnevex.praiseflow.responses.SongObj
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.SessionManager
import java.util.Locale

/**
 * The see-more handler casts cntext to MainActivity, so this adapter must be created with that
 * activity or a click throws ClassCastException. ndialog and modalbottomsheet are only forwarded
 * to SongAdapter for song sections.
 */
class DiscoverParentAdapter(
    val cntext: Activity,
    private val discoverItem: ArrayList<DiscoverObj>,
    val sessionManager: SessionManager, private val fromType: String, val ndialog: BottomSheetDialog, val modalbottomsheet: View
,
) :
    RecyclerView.Adapter<DiscoverParentAdapter.DiscoverViewHolde>() {
    /**
     * Holds no view references, so every bind looks its views up by id through itemView.
     */
    inner class DiscoverViewHolde(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Compares the entry's type with enum names as exact, case-sensitive strings. For example
     * "banner" gives 1, "play_something" gives 2, and a type outside the known names falls through
     * to 3, whose row onBindViewHolder leaves untouched apart from its margin.
     */
    override fun getItemViewType(position: Int): Int {

        val type = discoverItem[position].type
        /**
         * Default for any type not matched below; onCreateViewHolder inflates
         * discover_parent_item_default for it.
         */
        var viewType = 3

        if (type == Enums.Type.artist.toString() || type == Enums.Type.song.toString() || type == Enums.Type.album.toString() ||
            type == Enums.Type.promo.toString() || type == Enums.Type.slider.toString() || type == Enums.Type.podcast.toString() ||
            type == Enums.Type.playlist.toString()){
            viewType = 0
        }
        else if (type == Enums.Type.banner.toString()){
            viewType = 1
        }
        else if (type == Enums.Type.play_something.toString()){
            viewType = 2
        }
        return viewType
    }

    override
    /**
     * The numbers handled here must stay in step with the values getItemViewType returns, since a
     * mismatch would inflate the wrong layout and later findViewById lookups would return null.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolde {
        val view: View
        val holde: DiscoverViewHolde
        when (viewType) {
            0 -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.discover_parent_item, parent, false)
                holde = DiscoverViewHolde(view)
            }
            1 -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.banner_layout_item, parent, false)
                holde = DiscoverViewHolde(view)
            }

            2 -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.play_something_item, parent, false)
                holde = DiscoverViewHolde(view)
            }

            else -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.discover_parent_item_default, parent, false)
                holde = DiscoverViewHolde(view)
            }
        }
        return holde
    }

    override fun onBindViewHolder(holder: DiscoverViewHolde, i: Int) {
        //adjust item margins
        val obj = discoverItem[i]
        val params =
            holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Both branches write the margin because recycled views move between positions: a view
        // bound as the last row (40) and later reused higher up must be set back to 30.
        if (i == discoverItem.lastIndex) {
            params.bottomMargin = 40
            holder.itemView.layoutParams = params
        } else {
            params.bottomMargin = 30
            holder.itemView.layoutParams = params
        }


        when (holder.itemViewType) {
            0 -> {
                //section with title and child list
                val holder_ =
                    holder.itemView
                // Replaces the literal placeholder "username" with the session's user name before
                // HTML parsing, so a title such as "Welcome back, username" shows the signed-in
                // user's name. The match is case-sensitive.
                if (obj.name.contains("username")) {
                    holder_.findViewById<MaterialTextView>(R.id.title).text =
                        Html.fromHtml(obj.name.replace("username",sessionManager.userName()),Html.FROM_HTML_MODE_COMPACT)
                } else {
                    holder_.findViewById<MaterialTextView>(R.id.title).text =
                        Html.fromHtml(obj.name,Html.FROM_HTML_MODE_COMPACT)
                }
                when {
                    // Slider sections always hide the header row, whatever their content.
                    obj.type == Enums.Type.slider.toString() -> {
                        holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                    }
                    // For promo, artist, song, album and playlist sections, the header is hidden
                    // when the content list is empty and shown with a type icon otherwise. The !!
                    // on each content object throws if the response left that field null.
                    obj.type == Enums.Type.promo.toString() -> {
                        if (obj.promo_content!!.promoObj.size < 1){
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                        }else{
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                            holder_.findViewById<AppCompatImageView>(R.id.icon)
                                .setBackgroundResource(R.drawable.cdplayer)
                        }

                    }
                    // Podcast sections always show the header with the podcast icon, with no check
                    // on their content.
                    obj.type == Enums.Type.podcast.toString() -> {
                        holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                        holder_.findViewById<AppCompatImageView>(R.id.icon)
                            .setBackgroundResource(R.drawable.pod)
                    }
                    obj.type == Enums.Type.artist.toString() -> {
                        if (obj.artist_content!!.publisherArtistObj.size < 1){
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                        }else{
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                            holder_.findViewById<AppCompatImageView>(R.id.icon)
                                .setBackgroundResource(R.drawable.spotlight)
                        }

                    }
                    obj.type == Enums.Type.song.toString() -> {
                        if (obj.song_content!!.songObj.size < 1){
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                        }else{
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                            holder_.findViewById<AppCompatImageView>(R.id.icon)
                                .setBackgroundResource(R.drawable.cdplayer)
                        }
                    }
                    obj.type == Enums.Type.album.toString() -> {
                        if (obj.album_content!!.albumObj.size < 1){
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                        }else{
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                            holder_.findViewById<AppCompatImageView>(R.id.icon)
                                .setBackgroundResource(R.drawable.albums)
                        }
                    }
                    obj.type == Enums.Type.playlist.toString() -> {
                        if (obj.playlist_content!!.playlistObj.isEmpty()) {
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.GONE
                        } else {
                            holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                            holder_.findViewById<AppCompatImageView>(R.id.icon)
                                .setBackgroundResource(R.drawable.pl_playlist)
                        }
                    }
                    else -> {
                        holder_.findViewById<RelativeLayout>(R.id.topLy).visibility = View.VISIBLE
                    }
                }
                // Each branch below assigns a child adapter and also sets the layout manager and
                // adapter on child_rv, so a recycled view is fully rebound for that type.
                var childAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
                //CHECK TYPE >>>> perform adapter population based on type
                when {
                    // Sliders scroll as a single horizontal row.
                    obj.type == Enums.Type.slider.toString() -> {
                        childAdapter =
                            SliderAdapter(
                                holder_.findViewById<RecyclerView>(R.id.child_rv).context,
                                obj.slider_content!!.sliderObj,
                                fromType
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                            LinearLayoutManager(
                                holder_.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )

                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter = childAdapter
                    }
                    obj.type == Enums.Type.artist.toString() -> {
                        childAdapter =
                            ArtistAdapter(
                                holder_.findViewById<RecyclerView>(R.id.child_rv).context,
                                obj.artist_content!!.publisherArtistObj,
                                fromType
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                            LinearLayoutManager(
                                holder_.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )

                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter = childAdapter
                    }
                    // SongAdapter gets the activity and bottom sheet, and its type is fixed to
                    // song instead of fromType.
                    obj.type == Enums.Type.song.toString() -> {

                        childAdapter =
                            SongAdapter(cntext,
                                obj.song_content!!.songObj,
                                Enums.Type.song.toString(),ndialog,modalbottomsheet
                            )
                        // Four rows scrolling horizontally: items fill each column of four before
                        // moving right, e.g. 10 songs take three columns.
                        holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                            GridLayoutManager(
                                cntext,
                                4,
                                GridLayoutManager.HORIZONTAL,
                                false
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter = childAdapter
                    }
                    obj.type == Enums.Type.promo.toString() -> {


                        // Exactly two promos use a single horizontal row, and three or more use a
                        // two-row horizontal grid. With zero or one promo neither branch runs, so
                        // child_rv keeps whatever layout manager it already has.
                        if (obj.promo_content!!.promoObj.size == 2) {
                            holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                                LinearLayoutManager(
                                    cntext,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                        } else if (obj.promo_content!!.promoObj.size > 2) {
                            holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                                GridLayoutManager(
                                    cntext,
                                    2,
                                    GridLayoutManager.HORIZONTAL,
                                    false
                                )
                        }
                        childAdapter =
                            PromoAdapter(
                                holder_.findViewById<RecyclerView>(R.id.child_rv).context,
                                obj.promo_content!!.promoObj,
                                fromType
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter =
                            childAdapter
                    }
                    // Albums use a two-row horizontal grid, and the extra "discover" argument is
                    // passed to AlbumAdapter whatever fromType is.
                    obj.type == Enums.Type.album.toString() -> {
                        childAdapter =
                            AlbumAdapter(
                                holder_.findViewById<RecyclerView>(R.id.child_rv).context,
                                obj.album_content!!.albumObj,
                                fromType,
                                "discover"
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                            GridLayoutManager(
                                cntext,
                                2,
                                GridLayoutManager.HORIZONTAL,
                                false
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter = childAdapter
                    }
                    obj.type == Enums.Type.playlist.toString() -> {
                        // Runs after the header step, so a bound playlist section ends up showing
                        // ic_library_icon instead of the pl_playlist drawable set above.
                        holder_.findViewById<AppCompatImageView>(R.id.icon).setBackgroundResource(
                            R.drawable.ic_library_icon)
                        childAdapter =
                            PlaylistAdapter(
                                holder_.findViewById<RecyclerView>(R.id.child_rv).context,
                                obj.playlist_content!!.playlistObj,
                                fromType
                            )

                        holder_.findViewById<RecyclerView>(R.id.child_rv).layoutManager =
                            GridLayoutManager(
                                cntext,
                                2,
                                GridLayoutManager.HORIZONTAL,
                                false
                            )
                        holder_.findViewById<RecyclerView>(R.id.child_rv).adapter = childAdapter
                    }
                }

                // The bundle's "type" string packs three comma-separated values, for example
                // fromType "discover", position 3 and type "Album" give "discover,3,album". The
                // position i is captured when the row is bound, so it reflects the list as it was
                // at that bind.
                holder_.findViewById<AppCompatTextView>(R.id.see_more).setOnClickListener {
                    var navController = (cntext as MainActivity).navController
                    val bundle = Bundle()
                    bundle.putString(
                        "type", "$fromType,$i,${
                            obj.type.lowercase(Locale.getDefault())
                        }"
                    )
                    when {
                        obj.type == Enums.Type.song.toString() -> {
                            // Each branch picks the discover action when fromType equals the
                            // discover enum name and the browse action for any other value, so
                            // both graphs need matching destinations.
                            if (fromType == Enums.FromType.discover.toString()) {
                                navController.navigate(
                                    R.id.action_discoverMenuItem_to_recentlyAddedSongsSeeAllFragment,
                                    bundle
                                )
                            } else {
                                navController.navigate(
                                    R.id.action_browseMenuItem_to_recentlyAddedSongsSeeAllFragment,
                                    bundle
                                )
                            }
                        }
                        // The println only writes the type to standard output and does not affect
                        // navigation.
                        obj.type == Enums.Type.artist.toString() -> {
                            println(">>> TYPE >>> " + obj.type)
                            if (fromType == Enums.FromType.discover.toString()) {
                                navController.navigate(
                                    R.id.action_discoverMenuItem_to_artistFragmentSeeAllFragment,
                                    bundle
                                )
                            } else {
                                navController.navigate(
                                    R.id.action_browseMenuItem_to_artistFragmentSeeAllFragment,
                                    bundle
                                )
                            }
                        }
                        // Promo, album and playlist sections all open the same see-all destination
                        // and differ only in the type carried in the bundle. Slider and podcast
                        // sections have no branch, so their see-more click does nothing.
                        obj.type == Enums.Type.promo.toString() -> {
                            println(">>> TYPE >>> " + obj.type)
                            if (fromType == Enums.FromType.discover.toString()) {
                                navController.navigate(
                                    R.id.action_discoverMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            } else {
                                navController.navigate(
                                    R.id.action_browseMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            }
                        }
                        obj.type == Enums.Type.album.toString() -> {
                            if (fromType == Enums.FromType.discover.toString()) {
                                navController.navigate(
                                    R.id.action_discoverMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            } else {
                                navController.navigate(
                                    R.id.action_browseMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            }
                        }
                        obj.type == Enums.Type.playlist.toString() -> {
                            println(">>> TYPE >>> " + obj.type)
                            if (fromType == Enums.FromType.discover.toString()) {
                                navController.navigate(
                                    R.id.action_discoverMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            } else {
                                navController.navigate(
                                    R.id.action_browseMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                    bundle
                                )
                            }
                        }
                    }

                }

            }
            // Banner rows use a vertical LinearLayoutManager, the default orientation, and fail
            // with an exception if banner_content is null.
            1 -> {
                //banner rv
                val holder_ =
                    holder.itemView
                var adapter_ =
                    BannerAdapter(
                        cntext,
                        discoverItem.get(i).banner_content!!.bannerObj, fromType
                    )
                holder_.findViewById<RecyclerView>(R.id.banner_rv).layoutManager =
                    LinearLayoutManager(cntext)
                holder_.findViewById<RecyclerView>(R.id.banner_rv).adapter = adapter_
            }
            // The button text is reset on every bind from the string resource, so it does not
            // depend on the layout's own value.
            2 -> {
                val holder_ =
                    holder.itemView
                holder_.findViewById<Button>(R.id.play_something_btn)
                    .setText(holder_.resources.getString(R.string.play_something))
                holder_.findViewById<Button>(R.id.play_something_btn)
                    .setOnClickListener { view ->

                        val songs =
                            ArrayList<SongInfo>()
                        var songObj = arrayListOf<SongObj>()
                        if (obj.type == Enums.Type.play_something.toString()) {
                            // Both !! assertions throw if the entry has no song content or a null
                            // list; an empty list yields an empty queue for the player.
                            songObj.addAll(obj.song_content!!.songObj!!)
                            for (song in songObj) {
                                val songs_ = SongInfo()
                                // Title and publisher name are run through Html.fromHtml so HTML
                                // entities reach the player as plain text. A song without a
                                // publisher throws on the !!.
                                songs_.songName = Html.fromHtml(song.title,Html.FROM_HTML_MODE_COMPACT).toString()
                                songs_.songId = song.id.toString()
                                songs_.artist = Html.fromHtml(song.publisher?.name!!,Html.FROM_HTML_MODE_COMPACT).toString()
                                songs_.songCover = song.thumbnail
                                songs_.songUrl = song.audio_location
                                songs.add(songs_)
                            }
                            // Starts the queue at index 0, the first song in the section's order,
                            // and then turns off repeat, so playback stops after the last song.
                            AfPlayer.with()
                                .playMusic(songs, 0)
                            AfPlayer.with()
                                .setRepeatMode(RepeatMode.REPEAT_MODE_NONE, false)
                        }
                    }
            }

            else -> {
            }
        }
    }

    /**
     * One row per discover entry; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return discoverItem.size
    }
}
