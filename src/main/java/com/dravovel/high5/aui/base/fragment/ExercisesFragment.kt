/*
 * Shows the exercise menu and routes each tap to a test or exercise screen. On creation it asks
 * the RevenueCat Purchases SDK for the user's entitlements, then shows either a premium prompt or,
 * after a Room-backed learned-word query, the exercise tiles or an empty state. A tile tap
 * disables every tile, waits half a second and opens a full-screen dialog. Test dialogs write quiz
 * settings to TinyDB and start VisualTestActivity. Exercise dialogs load words directly or through
 * WordsPickerActivity, keep them in plusWords, and goToExercise shuffles them into TinyDB before
 * starting the activity chosen by exerciseIndex.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.fragment.exercise.ExerciseType
import com.dravovel.high5.aui.base.fragment.exercise.listening.ListeningExerciseActivity
import com.dravovel.high5.aui.base.fragment.exercise.pronunciation.PronunciationExerciseActivity
import com.dravovel.high5.aui.base.fragment.exercise.quiz.VisualTestActivity
import com.dravovel.high5.aui.base.fragment.exercise.visualbooster.VisualBoosterExerciseActivity
import com.dravovel.high5.aui.base.fragment.exercise.writing.WritingExerciseActivity
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.aui.wordpick.WordsPickerActivity
import com.dravovel.high5.databinding.ExercisesTestDialogBinding
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.revenuecat.PremiumPlansActivity
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.android.material.card.MaterialCardView
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith

import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so one onClick handles every tile, told apart by view id; only
 * the plans button has its own lambda.
 */
class ExercisesFragment : Fragment(), View.OnClickListener {

    // Selected exercise: 0 flashcards, 1 visual booster, 2 listening, 3 writing, 4 pronunciation
    private var exerciseIndex = 0
    private lateinit var loadingLayout: LinearLayout
    /**
     * Scrollable tile area, made visible only when the learned-word query returns something.
     */
    private lateinit var layoutMainNested: NestedScrollView
    /**
     * Empty-state layout, shown instead of layoutMainNested when no learned words exist.
     */
    private lateinit var layoutNoWords: LinearLayout
    /**
     * Premium prompt, shown alone when there is no active entitlement and TinyDB.trialPeriod is 0.
     */
    private lateinit var layoutPremium: RelativeLayout
    private lateinit var buttonSeePlans: MaterialCardView

    /**
     * This tile and the seven below are toggled together by setClickable.
     */
    private lateinit var layoutPractice: RelativeLayout
    private lateinit var layoutVisualTest: RelativeLayout
    private lateinit var layoutTranslationTest: RelativeLayout
    private lateinit var layoutReverseTranslationTest: RelativeLayout
    private lateinit var layoutPronunciation: RelativeLayout
    private lateinit var layoutWriting: RelativeLayout
    private lateinit var layoutListening: RelativeLayout
    private lateinit var layoutMemorizing: RelativeLayout
    private var maxProgress: Int = 0
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned only by the two word queries just before they call goToExercise, which reads it;
     * goToExercise throws if it runs before either query has found words.
     */
    private lateinit var plusWords: List<LearnedPlus>
    /**
     * Delay in milliseconds between a tile tap and its dialog opening.
     */
    private val delayButtonClick = 500L
    companion object{
        /**
         * Class simple name, used as the log tag in onActivityResult.
         */
        val TAG: String = ExercisesFragment::class.java.simpleName

        /**
         * Takes no arguments and puts none in a bundle, so every instance starts with default
         * state.
         */
        fun newInstance(): ExercisesFragment {
            return ExercisesFragment()
        }
    }

    /**
     * Callers pass false when a tile opens a dialog and true once that dialog or screen is
     * finished, so tiles can't be tapped again while a choice is pending.
     */
    private fun setClickable(clickable: Boolean){
        layoutPractice.isClickable = clickable
        layoutListening.isClickable = clickable
        layoutMemorizing.isClickable = clickable
        layoutPronunciation.isClickable = clickable
        layoutWriting.isClickable = clickable
        layoutVisualTest.isClickable = clickable
        layoutTranslationTest.isClickable = clickable
        layoutReverseTranslationTest.isClickable = clickable
    }

    /**
     * Finds every view and sets its listener before checkUser runs, because the purchase callback
     * writes to the lateinit layouts and would fail on any not yet assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_exercises, container, false)

        buttonSeePlans = root.findViewById(R.id.buttonSeePlans)

        // Opens the plans screen straight away, with no delay and no change to tile clickability.
        buttonSeePlans.setOnClickListener {
            startActivity(Intent(context, PremiumPlansActivity::class.java))
        }

        progressBar = root.findViewById(R.id.progressBar)
        loadingLayout = root.findViewById(R.id.loadingLayout)

        layoutPractice = root.findViewById(R.id.layoutPractice)
        // Practice tile; unlike the others, onClick opens its picker at once without disabling
        // tiles.
        layoutPractice.setOnClickListener(this)

        layoutVisualTest = root.findViewById(R.id.layoutVisualTest)
        layoutTranslationTest = root.findViewById(R.id.layoutTranslationTest)
        layoutReverseTranslationTest = root.findViewById(R.id.layoutReverseTranslationTest)

        layoutPronunciation = root.findViewById(R.id.layoutPronunciation)
        layoutWriting = root.findViewById(R.id.layoutWriting)
        layoutListening = root.findViewById(R.id.layoutListening)
        layoutMemorizing = root.findViewById(R.id.layoutMemorizing)
        layoutNoWords = root.findViewById(R.id.layoutNoWords)
        layoutMainNested = root.findViewById(R.id.layoutMainNested)
        layoutPremium = root.findViewById(R.id.layoutPremium)

        layoutVisualTest.setOnClickListener(this)
        layoutTranslationTest.setOnClickListener(this)
        layoutReverseTranslationTest.setOnClickListener(this)
        layoutPronunciation.setOnClickListener(this)
        layoutWriting.setOnClickListener(this)
        layoutListening.setOnClickListener(this)
        layoutMemorizing.setOnClickListener(this)

        // Runs last so that all layout fields exist when the asynchronous purchaser result
        // arrives.
        checkUser()

        return root
    }

    /**
     * Asks the Purchases SDK for purchaser info asynchronously. Success goes to configureContent;
     * an error is only logged, so the layouts keep the visibility they were inflated with.
     */
    private fun checkUser() {
        Purchases.sharedInstance.getPurchaserInfoWith(
            onError = { showError(it) },
            onSuccess = { configureContent(it) }
        )
    }

    private fun showError(message: String) {
        // Logs under a fixed tag rather than TAG.
        Log.e("Purchases Sample", message)
    }

    /**
     * Overload that unwraps the SDK error into its message text.
     */
    private fun showError(error: PurchasesError) {
        showError(error.message)
    }

    /**
     * Decides between content and the premium prompt. Any active entitlement, or a nonzero
     * TinyDB.trialPeriod, leads to the learned-word check. With no entitlements and trialPeriod 0,
     * both content layouts are hidden and only layoutPremium shows.
     */
    internal fun configureContent(purchaserInfo: PurchaserInfo) {
        val isActiveEntitlement = purchaserInfo.entitlements.active.isNotEmpty()
        if (isActiveEntitlement) {
            setTotalWordsAndSuccess()
        } else {
            if (TinyDB.trialPeriod == 0) {
                layoutNoWords.visibility = View.GONE
                layoutMainNested.visibility = View.GONE
                layoutPremium.visibility = View.VISIBLE

            } else {
                setTotalWordsAndSuccess()
            }
        }
    }

    /**
     * Test tiles pass their ExerciseType to showTestDialog. Exercise tiles set exerciseIndex
     * inside the delayed runnable, so the index changes right before showExerciseDialog reads it.
     * The practice tile opens WordsPickerActivity with "isStudy" and request code 3.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutReverseTranslationTest -> {
                println("layoutReverseTranslationTest is clicked")
                setClickable(false)
                // Posted to the main looper, so the dialog is built on the UI thread once the 500
                // ms have passed.
                Handler(Looper.getMainLooper()).postDelayed({
                    showTestDialog(ExerciseType.REVERSE_TRANSLATION_TEST)
                }, delayButtonClick)
            }
            R.id.layoutTranslationTest -> {
                println("layoutTranslationTest is clicked")
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    showTestDialog(ExerciseType.TRANSLATION_TEST)
                }, delayButtonClick)
            }
            R.id.layoutVisualTest -> {
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    showTestDialog(ExerciseType.VISUAL_TEST)
                }, delayButtonClick)
            }
            R.id.layoutMemorizing -> {
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    exerciseIndex = 1
                    showExerciseDialog()
                }, delayButtonClick)
            }
            R.id.layoutListening -> {
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    exerciseIndex = 2
                    showExerciseDialog()
                }, delayButtonClick)
            }
            R.id.layoutWriting -> {
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    exerciseIndex = 3
                    showExerciseDialog()
                }, delayButtonClick)
            }
            R.id.layoutPronunciation -> {
                setClickable(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    exerciseIndex = 4
                    showExerciseDialog()
                }, delayButtonClick)
            }
            R.id.layoutPractice -> {
                // Result comes back in onActivityResult under request code 3.
                val intent = Intent(context, WordsPickerActivity::class.java)
                intent.putExtra("isStudy", true)
                startActivityForResult(intent, 3)
            }
        }
    }

    /**
     * Hides all three layouts first so nothing stale shows during the query, then reveals exactly
     * one of layoutMainNested or layoutNoWords from the result.
     */
    private fun setTotalWordsAndSuccess() {
        layoutNoWords.visibility = View.GONE
        layoutMainNested.visibility = View.GONE
        layoutPremium.visibility = View.GONE
        lifecycleScope.launch {
            val value = DataRepository(MyApplication.instance).getLearnedWordsSync()
            // The coroutine can finish after the fragment has left its activity; then no layout is
            // changed.
            if (activity != null) {
                if (value.isNotEmpty()) {
                    layoutMainNested.visibility = View.VISIBLE
                } else {
                    layoutNoWords.visibility = View.VISIBLE
                }
            }
        }
    }
    private fun showTestDialog(type: ExerciseType) {
        // The tap's delay may end after the fragment has left its activity; then nothing opens.
        if (activity == null) return
        // Full-screen dialog shared by the three test types; only its header differs.
        val dialog = Dialog(requireContext(), R.style.AppFullScreenTheme)
        val viewBinding = ExercisesTestDialogBinding.inflate(layoutInflater)

        dialog.setContentView(viewBinding.root)

        val btnTimed = viewBinding.btnTimed
        val btnUntimed = viewBinding.btnUntimed
        val imgCancel = viewBinding.imgCancel
        val numberOfQuestionsLayout = viewBinding.numberOfQuestionsLayout
        val txtNumberOfQuestion = viewBinding.txtNumberOfQuestion

        // Starts with the stored question count so the label matches the last choice.
        txtNumberOfQuestion.text = TinyDB.numberOfQuestions.toString()

        // Builds a fresh picker on each tap, reading the current learned-word count each time so
        // the maximum follows the word list.
        numberOfQuestionsLayout.setOnClickListener {
            lifecycleScope.launch {
                val dataRepository = DataRepository(MyApplication.instance)
                val wordCount = dataRepository.learnedWordsCount
                val numberPicker = NumberPicker(context)
                numberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                numberPicker.minValue = 1
                // Integer division caps the count at whole blocks of five: 23 learned words give 4
                // steps, so at most 20 questions. Fewer than five words still leave one step of 5.
                numberPicker.maxValue = maxOf(wordCount / 5, 1)
                // Maps the stored count to a picker step: 20 questions gives value 4.
                numberPicker.value = TinyDB.numberOfQuestions / 5
                // Picker values are shown as multiples of five
                val numbers = ArrayList<String>()
                // Position i-1 gets the label i*5, so picker value 4 displays "20".
                for (i in 1..numberPicker.maxValue + 1) {
                    numbers.add((i * 5).toString())
                }
                numberPicker.displayedValues = numbers.toTypedArray()
                // Wraps the picker in a FrameLayout so it can be centred inside the alert.
                val container = FrameLayout(requireContext())
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                container.addView(numberPicker, params)

                AlertDialog.Builder(context)
                    .setView(container)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        TinyDB.numberOfQuestions = numberPicker.value * 5
                        txtNumberOfQuestion.text = (numberPicker.value * 5).toString()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }

        // Sets title, icon and header background per test type; any other type keeps the layout's
        // defaults.
        when (type) {
            ExerciseType.VISUAL_TEST -> {
                viewBinding.txtDialogTitle.text = getString(R.string.visual)
                viewBinding.imgDialog.setImageResource(R.drawable.ic_visual)
                viewBinding.topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_visual_test)
            }
            ExerciseType.TRANSLATION_TEST -> {
                viewBinding.txtDialogTitle.text = getString(R.string.translation)
                viewBinding.imgDialog.setImageResource(R.drawable.ic_translation)
                viewBinding.topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_translation_test)
            }
            ExerciseType.REVERSE_TRANSLATION_TEST -> {
                viewBinding.txtDialogTitle.text = getString(R.string.reverse_translation)
                viewBinding.imgDialog.setImageResource(R.drawable.ic_reverse_translation)
                viewBinding.topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_reverse_translation_test)
            }
            else -> {}
        }

        // Timed mode. The intent carries no extras; the mode and test type are written to TinyDB
        // just before the start.
        btnTimed.setOnClickListener {
            TinyDB.quizTimeActive = true
            TinyDB.exerciseType = type.name
            startActivity(Intent(context, VisualTestActivity::class.java))
            dialog.dismiss()
            // Both buttons are disabled so a second tap during dismissal cannot start another
            // test, then the menu tiles are re-enabled.
            btnTimed.isClickable = false
            btnUntimed.isClickable = false
            setClickable(true)
        }

        // Untimed mode, the same as the timed button except that quizTimeActive is false.
        btnUntimed.setOnClickListener {
            TinyDB.quizTimeActive = false
            TinyDB.exerciseType = type.name
            startActivity(Intent(context, VisualTestActivity::class.java))
            dialog.dismiss()
            btnTimed.isClickable = false
            btnUntimed.isClickable = false
            setClickable(true)
        }

        // Dismissing with dismiss() does not fire the cancel listener, so tiles are re-enabled
        // here explicitly.
        imgCancel.setOnClickListener {
            dialog.dismiss()
            setClickable(true)
        }

        // Covers back presses and outside touches, which cancel the dialog rather than dismiss it.
        dialog.setOnCancelListener {
            setClickable(true)
        }

        dialog.show()
    }

    /**
     * Offers two word sources for the chosen exercise: every learned word, or a hand-picked set
     * from WordsPickerActivity.
     */
    private fun showExerciseDialog() {
        if (activity == null) return
        val dialog = Dialog(requireContext(), R.style.AppFullScreenTheme)
        dialog.setContentView(R.layout.exercises_select_word_dialog)
        val imgDialog: ImageView = dialog.findViewById(R.id.imgDialog)
        val topLayout: RelativeLayout = dialog.findViewById(R.id.topLayout)
        val btnAllWords: RelativeLayout = dialog.findViewById(R.id.btnAllWords)
        val btnChooseWords: RelativeLayout = dialog.findViewById(R.id.btnChooseWords)
        val txtDialogTitle: TextView = dialog.findViewById(R.id.txtDialogTitle)
        val imgCancel: ImageView = dialog.findViewById(R.id.imgCancel)

        // exerciseIndex is set by the delayed click callback just before this dialog opens. Value 0
        // keeps the flashcards styling.
        when (exerciseIndex) {
            1 -> {
                txtDialogTitle.text = getString(R.string.visual_booster)
                imgDialog.setImageResource(R.drawable.ic_exercises_memorizing_48dp)
                topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_memorizing)

            }
            2 -> {
                txtDialogTitle.text = getString(R.string.listening_)
                imgDialog.setImageResource(R.drawable.ic_exercises_listening_48dp)
                topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_listening)
            }
            3 -> {
                txtDialogTitle.text = getString(R.string.writing)
                imgDialog.setImageResource(R.drawable.ic_exercises_writing_48dp)
                topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_writing)

            }
            4 -> {
                txtDialogTitle.text = getString(R.string.pronunciation)
                imgDialog.setImageResource(R.drawable.ic_exercises_microphone_48dp)
                topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_pronunciation)

            }
            0 -> {
                txtDialogTitle.text = getString(R.string.flashcards)
                imgDialog.setImageResource(R.drawable.ic_my_words_48dp)
                topLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_accent)

            }
        }


        btnAllWords.setOnClickListener {
            // Starts the query in lifecycleScope; the dialog closes right away while the query
            // continues.
            getLearnedPlusWords()
            dialog.dismiss()
            // Only this button is disabled. The tiles stay off until goToExercise runs after the
            // query, or the query finds no words.
            btnAllWords.isClickable = false
        }

        btnChooseWords.setOnClickListener {
            // No "isStudy" extra here. The picked IDs return under request code 10010 and go to
            // getLearnedPlusWordsByIds.
            val intent = Intent(context, WordsPickerActivity::class.java)
            startActivityForResult(intent, 10010)
            dialog.dismiss()
            // Tiles stay disabled until onActivityResult re-enables them.
            btnChooseWords.isClickable = false
        }

        imgCancel.setOnClickListener {
            dialog.dismiss()
            setClickable(true)
        }

        dialog.setOnCancelListener {
            setClickable(true)
        }

        dialog.show()
    }


    /**
     * Re-enables tiles first, whatever the request code or result, since both pickers were opened
     * from a tile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setClickable(true)
        when (requestCode) {
            // Practice picker result. Four or more IDs are assigned to a lesson with the current
            // learn and main locales and fromCourse cleared; fewer are only logged, so 3 IDs logs
            // "3".
            3 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val alreadySelectedWordsIDs =
                            data?.getStringArrayListExtra("result")!!
                        if (alreadySelectedWordsIDs.size >= 4) {
                            val lessonHelper = LessonHelper(requireContext())
                            TinyDB.fromCourse = false
                            lessonHelper.assignWords(
                                alreadySelectedWordsIDs,
                                TinyDB.localeLearn,
                                TinyDB.localeMain
                            )

                        } else {
                            Log.e(TAG, alreadySelectedWordsIDs.size.toString())
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        Log.e(TAG, "You have canceled")
                    }
                }
            }

            // Exercise word picker result: the returned IDs are loaded as full words, which then
            // start the exercise.
            10010 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val alreadySelectedWordsIDs = data?.getStringArrayListExtra("result")
                        getLearnedPlusWordsByIds(alreadySelectedWordsIDs!!)
                    }
                    Activity.RESULT_CANCELED -> {
                        Log.e(TAG, "You have canceled")
                    }
                }
            }
        }
    }

    /**
     * Loads every learned word for the current learn and main locale pair.
     */
    private fun getLearnedPlusWords() {
        lifecycleScope.launch {
            val value =
                DataRepository(MyApplication.instance).getLearnedPlusWordsSync(
                    TinyDB.localeLearn,
                    TinyDB.localeMain
                )
            // Skips the result if the fragment has left its activity during the query.
            if (activity != null) {
                requireActivity().runOnUiThread {
                    // An empty word list starts no exercise, and the tiles are re-enabled here.
                    if (value.isNotEmpty()) {
                        plusWords = value
                        goToExercise()
                    } else setClickable(true)
                }
            }
        }
    }

    /**
     * Same as getLearnedPlusWords but limited to the given IDs. An empty result starts nothing;
     * the tiles were already re-enabled in onActivityResult.
     */
    private fun getLearnedPlusWordsByIds(wordIds: List<String>) {
        lifecycleScope.launch {
            val value =
                DataRepository(MyApplication.instance).getLearnedPlusWordsByIdsSync(
                    TinyDB.localeLearn,
                    TinyDB.localeMain,
                    wordIds
                )
            if (activity != null) {
                // Result handling runs on the UI thread because it may start an activity and touch
                // views.
                requireActivity().runOnUiThread {
                    if (value.isNotEmpty()) {
                        plusWords = value
                        goToExercise()
                    }
                }
            }
        }
    }

    /**
     * Chooses the exercise activity from exerciseIndex, then hands over the words through TinyDB
     * rather than intent extras.
     */
    internal fun goToExercise() {
        if (activity != null) {
            // Listening is the default, so exerciseIndex 0 or any unlisted value opens
            // ListeningExerciseActivity.
            var intent = Intent(activity, ListeningExerciseActivity::class.java)
            when (exerciseIndex) {
                1 -> {
                    intent =
                        Intent(
                            activity,
                            VisualBoosterExerciseActivity::class.java
                        )
                }
                2 -> {
                    intent = Intent(activity, ListeningExerciseActivity::class.java)
                }
                3 -> {
                    intent = Intent(activity,
                        WritingExerciseActivity::class.java)
                }
                4 -> {
                    intent = Intent(activity,
                        PronunciationExerciseActivity::class.java)
                }
            }

            // Shuffles the words so each run presents them in a new order, then stores the
            // shuffled list for the exercise screen.
            plusWords = plusWords.shuffled()
            TinyDB.plusWords = plusWords
            startActivity(intent)
            // Re-enables the tiles once the exercise screen has been launched.
            setClickable(true)
        }
    }
}
