/*
 * Drives the lesson through its seven stage activities, from ShowWords through PictureOptions,
 * MainLearn, LearnMain, PictureType, SoundPicture and PictureVoice, to ResultActivity. Helpers
 * read private stage state by reflection (correctOption and mNum on a page, the static studyWords,
 * wordScores and wordIds on a stage class) to choose a right or wrong answer for the current page.
 * next() waits for a stage to start its successor and builds that from the recorded intent, and
 * runStage() answers pages and advances looper time until the stage finishes. missed and skipped
 * remember the word answered wrong or skipped, so the checks can expect its lower score.
 */
package com.dravovel.high5.aui.lesson

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.ChooseNewWordsActivity
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.aui.lesson.utils.ResultActivity
import com.dravovel.high5.aui.wordpick.WordsPickerActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.entity.LessonWords
import java.io.File
import java.time.Duration
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class LessonTest : AppTest() {

    @Before
    fun media() {
        // MediaInfo(300, 0) gives each media source a 300 ms length and no preparation delay, so a
        // sound ends well within the waits used between pages.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    /**
     * Runs the main-looper tasks due within ms of looper time; with 0 only those already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Uses getDeclaredField, so only fields declared on the object's own class are found; one
     * declared in a superclass throws.
     */
    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * studyWords is a static field, read with get(null) straight from the stage class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun studyWords(stage: Class<*>) =
        stage.getDeclaredField("studyWords").apply { isAccessible = true }.get(null) as List<LessonWords>

    /**
     * Waits until the activity has started something, takes that intent, checks it targets cls and
     * builds it through setup().
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        idleUntil("start of ${cls.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Four words assigned as a first lesson, its first stage open. */
    private fun lessonOfFourWords(): ShowWordsActivity {
        // The chooser only gives LessonHelper an activity to start the first stage from; next()
        // then picks up that start.
        val host = Robolectric.buildActivity(ChooseNewWordsActivity::class.java).setup().get()
        LessonHelper(host).assignWordsFirstTime(listOf("w01", "w02", "w03", "w04"), TinyDB.localeLearn, TinyDB.localeMain)
        return next(host, ShowWordsActivity::class.java)
    }

    /**
     * A ViewPager2 FragmentStateAdapter tags each page "f" plus its item id, which equals the
     * position for default ids; idling first lets the current page's fragment be added.
     */
    private fun page(activity: AppCompatActivity): Fragment {
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        idle()
        return activity.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)!!
    }

    /** Answers each page of a stage: right, except once on the page index [wrong]. */
    private fun runStage(activity: AppCompatActivity, wrong: Int = -1, answer: (Fragment, Boolean) -> Unit) {
        // The 12-page cap turns a stage that never finishes into a failure instead of an endless
        // loop; the 1.6 s wait after each answer gives the stage time to act before the next page
        // is read.
        var i = 0
        while (!activity.isFinishing) {
            check(i < 12) { "${activity.javaClass.simpleName} does not end" }
            answer(page(activity), i == wrong)
            idle(1600)
            i++
        }
    }

    private fun options(f: Fragment, wrong: Boolean) {
        // correctOption indexes the four option views; a wrong answer takes the next one round, so
        // right 3 becomes 0. After a single tap, no option may stay clickable.
        val right = f.field("correctOption") as Int
        val ids = listOf(R.id.option_A, R.id.option_B, R.id.option_C, R.id.option_D)
        f.requireView().findViewById<View>(ids[if (wrong) (right + 1) % 4 else right]).performClick()
        assertTrue("one answer a page", ids.none { f.requireView().findViewById<View>(it).isClickable })
    }

    private fun letters(f: Fragment, wrong: Boolean) {
        val rows = f.requireView().findViewById<LinearLayout>(R.id.linearLayoutButtons)
        val buttons = (0 until rows.childCount).flatMap { r ->
            (rows.getChildAt(r) as LinearLayout).let { row -> (0 until row.childCount).map { row.getChildAt(it) as Button } }
        }
        val word = studyWords(PictureTypeActivity::class.java)[f.field("mNum") as Int].wordLearn.replace(' ', '\u2423')
        // The wrong tap uses a letter that is not the word's first, so it cannot count as a
        // correct start.
        if (wrong) buttons.first { it.text != word.substring(0, 1) }.performClick()
        // Only VISIBLE buttons are matched, so this relies on a used button being hidden and a
        // repeated letter taking a fresh button.
        for (c in word) buttons.first { it.visibility == View.VISIBLE && it.text == c.toString() }.performClick()
    }

    private fun pictures(f: Fragment, wrong: Boolean) {
        val right = f.field("correctOption") as Int
        val ids = listOf(R.id.imageViewQuestionA, R.id.imageViewQuestionB)
        // With two picture options, 1 - right picks the other one.
        f.requireView().findViewById<View>(ids[if (wrong) 1 - right else right]).performClick()
    }

    /**
     * Skipping taps the skip button. Otherwise a checked toggle is first turned off so the next
     * tap starts a fresh listen, and results ["x", heard] are fed in, where heard is the shown
     * word plus one extra character. The lesson run expects this to pass, so a near match in a
     * later result is accepted.
     */
    private fun speak(f: Fragment, skip: Boolean) {
        val v = f.requireView()
        if (skip) return v.findViewById<View>(R.id.btnSkipVoice).let { it.performClick(); Unit }
        val toggle = v.findViewById<ToggleButton>(R.id.toggleButton)
        if (toggle.isChecked) toggle.performClick()
        toggle.performClick()
        val heard = v.findViewById<TextView>(R.id.txtVoice).text.toString() + "ه"
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("x", heard)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    private fun recogniser() {
        // Registers a service that answers RecognitionService.SERVICE_INTERFACE, so a speech
        // recogniser is found on the device; without one, PictureVoice shows its warning, as
        // checked in the second test.
        val service = ComponentName("com.google.android.googlequicksearchbox", "Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    /**
     * Text of the correct option on the page answered wrong in PictureOptions, set during learn().
     */
    private var missed = ""
    /**
     * Text of the word on the page skipped in PictureVoice, set during learn().
     */
    private var skipped = ""

    /** Runs the seven stages from ShowWords: one miss in PictureOptions and PictureType, one Skip in PictureVoice. */
    private fun learn(show: ShowWordsActivity): ResultActivity {
        runStage(show) { f, _ ->
            val inner = f.requireView().findViewById<ViewPager>(R.id.viewPager)
            // Each ShowWords page holds an inner pager; the tick is pressed only after moving to
            // its last inner page.
            inner.currentItem = inner.adapter!!.count - 1
            f.requireView().findViewById<View>(R.id.btn_tick).performClick()
        }
        val po = next(show, PictureOptionsActivity::class.java)
        val picture = page(po).requireView().findViewById<ImageView>(R.id.imageViewQuestion)
        // The first picture loads from storage, so answering waits until it is drawn.
        idleUntil("picture from storage") { picture.drawable != null }
        val pages = po.findViewById<ViewPager2>(R.id.view_pager).adapter!!
        // The page count is taken before answering, so the miss can be seen to add one page.
        val count = pages.itemCount
        runStage(po, wrong = 0) { f, wrong ->
            if (wrong) missed = f.requireView().findViewById<TextView>(
                listOf(R.id.option_A, R.id.option_B, R.id.option_C, R.id.option_D)[f.field("correctOption") as Int]).text.toString()
            options(f, wrong)
        }
        assertEquals("a miss puts the word back in the queue", count + 1, pages.itemCount)
        val ml = next(po, MainLearnActivity::class.java)
        runStage(ml, answer = ::options)
        val lm = next(ml, LearnMainActivity::class.java)
        runStage(lm, answer = ::options)
        val pt = next(lm, PictureTypeActivity::class.java)
        // PictureType misses on its second page and PictureVoice skips its third, so up to three
        // words lose points.
        runStage(pt, wrong = 1, answer = ::letters)
        val sp = next(pt, SoundPictureActivity::class.java)
        runStage(sp, answer = ::pictures)
        val pv = next(sp, PictureVoiceActivity::class.java)
        runStage(pv, wrong = 2) { f, skip ->
            if (skip) skipped = f.requireView().findViewById<TextView>(R.id.txtVoice).text.toString()
            speak(f, skip)
        }
        return next(pv, ResultActivity::class.java)
    }

    /**
     * Learned rows joined with their word data for the ids of the last lesson.
     */
    private fun words(): List<LearnedPlus> =
        app.dataRepository.getLearnedPlusWordsByIdsSync(TinyDB.localeLearn, TinyDB.localeMain, TinyDB.lastLessonIds)

    /**
     * The drawable resource the ImageView's picture was created from, as recorded by Robolectric.
     */
    private fun stars(v: View, id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun courseLessonRunsTheSevenStagesToTheResult() {
        signedInWithContent()
        recogniser()
        TinyDB.fromCourse = true
        val choose = Robolectric.buildActivity(ChooseNewWordsActivity::class.java).setup().get()
        val pager = choose.findViewById<ViewPager>(R.id.pager)
        idleUntil("words to choose") { pager.adapter!!.count > 0 }
        repeat(5) {
            // Idling before each pick lets the pager refresh, so the next button still showing the
            // add label is a word not yet chosen.
            idle()
            (0 until pager.childCount).map { pager.getChildAt(it).findViewById<Button>(R.id.btnAdd) }
                .first { it.text == choose.getString(R.string.add) }.performClick()
        }
        val result = learn(next(choose, ShowWordsActivity::class.java))
        idle(1500)

        val words = words()
        assertEquals(5, words.size)
        words.forEach {
            // The missed word keeps 2 in PictureOptions and the skipped word gets 0 in
            // PictureVoice, while every other word gets 3.
            assertEquals(if (it.wordLearn == missed) 2 else 3, it.po)
            assertEquals(if (it.wordLearn == skipped) 0 else 3, it.pv)
            assertTrue(File(app.filesDir, "audio/" + it.speechLearn).exists())
        }
        // Five words over six scored stages give 90 points; subtracting 1 for the PictureOptions
        // miss, 1 for the PictureType miss and 3 for the skip leaves 85.
        assertEquals(85, words.sumOf { it.po + it.ml + it.lm + it.pt + it.sp + it.pv })
        listOf("ShowWords", "PictureOptions", "MainLearn", "LearnMain", "PictureType", "SoundPicture", "PictureVoice")
            .forEach { assertEquals(true, TinyDB.getBoolean(it + "Activity")) }
        // 95 fits 85 of 90 points, 94.4%, rounded up.
        assertEquals("95", result.findViewById<TextView>(R.id.txtTotalScore).text.toString())
        assertEquals(false, TinyDB.isWordChose)
        assertEquals(1, TinyDB.takenWordCount)

        val rows = result.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out the list at 1080x1920 makes it bind its rows as children.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(5, rows.childCount)
        val row = rows.getChildAt(0)
        val word = words.first { it.wordLearn == row.findViewById<TextView>(R.id.txtWord).text.toString() }
        val total = word.po + word.ml + word.lm + word.pt + word.sp + word.pv
        // The three-star picture is expected exactly when the word scored the full 18.
        assertEquals(total == 18, stars(row, R.id.imgStar) == R.drawable.ic_star_3)
        row.findViewById<View>(R.id.imgHeart).performClick()
        assertTrue(TinyDB.isFavWord(word.wid))
        row.findViewById<View>(R.id.imgHeart).performClick()
        assertFalse(TinyDB.isFavWord(word.wid))
        row.findViewById<View>(R.id.imgInfo).performClick()
        val info = ShadowDialog.getLatestDialog().window!!.decorView
        // Indexed by a stage score of 0 to 3.
        val starIds = listOf(R.drawable.ic_star_0, R.drawable.ic_star_1, R.drawable.ic_star_2, R.drawable.ic_star_3)
        assertEquals(starIds[word.po], stars(info, R.id.imageViewPictureOptions))
        assertEquals(starIds[word.pv], stars(info, R.id.imageViewPictureVoice))
    }

    @Test
    fun exitAndBackAskFirstAndPictureVoiceJudgesTheRecogniser() {
        signedInWithContent()
        val show = lessonOfFourWords()
        // Back asks first; the negative button keeps the lesson open, while exit followed by the
        // positive button returns to MainActivity and finishes.
        show.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(show.isFinishing)
        show.findViewById<View>(R.id.btn_exit).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(show).nextStartedActivity.component!!.className)
        assertTrue(show.isFinishing)

        // This stage is built without an intent, so it works on the words lessonOfFourWords
        // assigned; no recogniser is registered yet, so tapping the toggle shows the warning text
        // and dialog and the toggle stays off.
        val pv = Robolectric.buildActivity(PictureVoiceActivity::class.java).setup().get()
        var v = page(pv).requireView()
        v.findViewById<ToggleButton>(R.id.toggleButton).performClick()
        assertEquals(pv.getString(R.string.speech_recognition_warning), v.findViewById<TextView>(R.id.textView1).text.toString())
        assertFalse(v.findViewById<ToggleButton>(R.id.toggleButton).isChecked)
        assertEquals(pv.getString(R.string.google_warning_title),
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)

        recogniser()
        v.findViewById<ToggleButton>(R.id.toggleButton).performClick()
        // A result far from the word keeps the page at 0; a near match then moves to page 1, and
        // that word's score drops to 2 because of the earlier failed try.
        val far = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("abcdefgh")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(far)
        idle(1600)
        assertEquals(0, pv.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val word = v.findViewById<TextView>(R.id.txtVoice).text.toString()
        speak(page(pv), false)
        idle(1600)
        assertEquals(1, pv.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(2, words().first { it.wordLearn == word }.pv)
    }

    @Test
    fun pictureVoiceStopsTheRecogniserItListensWithAndReleasesItForTheNext() {
        signedInWithContent()
        recogniser()
        // Called only for its setup of the lesson words; the stage below is built directly.
        lessonOfFourWords()
        val pv = Robolectric.buildActivity(PictureVoiceActivity::class.java).setup().get()
        val toggle = page(pv).requireView().findViewById<ToggleButton>(R.id.toggleButton)
        toggle.performClick()
        val listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        toggle.performClick()
        // Turning the toggle off stops the current recogniser without creating another.
        assertSame("turning off stops the listening recogniser", listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        toggle.performClick()
        // Turning it on again destroys the old recogniser and uses a new one; that one's end of
        // speech must not destroy it while its results are still due.
        assertTrue(shadowOf(listening).isDestroyed)
        val next = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(next).triggerOnEndOfSpeech()
        assertFalse("its results are still to come", shadowOf(next).isDestroyed)
    }

    @Test
    fun aSecondLessonInTheProcessStartsEachStageWithFreshScores() {
        signedInWithContent()
        recogniser()
        lessonOfFourWords()
        val far = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("abcdefgh")) }
        // A wrong answer for each scored stage; in PictureVoice the miss is a far result after
        // starting to listen.
        val misses = mapOf<Class<out AppCompatActivity>, (Fragment) -> Unit>(
            PictureOptionsActivity::class.java to { options(it, true) }, MainLearnActivity::class.java to { options(it, true) },
            LearnMainActivity::class.java to { options(it, true) }, PictureTypeActivity::class.java to { letters(it, true) },
            SoundPictureActivity::class.java to { pictures(it, true) },
            PictureVoiceActivity::class.java to {
                it.requireView().findViewById<View>(R.id.toggleButton).performClick()
                shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(far)
            })
        @Suppress("UNCHECKED_CAST")
        fun score(stage: Class<*>, id: String): Int {
            val list = { name: String -> stage.getDeclaredField(name).apply { isAccessible = true }.get(null) as List<*> }
            return list("wordScores")[list("wordIds").indexOf(id)] as Int
        }
        misses.forEach { (stage, miss) ->
            val f = page(Robolectric.buildActivity(stage).setup().get())
            val id = studyWords(stage)[f.field("mNum") as Int].wordId
            miss(f)
            idle(1600)
            assertEquals(stage.simpleName, 2, score(stage, id))
            // Building the same stage again must reset its static scores, so the word is back at
            // 3.
            Robolectric.buildActivity(stage).setup()
            assertEquals(stage.simpleName, 3, score(stage, id))
        }
    }

    @Test
    fun reportingAWordCountsItInFirestore() {
        signedInWithContent()
        lessonOfFourWords()
        val ml = Robolectric.buildActivity(MainLearnActivity::class.java).setup().get()
        idle()
        ml.findViewById<View>(R.id.btnInfo).performClick()
        val menu = ShadowDialog.getLatestDialog()
        // Report does nothing until a part is chosen, so the menu stays open; after choosing the
        // main word it closes and the toast shows.
        menu.findViewById<View>(R.id.btnReport).performClick()
        assertTrue(menu.isShowing)
        menu.findViewById<View>(R.id.radioBtnMainWord).performClick()
        menu.findViewById<View>(R.id.btnReport).performClick()
        idle()
        assertFalse(menu.isShowing)
        assertEquals(ml.getString(R.string.feedback_send), ShadowToast.getTextOfLatestToast())
        val page = page(ml)
        val shown = studyWords(MainLearnActivity::class.java)[page.field("mNum") as Int].wordId
        val store = JSONObject(File(app.filesDir, "firestore.json").readText())
        // The report is counted under the shown word's id in the feedback_new/en_US words path.
        assertEquals(1, store.getJSONObject("feedback_new/en_US/words/$shown").getInt("word"))
    }

    @Test
    fun aSecondTapOnTheSoundPlaysOnWhenTheFirstEnds() {
        signedInWithContent()
        lessonOfFourWords()
        val pt = Robolectric.buildActivity(PictureTypeActivity::class.java).setup().get()
        val f = page(pt)
        val sound = File(app.filesDir, "audio/" + studyWords(PictureTypeActivity::class.java)[f.field("mNum") as Int].speechLearn)
        // The sound is played from the saved file, so the test waits until that file exists.
        idleUntil("sound saved") { sound.exists() }
        val players = mutableListOf<ShadowMediaPlayer>()
        // The list is locked both where the create listener adds to it and where the checks read
        // it.
        ShadowMediaPlayer.setCreateListener { _, shadow -> synchronized(players) { players.add(shadow) } }
        val started = ShadowMediaPlayer.State.STARTED
        f.requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        idleUntil("first sound") { synchronized(players) { players.singleOrNull()?.state == started } }
        // 200 ms puts the second tap inside the 300 ms length set in media(), while the first
        // sound still plays.
        idle(200)
        f.requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        idleUntil("second sound") { synchronized(players) { players.getOrNull(1)?.state == started } }
        idle(200)
        // The first player ends and a second one plays from the start.
        assertEquals(listOf(ShadowMediaPlayer.State.END, started), players.map { it.state })
    }

    @Test
    fun practiceRunsTheStagesOnPickedLearnedWords() {
        signedInWithContent()
        recogniser()
        val ids = listOf("w01", "w02", "w03", "w04", "w07")
        // Scores rise with the index, so w01 has all zeros and w07 has all fours.
        ids.forEachIndexed { i, id ->
            app.dataRepository.insertLearned(Learned(id, i, i, i, i, i, i, 0, TinyDB.localeLearn, Date(), 0, false))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_exercises).performClick()
        idle()
        main.findViewById<View>(R.id.layoutPractice).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertTrue(request.intent.getBooleanExtra("isStudy", false))
        // Clears the record of the picker start, so next(main, ...) later finds the lesson start
        // rather than the picker.
        shadowOf(main).clearNextStartedActivities()
        val picker = Robolectric.buildActivity(WordsPickerActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("learned words") { list.adapter!!.itemCount == 5 }

        picker.findViewById<View>(R.id.imgFilter).performClick()
        idle()
        val filter = picker.supportFragmentManager.findFragmentByTag("FilterDialog") as DialogFragment
        // Sort index 0 descending is expected to list the words in reverse insertion order, w07
        // first.
        filter.requireView().findViewById<Spinner>(R.id.spinner_sort).setSelection(0)
        filter.requireView().findViewById<RadioButton>(R.id.rbDesc).isChecked = true
        filter.requireView().findViewById<View>(R.id.button_search).performClick()
        idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val learn = TinyDB.localeLearn
        val order = ids.reversed().map { id -> app.dataRepository.getLearnedPlusWordsByIdsSync(learn, TinyDB.localeMain, listOf(id))[0].wordLearn }
        assertEquals(order, (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtWordLearn).text.toString() })

        val ok = picker.findViewById<View>(R.id.btnOkay)
        (0 until 3).forEach { list.getChildAt(it).findViewById<View>(R.id.mainLayout).performClick() }
        assertEquals(View.INVISIBLE, ok.visibility)
        list.getChildAt(3).findViewById<View>(R.id.mainLayout).performClick()
        assertEquals(View.VISIBLE, ok.visibility)
        ok.performClick()
        // Hands the picker's result code and intent back to MainActivity, which then starts the
        // lesson.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        learn(next(main, ShowWordsActivity::class.java))
        // The practice covers the four picked words and leaves takenWordCount at 0.
        assertEquals(4, words().size)
        assertEquals(0, TinyDB.takenWordCount)
    }
}
