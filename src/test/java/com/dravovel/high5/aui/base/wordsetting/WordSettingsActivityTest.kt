/*
 * Checks that WordSettingsActivity, opened from the word chooser for a result, changes the next
 * set of words offered: the level, the first category and the hidden words are changed through its
 * three fragments, TinyDB is checked for the new values, and the result is handed back so the
 * chooser reloads its pager.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.ChooseNewWordsActivity
import com.dravovel.high5.helper.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class WordSettingsActivityTest : AppTest() {

    @Test
    fun settingsChangeTheNextChoiceOfWords() {
        signedInWithContent()
        // Two words are hidden before the chooser opens; the hidden-words page lists them.
        TinyDB.hiddenWords = arrayListOf("w17", "w14")
        val choose = Robolectric.buildActivity(ChooseNewWordsActivity::class.java, Intent().putExtra("IsFromCourse", true)).setup().get()
        val pager = choose.findViewById<ViewPager>(R.id.pager)
        // The chooser offers 11 words before the settings change.
        idleUntil("words to pick") { pager.adapter!!.count == 11 }

        choose.findViewById<View>(R.id.btnSettings).performClick()
        // The intent of the result request is used both to build the settings screen and later to
        // deliver its result.
        val started = shadowOf(choose).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(WordSettingsActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The three fragments are expected in the order level, categories, hidden words.
        val (level, categories, hidden) = settings.supportFragmentManager.fragments.map { it.requireView() }
        level.findViewById<View>(R.id.levelIntermediate).performClick()
        categories.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.layout).performClick()
        val hiddenList = hidden.findViewById<RecyclerView>(R.id.recycler_view)
        val first = hiddenList.getChildAt(0).findViewById<CheckBox>(R.id.checkBox)
        idleUntil("hidden word label") { first.text.isNotEmpty() }
        // Adding back with nothing checked leaves the hidden list as it was.
        hidden.findViewById<View>(R.id.btnAddBack).performClick()
        assertEquals(listOf("w17", "w14"), TinyDB.hiddenWords)
        // Checking the first row and adding it back unhides w17, leaving one row.
        first.performClick()
        hidden.findViewById<View>(R.id.btnAddBack).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, hiddenList.adapter!!.itemCount)

        // Choosing intermediate stores level "2", and tapping the first category leaves these
        // seven.
        assertEquals("2", TinyDB.level)
        assertEquals(setOf("food", "animals", "family", "home", "travel", "work", "nature"), TinyDB.getCategories(app).toSet())
        assertEquals(listOf("w14"), TinyDB.hiddenWords)
        // Back sets RESULT_OK; delivering that to the chooser should reload it with 4 words.
        settings.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        shadowOf(choose).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        idleUntil("words after settings") { pager.adapter!!.count == 4 }
    }
}
