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

        songCover = requireArguments().getString("songCover").toString()
        songName = requireArguments().getString("songName").toString()
        artist = requireArguments().getString("artist").toString()

        Extentions.loadImage(requireView().findViewById(R.id.img_albart), songCover)
        requireView().findViewById<TextView>(R.id.song_name).text = Jsoup.parse(songName).text()
        requireView().findViewById<TextView>(R.id.artist_name).text = Jsoup.parse(artist).text()

        requireView().findViewById<RecyclerView>(R.id.queue_list).layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the player's playList directly, not a copy made here.
        val adapter = QueueAdapter(requireActivity(), AfPlayer.with().playList)
        requireView().findViewById<RecyclerView>(R.id.queue_list).adapter = adapter
        adapter.notifyDataSetChanged()


        // Both buttons are looked up in the hosting activity's layout, not in this fragment's
        // view. If either is absent, the cast of null to ImageView throws.
        shuffleBtn = requireActivity().findViewById(R.id.shuffle_button) as ImageView
        repeatBtn = requireActivity().findViewById(R.id.repeat_button) as ImageView

        // 100, 200 and 300 are the player's repeat mode codes
        val repeatMode: RepeatMode = AfPlayer.with().repeatMode
        // Opening this screen shows the player's mode on the buttons and does not switch it.
        when (repeatMode.repeatMode) {
            200 -> {
                if (repeatMode.isLoop) {
                    AfPlayer.with().setRepeatMode(200, true)
                    repeatBtn.setImageResource(R.drawable.ic_danqu)
                } else {
                        shuffleBtn.setImageResource(R.drawable.ic_shunji)
                        repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)

                }
            }

            100 -> {
                repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)
            }
            300 -> {
                AfPlayer.with().setRepeatMode(300, false)
                shuffleBtn.setImageResource(R.drawable.ic_shunxu)
            }
        }
        // Each pass assigns the same listener again, so only one stays. With an empty playlist the
        // loop body never runs and no shuffle listener is set.
        for (i in 0 until AfPlayer.with().playList.size) {
            shuffleBtn.setOnClickListener {
                // The player's mode is read at each tap, so the button toggles from the current one.
                val repeatMode = AfPlayer.with().repeatMode
                System.out.println(repeatMode.repeatMode)
                when (repeatMode.repeatMode) {
                    100, 200 -> {
                        // This picks an index in 0 until size. nextInt throws
                        // IllegalArgumentException if the playlist is empty at tap time.
                        AfPlayer.with().playMusic(
                            AfPlayer.with().playList,
                            Random.nextInt(AfPlayer.with().playList.size)
                        )
                        AfPlayer.with().setRepeatMode(300, false)
                        shuffleBtn.setImageResource(R.drawable.ic_shunji)
                    }
                    300 -> {
                        // Turning shuffle off keeps the song now playing and goes on in order.
                        AfPlayer.with().setRepeatMode(100, false )
                        shuffleBtn.setImageResource(R.drawable.ic_shunxu)

                    }
                }
            }
        }
        // Every tap first sets 200 with loop. The when below may then replace that, based on the
        // mode read before the tap: 200 with loop becomes 100 without loop.
        repeatBtn.setOnClickListener {
            val repeatMode = AfPlayer.with().repeatMode
            AfPlayer.with().setRepeatMode(200, true )
            repeatBtn.setImageResource(R.drawable.ic_danqu)
            System.out.println(repeatMode.repeatMode)
            when (repeatMode.repeatMode) {
                100 -> {
                    AfPlayer.with().setRepeatMode(200, true )
                    repeatBtn.setImageResource(R.drawable.ic_danqu)
                }
                200 -> {
                    if (repeatMode.isLoop) {
                        AfPlayer.with().setRepeatMode(100, false )
                        repeatBtn.setImageResource(R.drawable.bt_playpage_loop_press)
                    }
                }
            }
        }

    }
}
