/*
 * Shows a full list of songs in one RecyclerView and picks where the songs come from using the
 * navigation arguments. If a "recentSongs" JSON argument is present, it is parsed into
 * LatestMusicItem objects and shown with a SeeAllRecentlyAddedSongsAdapter. The "type" argument
 * then selects a song list held on the shared PraiseFlowService: an artist's latest or top songs,
 * or one discover or browse section. That list is shown through a SongAdapter. onActivityCreated
 * must build the bottom sheet dialog before setUpRecyclerview runs, because each SongAdapter is
 * handed that dialog and its view.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.SeeAllRecentlyAddedSongsAdapter
import com.garnevex.praiseflow.adapters.SongAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.responses.LatestMusicItem
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.PraiseFlowService

class RecentlyAddedSongsSeeAllFragment : Fragment(R.layout.fragment_recently_added_songs_see_all) {
    var praiseFlowService: PraiseFlowService? = null
    lateinit var recentlyAddedSongsAdapter: SeeAllRecentlyAddedSongsAdapter
    private lateinit var modalbottomsheet: View
    private var ndialog : BottomSheetDialog? = null

    val args: RecentlyAddedSongsSeeAllFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Need to do this so the menu for the activity gets overridden
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the service from a static field on AuthenticationActivityKtx, so the lists used
        // below are whatever that object holds at this moment.
        praiseFlowService = AuthenticationActivityKtx.praiseflowService
        // Inflated with no parent because it becomes the dialog's own content, not part of the
        // fragment layout.
        modalbottomsheet = layoutInflater.inflate(R.layout.playlist_bottom_sheet,null)
        ndialog = BottomSheetDialog(requireContext(),
            R.style.bottomSheetBackground
        )
        ndialog!!.setContentView(modalbottomsheet)
        setUpRecyclerview()
    }

    private fun setUpRecyclerview(){
        // The browse tab sends its song list as "recentSongs" JSON.
        args.recentSongs?.let { json ->
            recentlyAddedSongsAdapter = SeeAllRecentlyAddedSongsAdapter { }
            // The reified helper at the end of the class keeps the element type, so entries come
            // back as LatestMusicItem objects and not as generic maps.
            recentlyAddedSongsAdapter.differ.submitList(Gson().fromJson<List<LatestMusicItem>>(json))
            // Any later branch that matches "type" sets a new adapter on this same RecyclerView,
            // which replaces this one.
            requireView().findViewById<RecyclerView>(R.id.recentlyAddedSongsSeeAllRecyclerView).adapter = recentlyAddedSongsAdapter
        }

        // When "type" is absent, the safe call yields null and toString() gives "null", which
        // matches none of the branches below.
        val songtype_name = arguments?.get("type").toString()
            // The !! on songObj throws when the artist profile or its latest songs list is null.
            if (songtype_name.contains(Enums.Artist.latestsongs.toString())) {
                val songAdapter =
                    SongAdapter(
                        requireActivity(),
                        list = praiseFlowService?.artistProfile?.latestsongs?.songObj!!,
                        fromWhere = "recent",
                        ndialog!!,
                        modalbottomsheet
                    )
                requireView().findViewById<RecyclerView>(R.id.recentlyAddedSongsSeeAllRecyclerView).apply {
                    layoutManager =
                        LinearLayoutManager(requireContext())
                    adapter = songAdapter
                }
            }else if (songtype_name.contains(Enums.Artist.top_songs.toString())){
                val songAdapter =
                    SongAdapter(
                        requireActivity(),
                        list = praiseFlowService?.artistProfile?.top_songs?.songObj!!,
                        fromWhere = "recent",
                        ndialog!!,
                        modalbottomsheet
                    )
                requireView().findViewById<RecyclerView>(R.id.recentlyAddedSongsSeeAllRecyclerView).apply {
                    layoutManager =
                        LinearLayoutManager(requireContext())
                    adapter = songAdapter
                }
            }else if (songtype_name.contains(Enums.FromType.discover.toString()) || songtype_name.contains(Enums.FromType.browse.toString())) {
                // "type" holds "<source>,<index>"
                val splitvalue = songtype_name.split(",")
                val type = splitvalue[0]
                // The body runs once for each comma-separated part, and every pass reads the same
                // splitvalue[1].
                for (i in 0..splitvalue.size - 1) {
                    // This is parsed before the try, so a missing second part or a non-numeric
                    // index is not caught by the handler below.
                    val index = splitvalue[1].toInt()
                    // An out-of-range index or a null section list throws inside this block and is
                    // only logged, which leaves the RecyclerView with the adapter it already had.
                    try {
                        if (type == Enums.FromType.discover.toString()) {
                            val songAdapter =
                                SongAdapter(
                                    requireActivity(),
                                    list = praiseFlowService?.discoverList?.discoverObj!![index].song_content?.songObj!!,
                                    fromWhere = "recent",
                                    ndialog,
                                    modalbottomsheet
                                )
                            requireView().findViewById<RecyclerView>(R.id.recentlyAddedSongsSeeAllRecyclerView).apply {
                                layoutManager =
                                    LinearLayoutManager(requireContext())
                                adapter = songAdapter
                            }
                        } else if (type == Enums.FromType.browse.toString()) {
                            val songAdapter =
                                SongAdapter(
                                    requireActivity(),
                                    list = praiseFlowService?.browseList?.discoverObj!![index].song_content?.songObj!!,
                                    fromWhere = "recent",
                                    ndialog,
                                    modalbottomsheet
                                )
                            requireView().findViewById<RecyclerView>(R.id.recentlyAddedSongsSeeAllRecyclerView).apply {
                                layoutManager =
                                    LinearLayoutManager(requireContext())
                                adapter = songAdapter
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Exception", e.stackTraceToString())
                    }

                }
            }
    }

    /**
     * Hides the activity's search and settings actions while this screen is shown; the safe calls
     * skip any item the menu lacks.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchItem = menu.findItem(R.id.action_search)
        val settingsItem = menu.findItem(R.id.action_settings)
        searchItem?.isVisible = false
        settingsItem?.isVisible = false
    }
    /**
     * The reified T lets the TypeToken carry the full generic type, for example
     * List<LatestMusicItem>; the !! throws if Gson returns null, as it does for the JSON text
     * "null".
     */
    inline fun <reified T> Gson.fromJson(json: String) = fromJson<T>(json, object: TypeToken<T>() {}.type)!!

}
