/*
 * Hosts the app's main screen: it builds the view model over a repository, ties the toolbar and
 * bottom navigation to one NavController, and mirrors the shared AfPlayer's playback state in a
 * mini player. Player stages arrive through a LiveData observer bound to this activity's
 * lifecycle. The PLAYING and SWITCH stages fill the mini player's cover, title and artist through
 * initDetailUI, and onResume refills them when a song is already playing. Tapping play/pause
 * pauses or restores the player, and tapping the mini player opens the full player. Public
 * show/hide methods let callers toggle the bottom bar and the toolbar.
 */
package com.garnevex.praiseflow

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.SongInfo
import com.aftown.aftownplayer.utils.formatTime
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.utils.PraiseFlowService
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.loadImage
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import com.garnevex.praiseflow.viewmodels.AftownViewModelProvider
import okhttp3.OkHttpClient
import org.jsoup.Jsoup

class MainActivity : AppCompatActivity() {
    private val client = OkHttpClient()
    lateinit var viewmodel: AftownViewModel
    private lateinit var myToolbar: Toolbar
    lateinit var sessionManager: SessionManager

    lateinit var navController: NavController

    var praiseFlowService: PraiseFlowService? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Taken from a value held on AuthenticationActivityKtx rather than built here, so it is
        // whatever that holds when this activity is created.
        praiseFlowService = AuthenticationActivityKtx.praiseflowService

        val repository =  AftownRepository()
        val viewmodelProviderFactory = AftownViewModelProvider(repository)
        viewmodel = ViewModelProvider(
            this,
            viewmodelProviderFactory
        )[AftownViewModel::class.java]
        sessionManager = SessionManager(this)

        myToolbar = findViewById(R.id.appBar)

        setSupportActionBar(myToolbar)

        // Every listed id counts as a top-level destination, so the toolbar shows no Up arrow on
        // them. With no openable layout there is no drawer toggle, and the fallback listener
        // returns false, so an Up press that navigation cannot handle is reported as unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.discoverMenuItem, R.id.browseMenuItem, R.id.moreFragment,
                R.id.libraryMenuItem, R.id.action_settings, R.id.fullPlayerFragment
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        navController = findNavController(R.id.main_nav_host_fragment)

        // Runs after setSupportActionBar and after navController is resolved, since both the
        // toolbar and the controller must already exist here.
        NavigationUI.setupWithNavController(myToolbar, navController, appBarConfiguration)

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setupWithNavController(
            navController
        )



        with(AfPlayer.with()) {
            // Bound to this activity as lifecycle owner, so the observer stops when the activity
            // is destroyed and a recreated activity registers its own.
            playbackState().observe(this@MainActivity, { state ->
                when (state.stage) {
                    "IDEA" -> {
                        // The stage strings are compared exactly, and a stage with no branch
                        // leaves the UI unchanged.
                        findViewById<ImageView>(R.id.playPause)
                            ?.setImageResource(R.drawable.play)
                    }
                    "BUFFERING" -> {
                        // Buffering shows the mini player and swaps the play/pause button for the
                        // spinner until the playing or error stage restores it.
                        findViewById<View>(R.id.iclude_mini_player).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.playPause).visibility = View.GONE
                        findViewById<SpinKitView>(R.id.progress).visibility = View.VISIBLE
                    }
                    "PLAYING" -> {
                        findViewById<View>(R.id.iclude_mini_player).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.playPause)
                            ?.setImageResource(R.drawable.pause)
                        // PLAYING and SWITCH require songInfo, and `!!` throws if the state
                        // arrives without it.
                        val currSong = state.songInfo!!
                        initDetailUI(currSong)
                        findViewById<SpinKitView>(R.id.progress).visibility = View.GONE
                        findViewById<ImageView>(R.id.playPause).visibility = View.VISIBLE
                    }
                    "PAUSE" -> {
                        findViewById<ImageView>(R.id.playPause)
                            ?.setImageResource(R.drawable.play)
                    }
                    "ERROR" -> {
                        findViewById<ImageView>(R.id.playPause)
                            ?.setImageResource(R.drawable.play)
                        findViewById<SpinKitView>(R.id.progress).visibility = View.GONE
                        findViewById<ImageView>(R.id.playPause).visibility = View.VISIBLE
                    }
                    "SWITCH" -> {
                        val currSong = state.songInfo!!
                        initDetailUI(currSong)
                    }
                }
            })
        }
        AfPlayer.with().setOnPlayProgressListener { currPos, duration ->


        }
        // Reports a play once playback reaches the 30 second mark
        AfPlayer.with().setOnPlayProgressListener { currPos, duration ->
            if (currPos.formatTime()=="00:30"){
                // The check compares formatted text, so it fires on each progress callback whose
                // position formats as "00:30".
                viewmodel.postPlayCount(sessionManager.userToken,AfPlayer.with().nowPlayingSongId)
            }
        }



        // The button's action is chosen from the player's live isPlaying flag, not from the icon
        // shown.
        findViewById<ImageView>(R.id.playPause).setOnClickListener {
            if (AfPlayer.with().isPlaying){
                AfPlayer.with().pauseMusic()
            }else{
                AfPlayer.with().restoreMusic()
            }
        }

        findViewById<View>(R.id.iclude_mini_player).setOnClickListener {
            // Uses the destination id from the navigation graph, so the id must exist in the graph
            // the host fragment loads.
            navController.navigate(R.id.fullPlayerActivity)
        }
    }
    /**
     * Fills the mini player's cover, title and artist from one SongInfo, and is shared by the
     * observer and onResume.
     */
    private fun initDetailUI(currSong: SongInfo) {
        findViewById<ImageView>(R.id.songimage).loadImage(
            currSong.songCover
        )
        // Song name and artist may contain HTML markup or entities, and Jsoup reduces them to
        // plain text. For example, "Grace &amp; Truth" shows as "Grace & Truth".
        findViewById<TextView>(R.id.songtitle).text = Jsoup.parse(currSong.songName).text()
        findViewById<TextView>(R.id.songArtistName).text = Jsoup.parse(currSong.artist).text()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.app_bar_menu, menu)

        // The menu is shown only if the superclass call returns true.
        return super.onCreateOptionsMenu(menu)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This local lazy value shadows the field and is only looked up when a matched branch uses
        // it.
        val navController by lazy {
            findNavController(R.id.main_nav_host_fragment)
        }
        return when (item.itemId) {

            // Each handled menu item id is also used as a destination id in the navigation graph.
            R.id.action_search -> {
                navController.navigate(R.id.action_search)

                // `return` inside the when branch leaves the method at once with true, which marks
                // the item as handled.
                return true
            }
            R.id.action_settings -> {
                navController.navigate(R.id.action_settings)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows the bottom navigation bar.
     */
    fun showBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
    }

    /**
     * Hides the bottom navigation bar.
     */
    fun hideBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
    }

    /**
     * Shows the Toolbar
     */
    fun showToolbar() {
        myToolbar.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the Toolbar
     */
    fun hideToolbar() {
        myToolbar.setVisibility(View.GONE)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so notifications are switched back on each time the activity
        // returns to the foreground.
        AfPlayer.setIsOpenNotification(true)
        if (AfPlayer.with().isPlaying) {
            // Relies on the player reporting a current song whenever isPlaying is true, and `!!`
            // throws otherwise.
            val currSong = AfPlayer.with().nowPlayingSongInfo!!

            initDetailUI(currSong)


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback stops when this activity is destroyed, but not on a configuration change such
        // as rotation, which recreates it.
        if (!isChangingConfigurations) AfPlayer.with().stopMusic()
    }



}
