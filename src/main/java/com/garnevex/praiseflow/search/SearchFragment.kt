/*
 * Runs a search on each text change and fills searchRecycler with the results, or with the saved
 * recent searches when the text is empty. Each search observes whatever getSearch on the shared
 * AftownViewModel returns, for the view's lifetime. Tapping a result first saves it at the front
 * of the recents, then opens the album or artist page or plays the song.
 */
package com.garnevex.praiseflow.search

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.RecentSearchesAdapter
import com.garnevex.praiseflow.models.RecentSearchModel
import com.garnevex.praiseflow.utils.PreferencesHelper
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.Status
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import kotlinx.android.synthetic.main.fragment_search.*

/**
 * Searches as the keywords change; with no keywords the recent searches show instead.
 */
class SearchFragment : Fragment(R.layout.fragment_search) {
    // Both are set in onActivityCreated; reading them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: AftownViewModel
    lateinit var sessionManager: SessionManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires the host to be MainActivity, whose view model this fragment shares.
        viewModel = (activity as MainActivity).viewmodel
        sessionManager = SessionManager(requireContext())
        searchText.doAfterTextChanged { search(it.toString()) }
        // Runs once for the current text, since the listener fires only on later changes; empty
        // text shows the recents.
        search(searchText.text.toString())
    }

    private fun search(keywords: String) {
        if (keywords.isEmpty()) return showRecents()
        // Each call adds an observer to what getSearch returns; observers end with the view
        // lifecycle.
        viewModel.getSearch(sessionManager.userToken, keywords).observe(viewLifecycleOwner, { result ->
            // An answer for keywords that have since changed is dropped.
            if (result.status == Status.SUCCESS && keywords == searchText.text.toString()) {
                // A null body or data gives null here, and orEmpty below then yields no rows.
                val data = result.data?.body()?.data
                // Rows are songs, then albums, artists and playlists; for example, 2 songs and 1
                // album put the album at index 2.
                searchRecycler.adapter = SearchAdapter(
                    data?.songs.orEmpty().map { RecentSearchModel(song = it) } +
                            data?.albums.orEmpty().map { RecentSearchModel(album = it) } +
                            data?.artist.orEmpty().map { RecentSearchModel(artist = it) } +
                            data?.playlist.orEmpty().map { RecentSearchModel(playlist = it) }
                ) { clicked(it) }
            }
        })
    }

    private fun showRecents() {
        // This list is the one the adapter edits and the observer below saves.
        val recents = PreferencesHelper.getRecentSearch(requireContext())
        searchRecycler.adapter = RecentSearchesAdapter(requireActivity(), recents).apply {
            // The adapter's close button only changes this list, so it is saved on every change.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only notifyDataSetChanged reaches onChanged; item-range notifications do not
                // trigger a save.
                override fun onChanged() = PreferencesHelper.saveRecentSearch(requireContext(), recents)
            })
        }
    }

    private fun clicked(item: RecentSearchModel) {
        // The item is inserted at index 0 and earlier copies are not removed, so tapping an item
        // twice stores it twice.
        PreferencesHelper.saveRecentSearch(
            requireContext(),
            PreferencesHelper.getRecentSearch(requireContext()).apply { add(0, item) })
        val bundle = Bundle()
        // The first non-null field decides, in the order album, playlist, artist, song; a model
        // with none of them is only saved.
        when {
            item.album != null -> findNavController().navigate(
                R.id.action_action_search_to_albumDetailFragment, bundle.apply {
                    putString("album_id", item.album.albumId)
                    putString("name", item.album.title)
                    putString("thumbnail", item.album.thumbnail)
                    putString("username", item.album.publisher?.name)
                })
            // Playlists also open the album detail screen, which receives playlist_id instead of
            // album_id.
            item.playlist != null -> findNavController().navigate(
                R.id.action_action_search_to_albumDetailFragment, bundle.apply {
                    putString("playlist_id", item.playlist.id.toString())
                    putString("name", item.playlist.name)
                    putString("thumbnail", item.playlist.thumbnail)
                    putString("username", item.playlist.publisher?.name)
                })
            item.artist != null -> findNavController().navigate(
                R.id.action_action_search_to_artistsDetailsFragment,
                bundle.apply { putString("artist_id", item.artist.id.toString()) })
            // Plays a queue of one song, starting at index 0, built from the row's fields.
            item.song != null -> AfPlayer.with().playMusic(arrayListOf(SongInfo().apply {
                songName = item.song.title
                songId = item.song.audioId
                artist = item.song.publisher?.name
                songCover = item.song.thumbnail
                albumId = item.song.albumId
                songUrl = item.song.audioLocation
            }), 0)
        }
    }
}
