/*
 * Robolectric tests of choosing new words, on the sample content that signedInWithContent
 * downloads. The first test opens the chooser from MainActivity's Learn tab, adds five cards, and
 * checks that a lesson starts and the words are saved as learned. The second covers the offline
 * block, hiding a word and the hide limit, reloading after the settings screen, and adding while
 * offline. Cards are found among the ViewPager's children by their learn-locale text, which is
 * looked up through the same DAO query the app uses.
 */
package com.dravovel.high5.aui

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.wordsetting.WordSettingsActivity
import com.dravovel.high5.aui.lesson.ShowWordsActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.varunest.sparkbutton.SparkButton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ChooseNewWordsActivityTest : AppTest() {

    /**
     * A new repository on each use; it shares the process database that AppTest resets for each
     * test.
     */
    private val repository get() = DataRepository(app)

    /** Learn tab of a fresh MainActivity, "Choose words" tapped: the intent it started, if any. */
    private fun chooseFromLearnTab(): Intent? {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val layout = main.findViewById<View>(R.id.layoutChooseWords)
        // The button is clicked only once its layout is shown.
        idleUntil("choose words layout") { layout.visibility == View.VISIBLE }
        main.findViewById<Button>(R.id.buttonChooseWords).performClick()
        // Null when the click started nothing, as happens offline.
        return shadowOf(main).nextStartedActivity
    }

    private fun open(intent: Intent): ChooseNewWordsActivity {
        val activity = Robolectric.buildActivity(ChooseNewWordsActivity::class.java, intent).setup().get()
        // Cards load after setup, so this waits until there is at least one.
        idleUntil("words on the cards") { activity.mAdapter.count > 0 }
        return activity
    }

    private fun ChooseNewWordsActivity.card(learnText: String): View {
        val pager = findViewById<ViewPager>(R.id.pager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // ViewPager keeps only the pages near the current item as children, so the wanted card
        // must be near it; first throws when it is absent.
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtLearn).text.toString() == learnText }
    }

    /**
     * Results come back in MainWords rowid order, not argument order.
     */
    private fun learnTexts(vararg ids: String) =
        repository.getWordsForLesson(ids.toList(), TinyDB.localeLearn, TinyDB.localeMain).map { it.wordLearn }

    private fun ChooseNewWordsActivity.add(learnText: String) {
        card(learnText).findViewById<Button>(R.id.btnAdd).performClick()
    }

    private val ChooseNewWordsActivity.counter get() = findViewById<TextView>(R.id.textView).text.toString()

    @Test
    fun fiveAddedWordsStartTheLesson() {
        signedInWithContent()
        TinyDB.setCategories(listOf("basics", "food"))
        TinyDB.hiddenWords = arrayListOf("w02")
        val activity = open(chooseFromLearnTab()!!)
        assertEquals(ChooseNewWordsActivity::class.java.name, activity.componentName.className)
        // level 1 of basics and food, less the hidden w02
        val ids = arrayOf("w01", "w03", "w04", "w07", "w08", "w09")
        assertEquals(6, activity.mAdapter.count)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Paging through each position in turn proves that every expected card exists with its
        // text.
        learnTexts(*ids).forEachIndexed { i, text -> pager.currentItem = i; activity.card(text) }
        pager.currentItem = 0

        val picked = ids.take(5)
        learnTexts(*picked.toTypedArray()).forEachIndexed { i, text ->
            activity.add(text)
            // After the i-th add the counter reads (i+1)/5, so it shows 3/5 after the third.
            assertTrue(activity.counter.endsWith("${i + 1}/5"))
            assertTrue(activity.findViewById<SparkButton>(SPARKS[i]).isChecked)
        }
        // The lesson is started and this screen finished off the main thread, one after the other.
        idleUntil("lesson start") { activity.isFinishing }
        assertEquals(ShowWordsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The five added words are now Learned rows, and lastLessonWords holds them in the same
        // order.
        assertEquals(picked.toSet(), repository.getLearnedWordIdsSync().toSet())
        assertEquals(picked, TinyDB.lastLessonWords.map { it.wordId })
        assertTrue(TinyDB.isWordChose)
        // learned words are no longer offered
        assertEquals(1, open(Intent(app, ChooseNewWordsActivity::class.java)).mAdapter.count)
    }

    @Test
    fun hideSettingsAndOfflineRules() {
        signedInWithContent()
        TinyDB.setCategories(listOf("basics", "food"))
        network(wifi = false)
        // Offline, tapping Choose words starts nothing and shows the connection toast.
        assertNull(chooseFromLearnTab())
        assertEquals(app.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())

        network(wifi = true)
        val activity = open(chooseFromLearnTab()!!)
        // Seven cards: the six of the first test plus w02, since nothing is hidden yet.
        assertEquals(7, activity.mAdapter.count)
        val (w01) = learnTexts("w01")
        activity.card(w01).findViewById<Button>(R.id.btnHideWord).performClick()
        // Confirming the dialog hides w01, which leaves six cards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("w01"), TinyDB.hiddenWords)
        assertEquals(6, activity.mAdapter.count)

        val (w03) = learnTexts("w03")
        // Filling the list up to HIDDEN_WORDS_LIMIT makes the next hide show the limit dialog
        // instead of hiding the word.
        TinyDB.hiddenWords = ArrayList((1..TinyDB.HIDDEN_WORDS_LIMIT).map { "x$it" })
        activity.card(w03).findViewById<Button>(R.id.btnHideWord).performClick()
        val limit = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.hide_word_limit_title), shadowOf(limit).title)
        assertEquals(6, activity.mAdapter.count)
        // Back to just w01 hidden for the reload below.
        TinyDB.hiddenWords = arrayListOf("w01")

        activity.findViewById<View>(R.id.btnSettings).performClick()
        val forSettings = shadowOf(activity).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(WordSettingsActivity::class.java, forSettings.intent).setup().get()
        TinyDB.setCategories(listOf("basics", "food", "animals"))
        settings.findViewById<View>(R.id.btnBack).performClick()
        // Hands the settings result to the chooser by hand, because the two activities are built
        // separately.
        shadowOf(activity).receiveResult(forSettings.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        // With animals added and w01 still hidden, the count is eight: the six cards plus two from
        // animals.
        idleUntil("reloaded list") { activity.mAdapter.count == 8 }

        network(wifi = false)
        // Six adds while offline: the counter stops at 5/5, w12 keeps its Add label, no progress
        // bar is shown and nothing is saved.
        learnTexts("w02", "w03", "w04", "w07", "w08", "w12").forEach { activity.add(it) }
        assertEquals(app.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.counter.endsWith("5/5"))
        assertEquals(app.getString(R.string.add), activity.card(learnTexts("w12")[0]).findViewById<Button>(R.id.btnAdd).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frameProgressBar).visibility)
        assertTrue(repository.getLearnedWordIdsSync().isEmpty())
    }

    companion object {
        /**
         * One spark per added word, checked in order.
         */
        val SPARKS = listOf(R.id.sButton1, R.id.sButton2, R.id.sButton3, R.id.sButton4, R.id.sButton5)
    }
}
