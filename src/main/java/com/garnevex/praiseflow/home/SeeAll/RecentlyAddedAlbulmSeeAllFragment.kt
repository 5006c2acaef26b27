/*
 * Shows a full-screen list of albums, promos or playlists in one RecyclerView, choosing the data
 * source from navigation arguments. Once the activity is created, the fragment takes the shared
 * PraiseFlowService and calls setUpRecyclerview, which follows one of two paths. If a
 * "recentAlbum" JSON argument is present, Gson parses it into a diff-based SeeAllAlbums list whose
 * clicks open album details. Otherwise a comma-separated "type" argument selects data already held
 * by the service, and for discover and browse sections the content kind is found by trying albums,
 * then promos, then playlists, moving on whenever one attempt throws.
 */
package com.garnevex.praiseflow.home.SeeAll

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.AlbumAdapter
import com.garnevex.praiseflow.adapters.PromoAdapter
import com.garnevex.praiseflow.adapters.SeeAllAlbums
import com.garnevex.praiseflow.adapters.SeeAllPlaylistAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.responses.RecentAlbumsItem
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.PraiseFlowService

class RecentlyAddedAlbulmSeeAllFragment : Fragment(R.layout.fragment_recently_added_album_see_all) {
    /**
     * Set only on the JSON path, so reading it after the "type" path runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recentlyAddedAlbumAdapter: SeeAllAlbums
    /**
     * Holds the second comma-separated part of the "type" argument and is passed to every adapter
     * built from service data; stays empty on the JSON path.
     */
    var fromType: String = ""
    lateinit var praiseFlowService: PraiseFlowService

    /**
     * Whether the nullable recentAlbum argument is present alone decides which setup path runs.
     */
    val args: RecentlyAddedAlbulmSeeAllFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must be assigned before setUpRecyclerview, because every "type" branch reads profile,
        // discover or browse data from this service; the !! throws if no service has been stored
        // on AuthenticationActivityKtx yet.
        this.praiseFlowService = AuthenticationActivityKtx.praiseflowService!!

        setUpRecyclerview()
    }


    private fun setUpRecyclerview() {
        // The browse tab sends its album list as "recentAlbum" JSON, with no "type".
        args.recentAlbum?.let { json ->
            recentlyAddedAlbumAdapter = SeeAllAlbums { clickedRecentlyAddedAlbulm(it) }
            // Uses the reified helper below so Gson sees the full List<RecentAlbumsItem> type; the
            // differ diffs the submitted list before showing it.
            recentlyAddedAlbumAdapter.differ.submitList(Gson().fromJson<List<RecentAlbumsItem>>(json))
            requireView().findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView).adapter = recentlyAddedAlbumAdapter
            // Returning here keeps the "type" parsing below from running, since this route
            // supplies no such argument.
            return
        }
        // A missing "type" becomes the text "null" through toString, which has no comma, so
        // reading element 1 below throws; the argument needs at least two parts, e.g. "X,4" gives
        // fromString "X" and fromType "4".
        val argument_string =
            arguments?.get("type").toString().split(",")
        val fromString = argument_string[0]
        fromType = argument_string[1]

        println("From: $fromString")

        for (pos in argument_string.indices) {
            // Uses contains, so the artist album list wins over the discover and browse branches
            // for any string holding the albums_eps text.
            if (fromString.contains(Enums.Artist.albums_eps.toString())) {
                val albumAdapter = AlbumAdapter(
                    requireContext(),
                    praiseFlowService.artistProfile!!.albums?.albumObj!!,
                    fromType,  "recently_added_album"
                )

                val recyclerViewRecentAlbum: RecyclerView =
                    view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                recyclerViewRecentAlbum.adapter = albumAdapter
            } else if (fromString.contains(Enums.FromType.discover.toString()) || fromString.contains(
                    Enums.FromType.browse.toString()
                )
            ) {
                // The second part doubles as the section index; it is parsed outside the try, so a
                // non-numeric part throws here and never reaches the fallbacks.
                val position: Int = argument_string[1].toInt()

                // The section's content type is not known: try albums, then promos, then playlists
                try {
                    // Exact equality here, unlike the contains test above, so a fromString that
                    // only contains the discover or browse text passes the outer test but sets no
                    // adapter.
                    if (fromString == Enums.FromType.discover.toString()) {
                        val albumAdapter = AlbumAdapter(
                            requireContext(),
                            praiseFlowService.discoverList!!.discoverObj!![position].album_content!!.albumObj!!,
                            fromType,  "recently_added_album"
                        )

                        val recyclerViewRecentAlbum: RecyclerView =
                            view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                        recyclerViewRecentAlbum.adapter = albumAdapter
                    } else if (fromString == Enums.FromType.browse.toString()) {
                        val albumAdapter = AlbumAdapter(
                            requireContext(),
                            praiseFlowService.browseList!!.discoverObj!![position].album_content!!.albumObj!!,
                            fromType,   "recently_added_album"
                        )

                        val recyclerViewRecentAlbum: RecyclerView =
                            view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                        recyclerViewRecentAlbum.adapter = albumAdapter
                    }
                } catch (e: Exception) {
                    // Reached when the album attempt throws, e.g. a !! on a section whose
                    // album_content is null or an index past the end of discoverObj; the same
                    // section is then read as promos.
                    try {
                        Log.e("Exception", e.stackTraceToString())

                        if (fromString == Enums.FromType.discover.toString()) {
                            val recentlyPromoAdapter = PromoAdapter(
                                requireContext(),
                                praiseFlowService.discoverList!!.discoverObj!![position].promo_content!!.promoObj!!,
                                fromType
                            )

                            val recyclerViewRecentlyPromo: RecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                            recyclerViewRecentlyPromo.adapter = recentlyPromoAdapter
                        } else if (fromString == Enums.FromType.browse.toString()) {
                            val recentlyPromoAdapter = PromoAdapter(
                                requireContext(),
                                praiseFlowService.browseList!!.discoverObj!![position].promo_content!!.promoObj!!,
                                fromType
                            )

                            val recyclerViewRecentlyPromo: RecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                            recyclerViewRecentlyPromo.adapter = recentlyPromoAdapter
                        }
                    } catch (exception2: Exception) {
                        // Last fallback with no catch of its own: if this section has no playlist
                        // content either, the exception propagates out of setUpRecyclerview and
                        // onActivityCreated.
                        if (fromString == Enums.FromType.discover.toString()) {
                            val recentlyPlaylistAdapter = SeeAllPlaylistAdapter(
                                requireContext(),
                                praiseFlowService.discoverList!!.discoverObj!![position].playlist_content!!.playlistObj!!,
                                fromType
                            )

                            val recyclerViewRecentPlaylist: RecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                            recyclerViewRecentPlaylist.adapter = recentlyPlaylistAdapter
                        } else if (fromString == Enums.FromType.browse.toString()) {
                            val recentlyPlaylistAdapter = SeeAllPlaylistAdapter(
                                requireContext(),
                                praiseFlowService.browseList!!.discoverObj!![position].playlist_content!!.playlistObj!!,
                                fromType
                            )

                            val recyclerViewRecentPlaylist: RecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recentlyAddedAlbumSeeAllRecyclerView)!!

                            recyclerViewRecentPlaylist.adapter = recentlyPlaylistAdapter
                        }
                    }
                }

            }
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument that erasure would drop; without
     * it Gson would fill the list with generic maps instead of RecentAlbumsItem objects.
     */
    inline fun <reified T> Gson.fromJson(json: String): T =
        this.fromJson(json, object : TypeToken<T>() {}.type)

    private fun clickedRecentlyAddedAlbulm(data: RecentAlbumsItem) {
        val bundle = Bundle()
        // The album id is converted with toString and stored under "album_id" in the bundle passed
        // to the album detail screen.
        bundle.putString("album_id", data.albumId.toString())
        findNavController().navigate(
            R.id.action_recentlyAddedAlbulmSeeAllFragment_to_albumDetailFragment,
            bundle
        )
    }
}
