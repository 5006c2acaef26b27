/*
 * Builds the browse screen. It fills five content sections from the view model's browseData
 * LiveData, and a vertical parent list from the browse list cached on PraiseFlowService.
 * onActivityCreated wires services and a shared bottom sheet, then init creates the section
 * adapters before observing, requests data and calls browse() only when the service has no cached
 * list. Tapping a trending or DJ mix song opens a sheet whose buttons queue it in the player, save
 * it to the library while enqueuing a download, or share a shortened dynamic link. Pull-to-refresh
 * reruns browse(), and its subscription is disposed when the view is destroyed.
 */
package com.garnevex.praiseflow.home

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.CustomApiAdapter
import com.garnevex.praiseflow.adapters.DiscoverParentAdapter
import com.garnevex.praiseflow.adapters.FeaturedPlaylistAdapter
import com.garnevex.praiseflow.adapters.RecentlyAddedAlbumAdapter
import com.garnevex.praiseflow.adapters.RecentlyAddedSongsAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.responses.DataItem
import com.garnevex.praiseflow.responses.DiscoverObj
import com.garnevex.praiseflow.responses.LatestMusicItem
import com.garnevex.praiseflow.responses.PublisherArtistObj
import com.garnevex.praiseflow.responses.SongObj
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.showToast
import com.garnevex.praiseflow.utils.GridSpacingItemDecoration
import com.garnevex.praiseflow.utils.LibraryManager
import com.garnevex.praiseflow.utils.PraiseFlowService
import com.garnevex.praiseflow.utils.ResourceNew
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.Status
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.browse.*

class BrowseFragment : Fragment(R.layout.browse), SwipeRefreshLayout.OnRefreshListener {

    var discover: ArrayList<DiscoverObj>? = null
    // The lateinit adapters are assigned by the setUp methods in init before browsePage registers
    // its observer, which submits lists to them; reversing that order would throw on first access.
    lateinit var recentlyAddedAlbumAdapter: RecentlyAddedAlbumAdapter
    // Read from AuthenticationActivityKtx in onActivityCreated; every use goes through a safe
    // call, so a null service silently skips loading and the parent list stays empty.
    var praiseFlowService: PraiseFlowService? = null
    lateinit var customApiAdapter: CustomApiAdapter
    lateinit var sessionManager: SessionManager
    lateinit var aftownPlaylistAdapter: FeaturedPlaylistAdapter
    lateinit var trendingSongsAdapter: RecentlyAddedSongsAdapter
    lateinit var djMixAdapter: RecentlyAddedSongsAdapter
    lateinit var viewModel: AftownViewModel
    // Recreated on every song tap by init_modal_bottomsheet; the button handlers use !! on it,
    // which holds because it is assigned before show().
    private var dialog: BottomSheetDialog? = null
    private var downloadManager: DownloadManager? = null
    // Built once per activity creation and handed, with modalbottomsheet, to each
    // DiscoverParentAdapter that setView creates, so all parent rows share one sheet.
    private lateinit var ndialog: BottomSheetDialog
    private lateinit var modalbottomsheet: View
    // These buttons are rebound from each newly inflated song sheet, so they always belong to the
    // latest dialog.
    private lateinit var addToLibrary: MaterialButton
    private lateinit var cancel: MaterialButton
    private lateinit var shareSong: MaterialButton
    private lateinit var addToQueue: MaterialButton
    private lateinit var playNext: MaterialButton
    // Holds the subscription from the most recent browse() call so onDestroyView can dispose it.
    private var browseLoad: Disposable? = null

    // Query suffix that keeps each download request from being served from cache
    private val noCache: String
        get() = "?ts=" + System.currentTimeMillis()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The cast requires the host activity to be MainActivity and reuses its view model instead
        // of creating one per fragment.
        viewModel = (activity as MainActivity).viewmodel
        sessionManager = SessionManager(requireContext())
        praiseFlowService = AuthenticationActivityKtx.praiseflowService
        downloadManager =
            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        (activity as MainActivity).supportActionBar?.title =
            "Browse"

        // The fragment itself is the refresh listener, so a pull calls onRefresh below.
        swipeRefreshLayout.setOnRefreshListener(this)

        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light
        )

        // Inflated with a null parent because the dialog becomes its container; ndialog must exist
        // before init runs, since setView passes it to the parent adapter.
        modalbottomsheet = layoutInflater.inflate(R.layout.playlist_bottom_sheet, null)
        ndialog = BottomSheetDialog(requireContext(), R.style.bottomSheetBackground)
        ndialog.setContentView(modalbottomsheet)
        init()
    }

    // Order matters: adapters first, then the observer, then the view model request with the user
    // token, then setView to show any cached parent list. browse() runs only when the service has
    // no list, so a return to this screen reuses the cache without a service call.
    private fun init() {
        setUpRecyclerViewAftownPlayList()
        setUpRecyclerViewCustomApi()
        setUpRecyclerViewRecntlyAddedAlbum()
        setUpRecyclerViewDjMixSongs()
        setUpRecyclerViewTrendingSongs()
        browsePage()
        viewModel.getBrowse(sessionManager.userToken)
        setView()
        if (praiseFlowService?.browseList == null) browse()
    }

    // Builds a new adapter on each call, so a successful refresh replaces the whole parent list
    // rather than merging into it.
    private fun setView() {
        try {

            // Throws if the browse list has not been loaded yet; the catch below only logs it, so
            // the list stays empty until browse() succeeds.
            val discoverParentAdapter = DiscoverParentAdapter(
                requireActivity(),
                praiseFlowService?.browseList?.discoverObj!!,
                sessionManager,
                Enums.FromType.browse.toString(),
                ndialog,
                modalbottomsheet
            )

            parentRecycler.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

            parentRecycler.adapter = discoverParentAdapter
            discoverParentAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("Exception: ", e.stackTraceToString())
        }
    }

    fun browse() {

        // The service answers with a status string. Exactly "success" rebuilds the parent list
        // from the service cache; any other text is shown as a toast. The spinner stops in both
        // cases.
        browseLoad = praiseFlowService?.browse()
            ?.doOnError { throwable -> println("" + throwable.message) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { result ->
                if (result == "success") {
                    // Views are only touched on the UI thread. When the fragment is no longer
                    // attached to an activity, `activity` is null and the update is skipped.
                    activity?.runOnUiThread {

                        swipeRefreshLayout.isRefreshing = false
                        setView()
                        println(result)
                    }
                } else {
                    activity?.runOnUiThread {
                        swipeRefreshLayout.isRefreshing = false
                        println(result)
                        context?.showToast(result)
                    }
                }
            }
    }

    // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when the
    // view is destroyed. Loading shows the spinner, and Success or Error hides it; Error shows no
    // message.
    private fun browsePage() {
        viewModel.browseData.observe(viewLifecycleOwner, { response ->
            when (response) {
                is ResourceNew.Success -> {
                    swipeRefreshLayout.isRefreshing = false
                    response.data?.let {

                        // Every see-all listener is set again on each Success, replacing the
                        // previous one. Each captures that emission's response, so a tap
                        // serializes that response's list to JSON under a string key for the
                        // target screen.
                        aftownPlaylistAdapter.differ.submitList(it.aftownPlaylist)
                        aftownPlayListSeeAll.setOnClickListener {

                            val bundle = Bundle()
                            bundle.putString(
                                "featuredPlaylists",
                                Gson().toJson(response.data!!.aftownPlaylist)
                            )
                            findNavController().navigate(
                                R.id.action_browseMenuItem_to_featuredPlaylistSeeAllFragment,
                                bundle
                            )

                        }
                        // Requires browseCustomApi and its data to be non-null, since !! throws
                        // inside the observer. A non-empty list shows the section with its title;
                        // an empty list hides it.
                        if (it.browseCustomApi?.data!!.isNotEmpty()) {
                            layout_customApi.visibility = View.VISIBLE
                            text_BrowseCustomApi.text = it.browseCustomApi!!.title
                            customApiAdapter.differ.submitList(it.browseCustomApi!!.data)
                            browseCustomApiSeeAll.setOnClickListener {
                                val bundle = Bundle()
                                bundle.putString(
                                    "custom",
                                    Gson().toJson(response.data!!.browseCustomApi!!.data)
                                )
                                findNavController().navigate(
                                    R.id.action_browseMenuItem_to_customAPISeeAllFragment,
                                    bundle
                                )
                            }
                        } else {
                            layout_customApi.visibility = View.GONE
                        }

                        // trendingAlbums feeds the adapter named for recently added albums, and
                        // its see-all below passes the same list under "recentAlbum".
                        recentlyAddedAlbumAdapter.differ.submitList(it.trendingAlbums)

                        djMixAdapter.differ.submitList(it.djMixes)
                        trendingSongsAdapter.differ.submitList(it.trendingSongs)

                        // The trending songs and DJ mix see-all buttons both use the key
                        // "recentSongs" and the same destination, so one screen serves both lists.
                        trendingSongSeeAll.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString(
                                "recentSongs",
                                Gson().toJson(response.data!!.trendingSongs)
                            )
                            findNavController().navigate(
                                R.id.action_browseMenuItem_to_recentlyAddedSongsSeeAllFragment,
                                bundle
                            )
                        }

                        djMixSeeAll.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString(
                                "recentSongs",
                                Gson().toJson(response.data!!.djMixes)
                            )
                            findNavController().navigate(
                                R.id.action_browseMenuItem_to_recentlyAddedSongsSeeAllFragment,
                                bundle
                            )
                        }

                        trendingAlbumSeeAll.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString(
                                "recentAlbum",
                                Gson().toJson(response.data!!.trendingAlbums)
                            )
                            findNavController().navigate(
                                R.id.action_browseMenuItem_to_recentlyAddedAlbulmSeeAllFragment,
                                bundle
                            )
                        }

                    }
                }
                is ResourceNew.Error -> {
                    swipeRefreshLayout.isRefreshing = false
                }

                is ResourceNew.Loading -> {
                    swipeRefreshLayout.isRefreshing = true
                }
            }

        })
    }

    // This click callback and the playlist one below ignore their argument, so taps on albums or
    // playlists do nothing in this fragment.
    private fun setUpRecyclerViewRecntlyAddedAlbum() {
        recentlyAddedAlbumAdapter = RecentlyAddedAlbumAdapter { }

        trendingAlbumRecyclerView.adapter = recentlyAddedAlbumAdapter
    }

    private fun setUpRecyclerViewAftownPlayList() {
        aftownPlaylistAdapter = FeaturedPlaylistAdapter { }
        aftownPlayListRecyclerView.adapter = aftownPlaylistAdapter
    }

    // Trending songs and DJ mixes both send taps to clickedRecentlyAddedSongs, so both lists open
    // the same action sheet.
    private fun setUpRecyclerViewTrendingSongs() {

        trendingSongsAdapter = RecentlyAddedSongsAdapter { data ->
            clickedRecentlyAddedSongs(data)
        }
        trendingSongsRecyclerView.adapter = trendingSongsAdapter
    }

    private fun setUpRecyclerViewDjMixSongs() {

        djMixAdapter = RecentlyAddedSongsAdapter { data ->
            clickedRecentlyAddedSongs(data)
        }
        djmixRecyclerView.adapter = djMixAdapter
    }

    // The decoration is added once per setup; init runs once per activity creation, so it is not
    // stacked on the same view.
    private fun setUpRecyclerViewCustomApi() {
        customApiAdapter = CustomApiAdapter { data ->
            clickedCustomAPi(data)
        }
        browseCustomApiRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                2,
                false,
                0,
                false
            )
        )
        browseCustomApiRecyclerView.adapter = customApiAdapter
    }


    private fun clickedCustomAPi(data: DataItem) {
    }

    // Each field goes through toString(), so a null becomes the text "null". For example, a song
    // with no publisher gets the description "null", which then reaches the sheet, the download
    // and the share text.
    private fun clickedRecentlyAddedSongs(data: LatestMusicItem) {


        val songId = data.id.toString()
        val audioId = data.audioId.toString()
        val title = data.title.toString()
        val description = data.publisher?.name.toString()
        val thumbnail = data.thumbnail.toString()
        val audiolocation = data.audioLocation.toString()

        init_modal_bottomsheet(
            data, songId, audioId, title, description, thumbnail, audiolocation
        )
    }

    private fun init_modal_bottomsheet(
        data: LatestMusicItem,
        song_id: String,
        audio_id: String,
        song_title: String,
        artist_name: String,
        image_url: String,
        song_url: String
    ) {
        // A new sheet is inflated for each tap instead of reusing ndialog. Outside touches and
        // back are disabled, so only the sheet's buttons close it.
        val modalbottomsheet = layoutInflater.inflate(R.layout.modal_call_sheet, null)
        dialog = BottomSheetDialog(requireContext())
        dialog!!.setContentView(modalbottomsheet)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)

        dialog!!.show()
        addToLibrary = modalbottomsheet.findViewById(R.id.addToLibrary)
        cancel = modalbottomsheet.findViewById(R.id.bntCancel)
        shareSong = modalbottomsheet.findViewById(R.id.btn_shareSong)
        addToQueue = modalbottomsheet.findViewById(R.id.btn_addToQueue)
        playNext = modalbottomsheet.findViewById(R.id.btn_playNext)


        // The player entry uses the audio id as its song id, while the download receives the
        // numeric song id. songUrl reads audioLocation directly, so a null becomes "null" just as
        // song_url does.
        val info = SongInfo()
        info.songId = audio_id
        info.artist = artist_name
        info.songCover = image_url
        info.albumId = data.albumId
        info.songName = song_title
        info.songUrl = data.audioLocation.toString()


        addToQueue.setOnClickListener {

            // Calls the one-argument addSongInfo overload; the Play next button below calls the
            // two-argument overload with 1 first.
            AfPlayer.with().addSongInfo(info)
            dialog!!.dismiss()
        }


        // Builds the library object from the tapped item. Every missing value falls back to 0 or
        // an empty string, so the constructor never receives null.
        addToLibrary.setOnClickListener {
            val songobj: SongObj
            val pobj: PublisherArtistObj
            val pubId = data.publisher?.id
            val email = data.publisher?.email
            val username = data.publisher?.username
            val name = data.publisher?.name
            val ava = data.publisher?.avatar
            var verified: Int
            // A missing publisher or field is kept as 0 or an empty string.
            verified = data.publisher?.verified?.toInt() ?: 0
            val artist = data.publisher?.artist
            val cover = data.publisher?.cover
            val about = data.publisher?.about
            val paypalemail = data.publisher?.paypal_email
            pobj = PublisherArtistObj(
                pubId ?: 0,
                email ?: "",
                username ?: "",
                name ?: "",
                ava ?: "",
                verified,
                artist ?: 0,
                cover ?: "",
                about ?: "",
                paypalemail ?: ""
            )
            // category is filled from the item's fire field, and the two positional empty strings
            // occupy slots with no matching source field.
            songobj = SongObj(
                data.id ?: 0,
                data.userId ?: 0,
                data.audioId ?: "",
                data.title ?: "",
                "",
                data.description ?: "",
                data.thumbnail ?: "",
                explicit = data.explicit ?: 0,
                artistId = data.artistId ?: 0,
                albumId = data.albumId ?: "",
                duration = data.duration ?: "",
                audioLocation = data.audioLocation ?: "",
                downloads = 0,
                publisher = pobj,
                "",
                albumName = data.albumName ?: "",
                category = data.fire ?: ""
            )
            // The download URL gets a fresh "?ts=<current millis>" suffix on every tap, so two
            // taps on the same song request two different URLs.
            download(song_id, song_title, artist_name, song_url.plus(noCache))
            // Two things happen on one tap: the enqueue above starts a download, and this call
            // posts the song object to the library. The dialog closes without waiting for either
            // to finish.
            val libraryManager = LibraryManager(requireActivity())
            libraryManager.postLibrary(requireActivity(), songobj, null, null)
            dialog!!.dismiss()
        }
        playNext.setOnClickListener {
            AfPlayer.with().addSongInfo(
                1,
                info
            )
            dialog!!.dismiss()
        }

        // The share flow runs asynchronously: the dialog closes at once, and the send intent
        // starts only after shortening completes.
        shareSong.setOnClickListener {
            createDynamicLink_Advanced(
                audio_id,
                song_title,
                artist_name,
                image_url
            )
            dialog!!.dismiss()
        }
        cancel.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    // linkUri!! throws if no long link was built. The completion listener is bound to the
    // activity, so the Tasks API drops it if the activity stops first. On success, the text goes
    // out through a plain ACTION_SEND intent, and a null shortLink becomes the text "null".
    private fun shortenLink(linkUri: Uri?, song_title: String, artist_name: String) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(linkUri!!)
            .buildShortDynamicLink()
            .addOnCompleteListener(
                requireActivity()
            ) { task ->
                if (task.isSuccessful) {
                    // Short link created
                    val shortLink = task.result?.shortLink
                    // Note the message text contains two spaces after the possessive artist name.
                    val msg = "check out $artist_name's  $song_title on melodyhub\n$shortLink"
                    val intent2 = Intent()
                    intent2.action = Intent.ACTION_SEND
                    intent2.putExtra(Intent.EXTRA_TEXT, msg)
                    intent2.type = "text/plain"
                    startActivity(intent2)
                } else {
                    context?.showToast(task.exception?.message.toString())
                }
            }
    }

    // The audio id is appended straight after "track" with no separator, so an audio id of 42
    // gives the path /track42. The social tags use "title by artist" with an empty description,
    // and the built long URI is passed on for shortening.
    fun createDynamicLink_Advanced(
        audio_id: String,
        song_title: String,
        artist_name: String,
        image_url: String
    ) {

        val dynamicLinkUri = Firebase.dynamicLinks.dynamicLink {
            setLink(Uri.parse("https://www.melodyhub.example/track$audio_id"))
            setDomainUriPrefix("https://links.melodyhub.example")
            androidParameters("YOUR_ANDROID_PACKAGE_NAME") {
                setMinimumVersion(125)
            }
            iosParameters("YOUR_IOS_BUNDLE_ID") {
                setAppStoreId("YOUR_APP_STORE_ID")
                setMinimumVersion("2.0.0")
            }
            socialMetaTagParameters {
                setTitle("$song_title by $artist_name")
                setDescription("")
                setImageUrl(Uri.parse(image_url))
            }
        }.uri
        shortenLink(dynamicLinkUri, song_title, artist_name)
    }

    // The download title is the app name, a colon and the song title, and the description is set
    // only when non-null. Both mobile and Wi-Fi are allowed. No destination is set, so
    // DownloadManager uses its default location. The enqueue id is discarded, and a null manager
    // skips the request.
    private fun download(songId: String, title: String, description: String?, uri: String) {


        val request = DownloadManager.Request(Uri.parse(uri)).apply {
            setTitle("${getString(R.string.app_name)}: $title")
            if (description != null) {
                setDescription(description)
            }
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setVisibleInDownloadsUi(false)
        }

        downloadManager?.enqueue(request)
    }

    // Observes with the activity as lifecycle owner, so the observer outlives this fragment's
    // view. Only a SUCCESS whose body status is 200 shows the server message; every other outcome
    // stays silent apart from stopping the spinner.
    private fun postLibrary(song_id: String) {
        viewModel.addToLibrary(
            sessionManager.userToken,
            "song", song_id
        )
            .observe(requireActivity(), { response ->
                when (response?.status) {
                    Status.SUCCESS -> {
                        swipeRefreshLayout.isRefreshing = false
                        response.data?.let {
                            val status = it.body()?.status == 200
                            when (status) {
                                true -> {
                                    Toast.makeText(
                                        requireContext(),
                                        it.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                        }
                    }


                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A browse answer that arrives after the view is gone has no views to fill.
        browseLoad?.dispose()
    }

    // Pull-to-refresh reloads the browse data. `browse()` stops the spinner on any answer and,
    // on success, rebuilds the list through `setView()`.
    override fun onRefresh() {
        browse()
    }
}
