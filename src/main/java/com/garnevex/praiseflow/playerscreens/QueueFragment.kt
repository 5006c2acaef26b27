/*
 * Shows the current song's header, lists AfPlayer's play list, and connects the hosting activity's
 * shuffle and repeat buttons to AfPlayer's repeat mode. When the screen opens, the button icons
 * are set from the mode the player reports. Each tap then reads the mode again, changes it and
 * updates the icon. Shuffle and repeat share a single mode value, so a change from either button
 * replaces what the other one set. The fragment keeps no playback state of its own and asks
 * AfPlayer.with() every time.
 */
package com.garnevex.praiseflow.playerscreens

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aftown.aftownplayer.AfPlayer
import com.aftown.aftownplayer.control.RepeatMode
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.QueueAdapter
import com.garnevex.praiseflow.utils.Extentions

import kotlin.random.Random

import org.jsoup.Jsoup

class QueueFragment : Fragment(R.layout.fragment_queue) {
    private lateinit var songCover: String
    private lateinit var songName: String
    private lateinit var artist: String
    private lateinit var repeatBtn: ImageView
    private lateinit var shuffleBtn: ImageView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing key gives the text "null", in the same way as in PlayerArtFragment.
        songCover = requireArguments().getString("songCover").toString()
        songName = requireArguments().getString("songName").toString()
        artist = requireArguments().getString("artist").toString()

        Extentions.loadImage(requireView().findViewById(R.id.img_albart), songCover)
        requireView().findViewById<TextView>(R.id.song_name).text = Jsoup.parse(songName).text()
        requireView().findViewById<TextView>(R.id.artist_name).text = Jsoup.parse(artist).text()

        requireView().findViewById<RecyclerView>(R.id.queue_list).layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the list straight from AfPlayer.with().playList, and
        // notifyDataSetChanged makes it draw every row.
        val adapter = QueueAdapter(requireActivity(), AfPlayer.with().playList)
        requireView().findViewById<RecyclerView>(R.id.queue_list).adapter = adapter
        adapter.notifyDataSetChanged()


        // Both buttons are looked up in the hosting activity's layout, not in this fragment's
        // view. If either is absent, the assignment of null throws.
        shuffleBtn = requireActivity().findViewById(R.id.shuffle_button)
        repeatBtn = requireActivity().findViewById(R.id.repeat_button)

        // The mode comes with an isLoop flag, and the repeat-one branches below depend on it.
        val repeatMode: RepeatMode = AfPlayer.with().repeatMode
        // Opening this screen shows the player's mode on the buttons and does not switch it.
        when (repeatMode.repeatMode) {
            // Repeat-one with loop sets the same mode again. Without loop, no mode is set and only
            // the icons change.
            RepeatMode.REPEAT_MODE_ONE -> {
                if (repeatMode.isLoop) {
                    AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_ONE, true)
                    repeatBtn.setImageResource(R.drawable.ic_danqu)
                } else {
                        shuffleBtn.setImageResource(R.drawable.ic_shunji)
                        repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)

                }
            }

            // Only the repeat icon is set, so the shuffle button keeps the image it already had.
            RepeatMode.REPEAT_MODE_NONE -> {
                repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)
            }
            RepeatMode.REPEAT_MODE_SHUFFLE -> {
                AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_SHUFFLE, false)
                shuffleBtn.setImageResource(R.drawable.ic_shunxu)
            }
        }
        // With an empty play list the body never runs and the shuffle button gets no listener.
        // Otherwise each pass replaces the previous listener, leaving exactly one.
        for (i in 0 until AfPlayer.with().playList.size) {
            shuffleBtn.setOnClickListener {
                // The player's mode is read at each tap, so the button toggles from the current one.
                val repeatMode = AfPlayer.with().repeatMode
                System.out.println(repeatMode.repeatMode)
                when (repeatMode.repeatMode) {
                    RepeatMode.REPEAT_MODE_NONE, RepeatMode.REPEAT_MODE_ONE -> {
                        // Playback restarts at a random index in 0 until size; for example, size 5
                        // gives an index from 0 to 4. The mode changes only after that.
                        AfPlayer.with().playMusic(
                            AfPlayer.with().playList,
                            Random.nextInt(AfPlayer.with().playList.size)
                        )
                        AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_SHUFFLE, false)
                        shuffleBtn.setImageResource(R.drawable.ic_shunji)
                    }
                    RepeatMode.REPEAT_MODE_SHUFFLE -> {
                        // Turning shuffle off keeps the song now playing and goes on in order.
                        AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_NONE, false )
                        shuffleBtn.setImageResource(R.drawable.ic_shunxu)

                    }
                }
            }
        }
        // Every tap first sets repeat-one with loop. The when below may then replace that, based on
        // the mode read before the tap: repeat-one with loop becomes none without loop.
        repeatBtn.setOnClickListener {
            val repeatMode = AfPlayer.with().repeatMode
            AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_ONE, true )
            repeatBtn.setImageResource(R.drawable.ic_danqu)
            System.out.println(repeatMode.repeatMode)
            // Tracing from the mode read before the tap: none stays at repeat-one with loop, and
            // repeat-one with loop becomes none. Repeat-one without loop and shuffle match no
            // branch here, so they stay at the repeat-one with loop set just above.
            when (repeatMode.repeatMode) {
                RepeatMode.REPEAT_MODE_NONE -> {
                    AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_ONE, true )
                    repeatBtn.setImageResource(R.drawable.ic_danqu)
                }
                RepeatMode.REPEAT_MODE_ONE -> {
                    if (repeatMode.isLoop) {
                        AfPlayer.with().setRepeatMode(RepeatMode.REPEAT_MODE_NONE, false )
                        repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)
                    }
                }
            }
        }

    }
}
