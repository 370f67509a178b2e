/*
 * Tests the two repetition screens reached from MainActivity. SystematicRepeatActivity can be left
 * and resumed, and it clears its marks at the end; QuickRepetitionActivity goes over the newest
 * learned words and writes nothing. Learned rows are inserted directly, each page is answered
 * wrong and then right, and the repository is polled until its marks show the expected state.
 */
package com.dravovel.high5.aui.base

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

class RepetitionTest : AppTest() {
    /**
     * A getter, so each use makes a new DataRepository over app.
     */
    private val repo get() = DataRepository(app)

    /** Learned rows as LessonHelper.assignFirstTime puts them, one day apart. */
    private fun learned(vararg ids: String) = ids.forEachIndexed { i, id ->
        repo.insertLearned(Learned(id, 0, 0, 0, 0, 0, 0, 0, TinyDB.localeLearn, Date(86_400_000L * (i + 1)), 0, false))
    }

    /**
     * Idles after setup so that MainActivity's posted work has run before the test reads its
     * views.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : AppCompatActivity> next(from: AppCompatActivity, type: Class<T>): T {
        var intent = shadowOf(from).nextStartedActivity
        // nextStartedActivity hands each intent out only once, so the first non-null one is kept
        // across polls.
        idleUntil("start of ${type.simpleName}") { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(type.name, intent.component!!.className)
        // Built from the same intent, so extras added by the starting activity reach the new one.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The page shown, its two options and which one holds the right word. */
    private fun page(activity: AppCompatActivity, word: (Int) -> String): Triple<TextView, TextView, Boolean> {
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        // Steps the clock one 17 ms frame at a time until the current page's fragment, tagged f
        // plus its id by the pager adapter, has a view.
        idleUntil("page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
        val a = view.findViewById<TextView>(R.id.option_A)
        val b = view.findViewById<TextView>(R.id.option_B)
        // True when option A holds word(currentItem), so callers map a page index to its right
        // word.
        return Triple(a, b, a.text.toString() == word(pager.currentItem))
    }

    private fun answer(activity: AppCompatActivity, word: (Int) -> String) {
        val (a, b, aRight) = page(activity, word)
        val wrong = if (aRight) b else a
        wrong.performClick()
        // The wrong option must turn options_false_red; then the right one is clicked and 600 ms
        // run so the pager can move on or the screen can finish.
        assertEquals(ContextCompat.getColor(app, R.color.options_false_red), (wrong.background as ColorDrawable).color)
        (if (aRight) a else b).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun systematicRepeatAsksDueWordsResumesAndReturnsToMain() {
        signedInWithContent()
        learned("w01", "w02", "w03", "w04")
        var main = main()
        // The four inserted rows bring up the systematic repeat panel.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutSystematicRepeat).visibility)
        main.findViewById<View>(R.id.buttonSystematicRepeat).performClick()
        var repeat = next(main, SystematicRepeatActivity::class.java)
        // Read once the screen is open, so words[i] is the right word of page i.
        val words = TinyDB.systematicRepeatWords.map { it.wordLearn }
        assertEquals("1 / 4", repeat.findViewById<TextView>(R.id.txtCount).text.toString())
        answer(repeat) { words[it] }
        // One answer marks one row as repeated and moves the count to 2 / 4.
        idleUntil("repeated mark") { repo.learnedWordsForRepeat.count { it.isRepeated } == 1 }
        assertEquals("2 / 4", repeat.findViewById<TextView>(R.id.txtCount).text.toString())

        // Negative on the exit dialog keeps the screen open; positive on the second try finishes
        // it and starts MainActivity.
        repeat.findViewById<View>(R.id.btnExit).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!repeat.isFinishing)
        repeat.findViewById<View>(R.id.btnExit).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(repeat.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(repeat).nextStartedActivity.component!!.className)

        main = main()
        main.findViewById<View>(R.id.buttonSystematicRepeat).performClick()
        repeat = next(main, SystematicRepeatActivity::class.java)
        // A new start resumes at 2 / 4, so the answer given before leaving was kept.
        assertEquals("2 / 4", repeat.findViewById<TextView>(R.id.txtCount).text.toString())
        repeat(3) { answer(repeat) { words[it] } }
        assertTrue(repeat.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(repeat).nextStartedActivity.component!!.className)
        // After the last of the four answers, all marks are cleared for the next round and
        // systematicRepeatDone is set.
        idleUntil("reset for the next repetition") { repo.learnedWordsForRepeat.none { it.isRepeated } }
        assertTrue(TinyDB.systematicRepeatDone)
    }

    @Test
    fun quickRepetitionGoesOverTheLastLearnedWordsStoringNothing() {
        signedInWithContent()
        // Rows w01 to w18, with w18 the newest.
        learned(*(1..18).map { "w%02d".format(it) }.toTypedArray())
        TinyDB.systematicRepeatDone = true
        // With the systematic repeat done and one word taken, the day-finished panel shows.
        TinyDB.takenWordCount = 1
        val before = repo.learnedWordsForRepeat
        var main = main()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutDayFinished).visibility)
        main.findViewById<View>(R.id.buttonDayFinished).performClick()
        val quick = next(main, QuickRepetitionActivity::class.java)
        val words = TinyDB.quickRepetitionWords.map { it.wordLearn }
        // One taken word gives the five newest rows, newest first.
        assertEquals(listOf("w18", "w17", "w16", "w15", "w14"), TinyDB.quickRepetitionWords.map { it.wid })
        repeat(5) {
            assertEquals("${it + 1} / 5", quick.findViewById<TextView>(R.id.txtCount).text.toString())
            answer(quick) { i -> words[i] }
        }
        assertTrue(quick.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(quick).nextStartedActivity.component!!.className)
        // The rows equal the snapshot taken before, so nothing was written.
        assertEquals(before, repo.learnedWordsForRepeat)

        TinyDB.wordLimit = 3
        TinyDB.takenWordCount = 3
        main = main()
        main.findViewById<View>(R.id.buttonDayFinished).performClick()
        next(main, QuickRepetitionActivity::class.java)
        // Three taken words give 15 quick repetition words, against 5 for one taken word.
        assertEquals(15, TinyDB.quickRepetitionWords.size)
    }

    @Test
    fun quickRepetitionOfASingleWordOffersItTwiceAndEnds() {
        signedInWithContent()
        learned("w01")
        TinyDB.systematicRepeatDone = true
        TinyDB.takenWordCount = 1
        val main = main()
        main.findViewById<View>(R.id.buttonDayFinished).performClick()
        val quick = next(main, QuickRepetitionActivity::class.java)
        val (a, b, _) = page(quick) { TinyDB.quickRepetitionWords[it].wordLearn }
        assertEquals(listOf("w01", "1 / 1"), listOf(TinyDB.quickRepetitionWords.single().wid, quick.findViewById<TextView>(R.id.txtCount).text.toString()))
        // With a single word, both options show it; clicking both and waiting 600 ms finishes the
        // screen.
        assertEquals(a.text.toString(), b.text.toString())
        a.performClick()
        b.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(quick.isFinishing)
    }
}
