/*
 * Shows the current song's cover image, name and artist, which it reads from the argument bundle
 * under songCover, songName and artist once the hosting activity is created.
 */
package com.garnevex.praiseflow.playerscreens

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.utils.Extentions

import org.jsoup.Jsoup

class PlayerArtFragment : Fragment(R.layout.fragment_player_art) {
    private lateinit var songCover: String
    private lateinit var songName: String
    private lateinit var artist: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing argument gives null, and toString turns it into the text "null", which is then
        // loaded or shown.
        songCover = requireArguments().getString("songCover").toString()
        songName = requireArguments().getString("songName").toString()
        artist = requireArguments().getString("artist").toString()

        Extentions.loadImage(requireView().findViewById(R.id.img_albart), songCover)
        // Jsoup parsing followed by text() strips HTML tags and decodes entities, so names that
        // contain markup show as plain text.
        requireView().findViewById<TextView>(R.id.song_name).text = Jsoup.parse(songName).text()
        requireView().findViewById<TextView>(R.id.artist_name).text = Jsoup.parse(artist).text()
    }
}
