/*
 * Robolectric tests of AddSongAdapter and AddAftownSongAdapter, which take a song list and a
 * shared added list. show places an adapter's RecyclerView in a bare activity and lays it out at
 * 1080 by 1920, so rows exist without a real screen, and box finds a row's checkbox. Ticking must
 * add songs to added in click order, and unticking must remove them. A recycled row must show the
 * tick state of the song it now holds. Unticking after a rebind must still remove the song added
 * earlier.
 */
package com.garnevex.praiseflow.adapters

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.models.SongItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 17: the song pickers, shown in a list in an activity and ticked as a user would. */
@RunWith(AndroidJUnit4::class)
class SongPickerAdaptersTest {
    /**
     * Both songs fit on screen, so both rows are laid out and childCount is 2.
     */
    private val songs = arrayListOf(
        SongItem(id = 101, title = "Rise and Shine", publisher = mapOf("name" to "Joyful Voices")),
        SongItem(id = 102, title = "New Mercies", publisher = mapOf("name" to "Joyful Voices"))
    )

    private fun show(adapter: (Activity) -> RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter(activity)
        }
        activity.setContentView(list)
        return list.also { layOut(it) }
    }

    /**
     * A fixed-size measure and layout creates the visible rows. After a scroll it has to run again
     * so the list binds rows for the new position.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun RecyclerView.box(row: Int): View = getChildAt(row).findViewById(R.id.checkbox)

    private fun checkAndUncheck(added: ArrayList<SongItem>, list: RecyclerView) {
        assertEquals(2, list.childCount)
        assertEquals(View.VISIBLE, list.box(0).visibility)
        list.box(0).performClick()
        list.box(1).performClick()
        // Ticking both boxes appends in click order, so added equals songs. Each later untick
        // removes only that row's song.
        assertEquals(songs, added)
        list.box(0).performClick()
        assertEquals(listOf(songs[1]), added)
        list.box(1).performClick()
        assertEquals(emptyList<SongItem>(), added)
    }

    @Test
    fun addSongAdapterAddsCheckedSongsAndRemovesUnchecked() {
        val added = ArrayList<SongItem>()
        checkAndUncheck(added, show { AddSongAdapter(it, songs, added) })
    }

    @Test
    fun addAftownSongAdapterAddsCheckedSongsAndRemovesUnchecked() {
        val added = ArrayList<SongItem>()
        checkAndUncheck(added, show { AddAftownSongAdapter(it, songs, added) })
    }

    @Test
    fun aReusedRowShowsTheCheckOfTheSongItNowShows() {
        // One hundred rows are far more than fit on screen, so scrolling to 99 reuses the row
        // views, including the one that showed song 1. None of the rows then visible may show a
        // tick.
        val many = ArrayList((1..100).map { SongItem(id = it, title = "Song $it") })
        listOf<(Activity, ArrayList<SongItem>) -> RecyclerView.Adapter<*>>(
            { activity, added -> AddSongAdapter(activity, many, added) },
            { activity, added -> AddAftownSongAdapter(activity, many, added) }).forEach { adapter ->
            val added = ArrayList<SongItem>()
            val list = show { adapter(it, added) }
            list.box(0).performClick()
            list.scrollToPosition(99)
            layOut(list)
            assertTrue((0 until list.childCount).none { (list.box(it) as CheckBox).isChecked })
            list.scrollToPosition(0)
            layOut(list)
            // Back at the top, row 0 must show its tick again from added, and added must still
            // hold only song 1.
            assertTrue((list.box(0) as CheckBox).isChecked)
            assertEquals(listOf(many[0]), added)
        }
    }

    @Test
    fun rowsShowTitleAndArtistAndUncheckAfterRebindStillRemoves() {
        val earlier = SongItem(id = 7, title = "Overflow")
        // added already holds a song that is not in this list. It must stay there through both the
        // tick and the untick.
        val added = arrayListOf(earlier)
        val list = show { AddSongAdapter(it, songs, added) }
        assertEquals("Rise and Shine", list.getChildAt(0).findViewById<TextView>(R.id.title_txt_see_all).text.toString())
        assertEquals("Joyful Voices", list.getChildAt(0).findViewById<TextView>(R.id.creator_txt_see_all).text.toString())
        list.box(1).performClick()
        assertEquals(listOf(earlier, songs[1]), added)
        // A rebind builds a new copy of the song; unchecking removes the equal one added before.
        list.adapter!!.notifyItemChanged(1, "rebind")
        layOut(list)
        list.box(1).performClick()
        assertEquals(listOf(earlier), added)
    }
}
