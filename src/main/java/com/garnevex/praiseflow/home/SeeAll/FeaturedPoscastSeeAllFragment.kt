/*
 * Holds only the podcast see-all layout and has no code of its own.
 */
package com.garnevex.praiseflow.home.SeeAll

import androidx.fragment.app.Fragment
import com.garnevex.praiseflow.R

class FeaturedPoscastSeeAllFragment : Fragment(R.layout.fragment_featured_podcast_see_all)
