/*
 * Shows the API's genres: the activity builds its view model over a new repository, requests the
 * genres, and on a SUCCESS result sets a fresh adapter over the returned list. Other statuses
 * change nothing, and a missing body or genre list gives an empty list. The Done button just
 * finishes the activity.
 */
package com.garnevex.praiseflow.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.GenreModel
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.utils.Status.SUCCESS
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import com.garnevex.praiseflow.viewmodels.AftownViewModelProvider

/**
 * Lists the genres the API returns; Done closes the screen (opened from settings).
 */
class GenreActivity : AppCompatActivity() {
    lateinit var viewmodel: AftownViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genre)
        viewmodel = ViewModelProvider(this, AftownViewModelProvider(AftownRepository()))[AftownViewModel::class.java]
        viewmodel.getGenres("YOUR_API_KEY").observe(this) {
            // Each success replaces the adapter, so the rows match the latest list.
            if (it.status == SUCCESS) findViewById<RecyclerView>(R.id.genreRecyclerView).adapter =
                GenreAdapter(it.data?.body()?.genres.orEmpty())
        }
        findViewById<MaterialButton>(R.id.btn_genre_done).setOnClickListener { finish() }
    }

    /**
     * One row per genre, showing its name.
     */
    class GenreAdapter(private val genres: List<GenreModel>) : RecyclerView.Adapter<GenreAdapter.Holder>() {
        /**
         * The row view is the TextView itself, so genre_item's root must be a TextView or the cast
         * in onCreateViewHolder throws.
         */
        class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.genre_item, parent, false) as TextView)

        override fun getItemCount() = genres.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = genres[position].category_name
        }
    }
}
