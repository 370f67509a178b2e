/*
 * Walks from the main screen's progress tab into MyWordsListActivity and then into
 * MyWordsActivity, checking search, the favourites filter, sorting and word paging against three
 * learned words. learned() writes each row through DataRepository after moving TinyDB.today back,
 * rows() runs pending main-looper work and then reads the word text of every laid-out list row,
 * and sort() drives the FilterDialog. The learned rows and the favourite must be in place before
 * MainActivity is built, because the screens read them when they open.
 */
package com.dravovel.high5.aui.base.fragment.exercise.mywords

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

class MyWordsListActivityTest : AppTest() {

    /**
     * Moves TinyDB.today back by daysAgo whole days of 86,400,000 ms (2 gives two days ago), so
     * the Learned row is stamped with that date and all six stage scores equal stars. TinyDB.today
     * keeps the last value set, which is why the test's last call passes 0.
     */
    private fun learned(id: String, daysAgo: Int, stars: Int) {
        TinyDB.today = Date(System.currentTimeMillis() - daysAgo * 86_400_000L)
        DataRepository(app).insertLearned(
            Learned(id, stars, stars, stars, stars, stars, stars, 0, TinyDB.localeLearn, TinyDB.today, 0, false)
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads only the children the RecyclerView has bound; idling first lets a pending filter or
     * sort reach the adapter before the text is read.
     */
    private fun MyWordsListActivity.rows(): List<String> {
        idle()
        val list = findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtWordMain).text.toString() }
    }

    /**
     * Opens the sort dialog, picks the spinner position as a raw index, sets the direction and
     * applies it; the dialog is found by its "FilterDialog" tag once the looper has run.
     */
    private fun MyWordsListActivity.sort(item: Int, descending: Boolean) {
        findViewById<View>(R.id.imageViewSort)!!.performClick()
        idle()
        val dialog = supportFragmentManager.findFragmentByTag("FilterDialog") as DialogFragment
        val view = dialog.requireView()
        view.findViewById<Spinner>(R.id.spinner_sort).setSelection(item)
        view.findViewById<RadioButton>(if (descending) R.id.rbDesc else R.id.rbAsc).isChecked = true
        view.findViewById<View>(R.id.button_search).performClick()
    }

    @Test
    fun myWordsSearchFavouritesSortAndWordPage() {
        signedInWithContent()
        learned("w01", 2, stars = 3)
        learned("w02", 1, stars = 1)
        learned("w03", 0, stars = 0)
        // w02 is the only favourite, so the favourites filter below should leave exactly one row.
        TinyDB.addFavWord("w02")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_progress
        // The My Words entry is tapped only after the progress figures have loaded.
        idleUntil("learned words") { main.findViewById<TextView>(R.id.txtLearnedWordsRate)?.text?.isNotEmpty() == true }
        main.findViewById<View>(R.id.layoutMyWords)!!.performClick()
        // The list activity is built from the intent MainActivity recorded as started, so it gets
        // the same extras.
        val list = Robolectric.buildActivity(MyWordsListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil("my words") { list.rows().size == 3 }
        assertEquals(listOf("hello", "thank you", "one"), list.rows())

        list.findViewById<View>(R.id.open_search_button)!!.performClick()
        // The filter follows the typed text: "o" occurs in all three words, while "on" occurs only
        // in "one".
        list.findViewById<TextView>(R.id.search_input_text)!!.text = "o"
        assertEquals(listOf("hello", "thank you", "one"), list.rows())
        list.findViewById<TextView>(R.id.search_input_text)!!.text = "on"
        assertEquals(listOf("one"), list.rows())
        // Clearing the search brings back all three rows.
        list.findViewById<View>(R.id.delete_search_button)!!.performClick()
        assertEquals(3, list.rows().size)

        // The heart toggles a favourites-only view, and a second tap shows every word again.
        list.findViewById<View>(R.id.imgHeart)!!.performClick()
        assertEquals(listOf("thank you"), list.rows())
        list.findViewById<View>(R.id.imgHeart)!!.performClick()
        assertEquals(3, list.rows().size)

        // Index 7 descending reverses the opening order, index 0 descending gives the opening
        // order back, and index 1 ascending reverses it again.
        list.sort(7, descending = true)
        assertEquals(listOf("one", "thank you", "hello"), list.rows())
        list.sort(0, descending = true)
        assertEquals(listOf("hello", "thank you", "one"), list.rows())
        list.sort(1, descending = false)
        assertEquals(listOf("one", "thank you", "hello"), list.rows())

        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        // After the last sort, row 1 is "thank you", so the started intent should carry w02 as its
        // wordId.
        recycler.getChildAt(1).findViewById<View>(R.id.mainLayout).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals("w02", intent.getStringExtra("wordId"))

        val word = Robolectric.buildActivity(MyWordsActivity::class.java, intent).setup().get()
        val pager = word.findViewById<ViewPager>(R.id.viewPager)!!
        // The pager holds all three words and opens on the tapped one at index 1, which shows as
        // "2/3".
        idleUntil("word pages") { pager.adapter!!.count == 3 }
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", word.findViewById<TextView>(R.id.txtPageNumber)!!.text.toString())
        idle()
        // The ViewPager keeps neighbouring pages as fragments, so the shown page is picked as the
        // resumed one.
        val page = word.supportFragmentManager.fragments.first { it.isResumed }.requireView()
        assertEquals("thank you", page.findViewById<TextView>(R.id.txtWordMain).text.toString())
        // The word type fills in after the page appears, so the test waits for it before
        // comparing.
        idleUntil("word type") { page.findViewById<TextView>(R.id.txtType).text.isNotEmpty() }
        assertEquals("Phrase", page.findViewById<TextView>(R.id.txtType).text.toString())
        // w02 was learned with stars = 1, so both the page and the info dialog are expected to
        // show ic_star_1.
        assertEquals(R.drawable.ic_star_1, shadowOf(page.findViewById<ImageView>(R.id.imgStars).drawable).createdFromResId)
        // Tapping the page heart clears the favourite set at the start.
        page.findViewById<View>(R.id.imgHeart).performClick()
        assertFalse(TinyDB.isFavWord("w02"))
        page.findViewById<View>(R.id.imgInfo).performClick()
        val stars = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.imageViewPictureVoice)
        assertEquals(R.drawable.ic_star_1, shadowOf(stars.drawable).createdFromResId)

        // Moving to the last page shows "3/3" and hides the next button; INVISIBLE keeps its space
        // in the layout.
        word.findViewById<View>(R.id.btn_next)!!.performClick()
        assertEquals("3/3", word.findViewById<TextView>(R.id.txtPageNumber)!!.text.toString())
        assertEquals(View.INVISIBLE, word.findViewById<View>(R.id.btn_next)!!.visibility)
    }
}
