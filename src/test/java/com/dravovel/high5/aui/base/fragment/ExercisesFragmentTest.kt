/*
 * Tests the Exercises tab of MainActivity and the screens its tiles open: the timed and untimed
 * quizzes with their result screen, the visual booster, writing and pronunciation. It also covers
 * the tab's panels without trial or entitlement, and with words missing in the main language. Each
 * test inserts Learned rows, opens the tab, clicks a tile and a button in its dialog, then builds
 * the started activity from its intent through next(). The main looper clock moves only when the
 * test moves it, either in fixed steps to pass timers or frame by frame until a view exists, so
 * every duration asserted follows from those steps.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.SoundPool
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.fragment.exercise.pronunciation.PronunciationExerciseActivity
import com.dravovel.high5.aui.base.fragment.exercise.quiz.QuizResultActivity
import com.dravovel.high5.aui.base.fragment.exercise.quiz.VisualTestActivity
import com.dravovel.high5.aui.base.fragment.exercise.visualbooster.VisualBoosterExerciseActivity
import com.dravovel.high5.aui.base.fragment.exercise.writing.WritingExerciseActivity
import com.dravovel.high5.aui.wordpick.WordsPickerActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration
import java.util.Date

class ExercisesFragmentTest : AppTest() {
    /**
     * A getter, so each read returns the main looper's shadow anew.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The seconds abbreviation with a leading space, as the result screen appends it to a time.
     */
    private val second get() = " " + app.getString(R.string.abbreviation_second)

    /**
     * Runs before each test: every MediaPlayer source reports a length of 100 ms and no
     * preparation delay, so the screens can load their sounds.
     */
    @Before
    fun answerMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }

    /** Signed in with [count] Learned rows, put as LessonHelper.assignFirstTime puts them; the Exercises tab open. */
    private fun exercises(count: Int): MainActivity {
        signedInWithContent()
        val repo = DataRepository(app)
        (1..count).forEach {
            // Ids run w01, w02 and on, dated one day apart; format pads them to two digits, so ten
            // rows end at w10.
            repo.insertLearned(Learned("w%02d".format(it), 0, 0, 0, 0, 0, 0, 0, TinyDB.localeLearn, Date(86_400_000L * it), 0, false))
        }
        return exercisesTab()
    }

    private fun exercisesTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu item opens the tab, and idle then commits its fragment.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_exercises
        looper.idle()
        return main
    }

    private fun tile(main: Activity, id: Int): Dialog {
        main.findViewById<View>(id).performClick()
        // Waits 500 ms for the tile's dialog to appear; if none appears, the last dialog shown
        // earlier is returned instead.
        looper.idleFor(Duration.ofMillis(500))
        return ShadowDialog.getLatestDialog()
    }

    /** Opens the test dialog's question count picker: the alert and its NumberPicker. */
    private fun questionCount(dialog: Dialog): Pair<android.app.AlertDialog, NumberPicker> {
        dialog.findViewById<View>(R.id.numberOfQuestionsLayout).performClick()
        looper.idle()
        val count = ShadowAlertDialog.getLatestAlertDialog()
        // The NumberPicker is the first child of the first child of the alert's custom frame.
        return count to (count.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as ViewGroup).getChildAt(0) as NumberPicker
    }

    /** Waits while the clock moves on a frame at a time, so that layout passes run. */
    private fun frames(what: String, done: () -> Boolean) = idleUntil(what) { looper.idleFor(Duration.ofMillis(17)); done() }

    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // Polls until the activity has started another, checks its class and returns a controller
        // so tests can pause, destroy or recreate it.
        idleUntil("start of ${type.simpleName}") { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun page(test: AppCompatActivity): View {
        val pager = test.findViewById<ViewPager2>(R.id.view_pager)
        // ViewPager2's FragmentStateAdapter tags pages f plus their id; frames runs layout until
        // the current page has a view.
        frames("page") { test.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view != null }
        return test.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
    }

    private fun options(test: AppCompatActivity) =
        page(test).let { v -> listOf(R.id.option_A, R.id.option_B, R.id.option_C, R.id.option_D).map { v.findViewById<TextView>(it) } }

    /**
     * Waits until the pager has an adapter, after which the questions can be read.
     */
    private fun startedTest(from: Activity): ActivityController<VisualTestActivity> = next(from, VisualTestActivity::class.java)
        .also { c -> idleUntil("questions") { c.get().findViewById<ViewPager2>(R.id.view_pager).adapter != null } }

    @Test
    fun visualTestAsksTheChosenCountTimedThenResultRepeatAndNewTest() {
        val main = exercises(10)
        val dialog = tile(main, R.id.layoutVisualTest)
        val (count, numbers) = questionCount(dialog)
        // Ten learned words allow picker values up to 2; value 2 shows 10 questions, and in the
        // last test value 1 stores 5.
        assertEquals(2, numbers.maxValue)
        numbers.value = 2
        count.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals("10", dialog.findViewById<TextView>(R.id.txtNumberOfQuestion).text.toString())
        // Timed starts the quiz; lastTestWords then holds its ten words in page order.
        dialog.findViewById<View>(R.id.btnTimed).performClick()

        var test = startedTest(main)
        val words = TinyDB.lastTestWords.map { it.wordLearn }
        assertEquals(10, words.size)
        assertEquals("1 / 10", text(test.get(), R.id.txtCount))
        // Three wrong answers followed by seven right ones give 7/10, 3 wrong and a score of 70.
        for (i in 0 until 10) {
            val options = options(test.get())
            assertEquals(4, options.map { it.text.toString() }.toSet().size)
            val right = options.first { it.text.toString() == words[i] }
            (if (i < 3) options.first { it != right } else right).performClick()
            // Each question gets 400 ms, so ten questions take 4 s of clock.
            looper.idleFor(Duration.ofMillis(400))
        }
        assertTrue(test.get().isFinishing)
        val remain = text(test.get(), R.id.txtRemainTime).toInt()
        // A 30 s limit for ten questions leaves between 20 and 29 s after about 4 s; time taken
        // shows 30 minus that.
        assertTrue(remain in 20..29)
        test.pause().stop().destroy()

        val result = next(test.get(), QuizResultActivity::class.java).get()
        assertEquals(listOf("7/10", "3", "70", "${30 - remain}$second"),
            listOf(R.id.txtCorrectRate, R.id.txtWrongCount, R.id.txtTotalScore, R.id.txtTimeTaken).map { text(result, it) })
        // Three rows, as many as the wrong answers.
        assertEquals(3, result.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        result.findViewById<View>(R.id.btnRepeat).performClick()
        test = startedTest(result)
        // Repeat asks the same ten words again, and its first page offers the first word.
        assertEquals(words, TinyDB.lastTestWords.map { it.wordLearn })
        assertTrue(options(test.get()).any { it.text.toString() == words[0] })
        test.pause().stop().destroy()

        result.findViewById<View>(R.id.btnNewTest).performClick()
        // A new test starts with no extras and draws ten words again.
        assertNull(startedTest(result).get().intent.extras)
        assertEquals(10, TinyDB.lastTestWords.size)
    }

    @Test
    fun timeRunsOutInReverseTranslationAndTranslationIsUntimed() {
        val main = exercises(5)
        tile(main, R.id.layoutReverseTranslationTest).findViewById<View>(R.id.btnTimed).performClick()
        val test = startedTest(main)
        val word = TinyDB.lastTestWords[0]
        // Reverse translation shows the learned word and offers its main-language word among the
        // options.
        assertEquals(word.wordLearn, page(test.get()).findViewById<TextView>(R.id.txtMain).text.toString())
        assertTrue(options(test.get()).any { it.text.toString() == word.wordMain })
        // 16 s passes the limit for five words: the result shows 0/5, a score of 0 and 15 s taken,
        // against 30 s for ten words.
        looper.idleFor(Duration.ofSeconds(16))
        assertTrue(test.get().isFinishing)
        val result = next(test.get(), QuizResultActivity::class.java).get()
        assertEquals(listOf("0/5", "0", "15$second"), listOf(R.id.txtCorrectRate, R.id.txtTotalScore, R.id.txtTimeTaken).map { text(result, it) })
        test.pause().stop().destroy()

        // The untimed translation quiz hides the remaining time and shows the main-language word.
        tile(main, R.id.layoutTranslationTest).findViewById<View>(R.id.btnUntimed).performClick()
        val untimed = startedTest(main)
        assertEquals(View.GONE, untimed.get().findViewById<View>(R.id.txtRemainTime).visibility)
        assertEquals(TinyDB.lastTestWords[0].wordMain, page(untimed.get()).findViewById<TextView>(R.id.txtMain).text.toString())
        // Turning the screen keeps the quiz's words and answers.
        options(untimed.get())[0].performClick()
        looper.idleFor(Duration.ofSeconds(2))
        untimed.recreate()
        // One answer and 2 s move to question two; after recreate that page is still shown and
        // testList keeps the one answer.
        assertEquals(TinyDB.lastTestWords[1].wordMain, page(untimed.get()).findViewById<TextView>(R.id.txtMain).text.toString())
        assertEquals(1, TinyDB.testList.size)
    }

    @Test
    fun visualBoosterShowsAllWordsOrTheChosenOnesOneAfterAnother() {
        val main = exercises(4)
        tile(main, R.id.layoutMemorizing).findViewById<View>(R.id.btnAllWords).performClick()
        var booster = next(main, VisualBoosterExerciseActivity::class.java).get()
        // plusWords is read after the screen opens; each word stays for 3 s of clock before the
        // next.
        val words = TinyDB.plusWords.map { it.wordLearn }
        assertEquals(listOf("1 / 4", words[0]), listOf(text(booster, R.id.txtCount), text(booster, R.id.txtLearn)))
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("2 / 4", words[1]), listOf(text(booster, R.id.txtCount), text(booster, R.id.txtLearn)))
        booster.findViewById<View>(R.id.btnPlayPause).performClick()
        looper.idleFor(Duration.ofSeconds(6))
        // Play/pause stops the advance: 6 more seconds leave the count at 2 / 4.
        assertEquals("2 / 4", text(booster, R.id.txtCount))

        tile(main, R.id.layoutMemorizing).findViewById<View>(R.id.btnChooseWords).performClick()
        // The picker is started for a result; it is built, rows 1 and 3 are picked, and its result
        // intent is handed back to main by hand.
        val pick = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(WordsPickerActivity::class.java, pick.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until all four learned words are laid out as rows.
        frames("learned words") { list.childCount == 4 }
        list.getChildAt(1).findViewById<View>(R.id.mainLayout).performClick()
        list.getChildAt(3).findViewById<View>(R.id.mainLayout).performClick()
        picker.findViewById<View>(R.id.btnOkay).performClick()
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        booster = next(main, VisualBoosterExerciseActivity::class.java).get()
        // Rows 1 and 3 are w02 and w04, so the booster runs only those two.
        assertEquals(setOf("w02", "w04"), TinyDB.plusWords.map { it.wid }.toSet())
        assertEquals("1 / 2", text(booster, R.id.txtCount))
    }

    @Test
    fun writingTakesTheShuffledLettersInOrderAndMarksAWrongOne() {
        val main = exercises(4)
        tile(main, R.id.layoutWriting).findViewById<View>(R.id.btnAllWords).performClick()
        val writing = next(main, WritingExerciseActivity::class.java).get()
        val word = TinyDB.plusWords[0].wordLearn
        val rows = writing.findViewById<ViewGroup>(R.id.linearLayoutButtons)
        // Letter buttons sit in the row groups of linearLayoutButtons; once flattened, they hold
        // each letter of the word once, as the sorted match shows.
        val buttons = (0 until rows.childCount).flatMap { r -> (rows.getChildAt(r) as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Button } } }
        assertEquals(word.toList().sorted(), buttons.map { it.text.single() }.sorted())
        // A letter other than the first is wrong: it plays the incorrect sound and types nothing.
        val wrong = buttons.first { it.text.toString() != word.take(1) }
        wrong.performClick()
        // soundPool is read by reflection so its shadow can be asked which resource was played.
        assertTrue(shadowOf(WritingExerciseActivity::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(writing) as SoundPool).wasResourcePlayed(R.raw.incorrect))
        assertEquals("", text(writing, R.id.txtShuffled))
        // Each letter takes the first still-visible button that bears it.
        for (letter in word) buttons.first { it.visibility == View.VISIBLE && it.text.toString() == letter.toString() }.performClick()
        assertEquals(word, text(writing, R.id.txtShuffled))
        // A finished word moves the count to 2 / 4 and clears the typed text.
        frames("next word") { text(writing, R.id.txtCount) == "2 / 4" }
        assertEquals("", text(writing, R.id.txtShuffled))
    }

    @Test
    fun pronunciationPassesACloseResultSkipsAndTellsOfAMissingRecognizer() {
        val main = exercises(4)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        tile(main, R.id.layoutPronunciation).findViewById<View>(R.id.btnAllWords).performClick()
        val speaking = next(main, PronunciationExerciseActivity::class.java).get()
        val mic = speaking.findViewById<View>(R.id.toggleButton)
        mic.performClick()
        // With no recognition service installed, the mic shows a warning text and a dialog.
        assertEquals(app.getString(R.string.speech_recognition_warning), text(speaking, R.id.returnedText))
        assertEquals(app.getString(R.string.google_warning_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        val recognizer = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        // A service filtering for RecognitionService.SERVICE_INTERFACE makes speech recognition
        // available.
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        fun say(text: String) {
            mic.performClick()
            // Each say delivers two results: the filler zzzzzzzz and the text given.
            val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("zzzzzzzz", text)) }
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        }
        // The first word without its first letter plus x is close but not equal, and it still
        // passes to word 2.
        say(TinyDB.plusWords[0].wordLearn.drop(1) + "x")
        frames("second word") { text(speaking, R.id.txtCount) == "2 / 4" }
        assertEquals(TinyDB.plusWords[1].wordLearn, text(speaking, R.id.txtLearn))
        say("zzzzzzzz")
        looper.idleFor(Duration.ofSeconds(2))
        // Hearing only the filler leaves the count at 2 / 4 after 2 s; skip then moves it to 3 /
        // 4.
        assertEquals("2 / 4", text(speaking, R.id.txtCount))
        speaking.findViewById<View>(R.id.btnSkipVoice).performClick()
        looper.idle()
        assertEquals("3 / 4", text(speaking, R.id.txtCount))

        // Turning the mic off stops the recognizer that listens; one that ended is destroyed when
        // the next one is made.
        mic.performClick()
        val listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        mic.performClick()
        // The second tap stopped the listening recognizer and made no new one.
        assertSame(listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        mic.performClick()
        val ended = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(ended).triggerOnEndOfSpeech()
        looper.idle()
        mic.performClick()
        // A recognizer whose speech has ended is destroyed only by the next tap.
        assertTrue(shadowOf(ended).isDestroyed)
    }

    @Test
    fun trialOverWithoutEntitlementShowsOnlyThePremiumPanelAndNoAnswerShowsNoTiles() {
        TinyDB.trialPeriod = 0
        val panels = listOf(R.id.layoutPremium, R.id.layoutMainNested, R.id.layoutNoWords)
        var main = exercises(4)
        // With a trial period of 0, only the premium panel shows.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), panels.map { main.findViewById<View>(it).visibility })

        // Replaces the shared RevenueCat Purchases instance with one whose purchaser info lookup
        // always fails; the tab then shows none of the three panels.
        Purchases.sharedInstance = object : Purchases() {
            override fun getPurchaserInfo(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
                onError(PurchasesError("The store is not available"))
        }
        main = exercisesTab()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), panels.map { main.findViewById<View>(it).visibility })
    }

    @Test
    fun wordsMissingInTheMainLanguageLeaveTheTilesUsableAndFiveQuestions() {
        signedInWithContent()
        (1..3).forEach { DataRepository(app).insertLearned(Learned("gone$it", 0, 0, 0, 0, 0, 0, 0, TinyDB.localeLearn, Date(), 0, false)) }
        // The three learned ids above have nothing behind them in the main language.
        val main = exercisesTab()
        val dialog = tile(main, R.id.layoutVisualTest)
        val (count, numbers) = questionCount(dialog)
        // The picker offers only 1, and okaying it stores 5 questions.
        assertEquals(1 to 1, numbers.minValue to numbers.maxValue)
        count.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(5, TinyDB.numberOfQuestions)
        dialog.findViewById<View>(R.id.imgCancel).performClick()

        tile(main, R.id.layoutListening).findViewById<View>(R.id.btnAllWords).performClick()
        looper.idle()
        // All words on the listening tile, with nothing to play, leaves the tile clickable.
        assertTrue(main.findViewById<View>(R.id.layoutListening).isClickable)

        val left = Robolectric.buildActivity(MainActivity::class.java).setup()
        left.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_exercises
        looper.idle()
        left.get().findViewById<View>(R.id.layoutWriting).performClick()
        // A second main screen clicks the writing tile and is destroyed at once; the 500 ms idle
        // then runs what the click left pending, and this must end without an exception.
        left.pause().stop().destroy()
        looper.idleFor(Duration.ofMillis(500))
    }
}
