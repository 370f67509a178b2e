/*
 * Runs a four-choice vocabulary quiz in one of three modes, chosen by TinyDB.exerciseType: a
 * picture prompt, a translation prompt or a reverse translation prompt. The activity gets a word
 * list, either fresh from DataRepository on a background thread or the previous set from TinyDB.
 * It stores the list in the companion's studyWords and then attaches a ViewPager2 that the user
 * cannot swipe. Each page is an ArrayFragment that reads the shared list by its position, places
 * the right word on a random one of four options and marks the user's choice. After a delay the
 * page appends a Test record to TinyDB.testList and either moves the pager on or, after the last
 * page, opens QuizResultActivity. An optional CountDownTimer runs only while the screen is resumed
 * and also ends on the result screen; the shared finishedAlready flag lets only the first of these
 * two paths start it.
 */
package com.dravovel.high5.aui.base.fragment.exercise.quiz

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.fragment.exercise.ExerciseType
import com.dravovel.high5.databinding.ActivityVisualTestBinding
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.correctOption
import com.dravovel.high5.helper.wrongOption
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.entity.Test
import com.google.firebase.storage.FirebaseStorage
import me.grantland.widget.AutofitTextView
import java.util.Random

class VisualTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVisualTestBinding

    private lateinit var mPager: ViewPager2
    private lateinit var txtCount: TextView

    private var reverseActive = false
    private var timed = false
    /**
     * Seconds left on the quiz clock. onTick counts it down, and on recreation it is reloaded from
     * TinyDB.quizRemainTime.
     */
    private var remainTime = 0

    /**
     * Static state shared with the page fragments, so they can index the word list without it
     * being passed in their arguments. onDestroy resets studyWords and finishedAlready.
     */
    companion object {
        /**
         * Page count returned by MyAdapter.getItemCount. Pages also use it as the range for random
         * wrong-answer indices and to detect the last page.
         */
        internal var NUM_ITEMS = 0
        internal var mAdapter: MyAdapter? = null
        val TAG = VisualTestActivity::class.java.simpleName
        internal var studyWords: MutableList<LearnedPlus>? = null
        /**
         * Set by whichever end path runs first, the timer's onFinish or the last page's nextPage,
         * so QuizResultActivity is started at most once.
         */
        private var finishedAlready = false
        internal var timer: CountDownTimer? = null
    }

    /**
     * Pager positions start at 0, so position 0 of 10 words shows "1 / 10".
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            txtCount.text = "${position + 1} / ${studyWords!!.size}"
        }
    }

    /**
     * Each resume builds a new timer from remainTime, so the clock effectively stops while the
     * screen is paused.
     */
    override fun onResume() {
        super.onResume()
        if (timed) {
            startTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (timed) {
            timer?.cancel()
        }
    }

    private fun startTimer() {
        // Total length is remainTime seconds and it ticks once a second; for example, remainTime
        // 30 gives 30000 ms.
        timer = object : CountDownTimer((remainTime * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Written to TinyDB on every tick so that a recreated screen can go on from the
                // seconds left.
                remainTime--
                binding.txtRemainTime.text = remainTime.toString()
                TinyDB.quizRemainTime = remainTime
            }

            // Time is up: show zero, clear the stored time and close the quiz.
            override fun onFinish() {
                timer!!.cancel()
                binding.txtRemainTime.text = "0"
                TinyDB.quizRemainTime = 0
                finish()
                if (!finishedAlready) {
                    finishedAlready = true
                    startActivity(
                        Intent(
                            this@VisualTestActivity,
                            QuizResultActivity::class.java
                        )
                    )
                }
            }
        }
        timer!!.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisualTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is null only for a new screen whose intent has no extras bundle. That case loads a
        // fresh word set; true replays the previous set, as a screen recreated mid-quiz (e.g.
        // turned) does, since its restored pages read the words at once.
        val isRepeat = intent.extras?.getBoolean("isRepeat") ?: if (savedInstanceState != null) true else null

        // The timer label is hidden when no time limit is set; timed then also keeps onResume and
        // onPause from touching the timer.
        if (TinyDB.quizTimeActive) {
            timed = true
            // A recreated screen goes on with the time left.
            remainTime = if (savedInstanceState == null) TinyDB.quizTime else TinyDB.quizRemainTime
        } else {
            timed = false
            binding.txtRemainTime.visibility = View.GONE
        }
        // Sets the title and header tint for the current mode.
        val exerciseType = TinyDB.exerciseType

        if (exerciseType == ExerciseType.VISUAL_TEST.name) {
            binding.txtTitle.text = getString(R.string.visual)
            binding.topLayout.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.exercise_visual_test)
        } else if (exerciseType == ExerciseType.TRANSLATION_TEST.name) {
            binding.txtTitle.text = getString(R.string.translation)
            binding.topLayout.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.exercise_translation_test)
        } else if (exerciseType == ExerciseType.REVERSE_TRANSLATION_TEST.name) {
            binding.txtTitle.text = getString(R.string.reverse_translation)
            binding.topLayout.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.exercise_reverse_translation_test)
            reverseActive = true
        }

        binding.btnExit.setOnClickListener { finish() }
        mPager = binding.viewPager
        txtCount = binding.txtCount

        // Starts an empty answer list that nextPage appends to after each question; a recreated
        // screen keeps the answers given so far.
        if (savedInstanceState == null) TinyDB.testList = ArrayList()
        // When true, the saved word set is replayed at once; when false, nothing here sets the
        // pager up.
        if (isRepeat != null) {
            if (isRepeat) {
                studyWords = TinyDB.lastTestWords.toMutableList()
                txtCount.text = "1 / ${studyWords!!.size}"
                NUM_ITEMS = studyWords!!.size
                mAdapter = MyAdapter(this)
                mPager.adapter = mAdapter
                // Disabling swipes means pages change only through nextPage, after an answer has
                // been recorded.
                mPager.isUserInputEnabled = false
                mPager.registerOnPageChangeCallback(mPageChangeCallback)
            }
        } else {
            // The database query runs off the main thread. The adapter is attached only in
            // runOnUiThread, after studyWords is set, because each page reads studyWords by index
            // as soon as it is created.
            AsyncTask.execute {
                val words = DataRepository(MyApplication.instance)
                    .getLearnedPlusWordsForQuiz(
                        TinyDB.localeLearn,
                        TinyDB.localeMain,
                        TinyDB.numberOfQuestions
                    )
                // Kept so a later repeat, or a recreated screen, can replay the same words.
                TinyDB.lastTestWords = words
                runOnUiThread {
                    studyWords = words
                    txtCount.text = "1 / ${studyWords!!.size}"
                    NUM_ITEMS = studyWords!!.size
                    mAdapter = MyAdapter(this)
                    mPager.adapter = mAdapter
                    mPager.isUserInputEnabled = false
                    mPager.registerOnPageChangeCallback(mPageChangeCallback)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared list and the end guard so the next quiz starts fresh.
        studyWords = null
        timer?.cancel()
        finishedAlready = false
        mPager.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    /**
     * One quiz question. mNum is both its pager position and its index into studyWords.
     */
    class ArrayFragment : Fragment(), View.OnClickListener {

        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        private lateinit var btnC: TextView
        private lateinit var btnD: TextView
        private lateinit var imageView: ImageView
        private lateinit var txtMain: AutofitTextView
        private lateinit var test: Test
        /**
         * Option index of the right answer, 0 to 3 for A to D; dispLayout sets it, and onClick
         * compares it with optionId, the tapped option.
         */
        private var correctOption = 0
        private var optionId = 0
        private var mNum = 0
        private var playAudio: PlayAudio? = null

        private lateinit var viewPager: ViewPager2
        private lateinit var txtCount: TextView

        /**
         * Word indices already shown on this page, so that dispLayout never repeats a word across
         * the four options.
         */
        private val exclude = ArrayList<Int>()

        companion object {
            internal fun newInstance(num: Int): ArrayFragment {
                val fragment = ArrayFragment()

                val args = Bundle()
                args.putInt("num", num)
                fragment.arguments = args
                return fragment
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Position passed in by newInstance; 1 is used only if the fragment has no arguments.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val rootView = inflater.inflate(R.layout.quiz_layout, container, false)
            btnA = rootView.findViewById(R.id.option_A)
            btnB = rootView.findViewById(R.id.option_B)
            btnC = rootView.findViewById(R.id.option_C)
            btnD = rootView.findViewById(R.id.option_D)
            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)
            btnC.setOnClickListener(this)
            btnD.setOnClickListener(this)

            val storage: FirebaseStorage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            imageView = rootView.findViewById(R.id.imageView)
            txtMain = rootView.findViewById(R.id.txtMain)

            // Picks the prompt: an image for the visual test, wordMain for translation and
            // wordLearn for reverse translation. The Test record keeps the prompt together with
            // mNum and mediaName.
            when (TinyDB.exerciseType) {

                ExerciseType.VISUAL_TEST.name -> {
                    txtMain.visibility = View.GONE
                    // The image is looked up in Firebase Storage by the word's mediaName; Glide
                    // falls back to the second URL if that load fails.
                    val mediaRef = storageRef.child("dravovel/image/${studyWords!![mNum].mediaName}")
                    val s3Url =
                        "https://media.example/image/${studyWords!![mNum].mediaName}"

                    // Falls back to the mirror URL when the storage image cannot be loaded
                    GlideApp.with(requireContext())
                        .load(mediaRef)
                        .error(GlideApp.with(requireContext()).load(s3Url))
                        .into(imageView)
                    test = Test(
                        mNum,
                        studyWords!![mNum].mediaName,
                        studyWords!![mNum].wordMain,
                        "",
                        ""
                    )
                }


                ExerciseType.TRANSLATION_TEST.name -> {
                    imageView.visibility = View.GONE
                    txtMain.text = studyWords!![mNum].wordMain
                    test = Test(
                        mNum, studyWords!![mNum].mediaName, studyWords!![mNum].wordMain, "", ""
                    )
                }

                ExerciseType.REVERSE_TRANSLATION_TEST.name -> {
                    imageView.visibility = View.GONE
                    txtMain.text = studyWords!![mNum].wordLearn
                    test = Test(
                        mNum, studyWords!![mNum].mediaName, studyWords!![mNum].wordLearn, "", ""
                    )
                }
            }

            // These views belong to the host activity, looked up by id, so the page can move the
            // pager itself.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            txtCount = requireActivity().findViewById(R.id.txtCount)
            dispLayout(mNum)
            return rootView
        }

        /**
         * Maps the tapped view to an option index; any view other than A, B or C counts as D.
         */
        override fun onClick(view: View) {
            optionId = when (view.id) {
                R.id.option_A -> 0
                R.id.option_B -> 1
                R.id.option_C -> 2
                else -> 3
            }
            checkOptionTextView(view as TextView)

            // All four options are locked after one tap, so each page records a single answer.
            btnA.isClickable = false
            btnB.isClickable = false
            btnC.isClickable = false
            btnD.isClickable = false
        }

        /**
         * Records the answer text, plays the learned word's speech, highlights the result and then
         * schedules the move to the next page.
         */
        private fun checkOptionTextView(optionTextView: TextView) {
            test.user_answer = optionTextView.text.toString()

            if (playAudio != null) {
                playAudio = null
            }
            playAudio = PlayAudio(requireActivity(), studyWords!![mNum].speechLearn)
            playAudio!!.play()

            if (correctOption == optionId) {
                optionTextView.correctOption()
            } else {
                // On a wrong answer, the right option is highlighted as well as the tapped one
                // being marked wrong.
                when (correctOption) {
                    0 -> btnA.correctOption()
                    1 -> btnB.correctOption()
                    2 -> btnC.correctOption()
                    3 -> btnD.correctOption()
                }
                optionTextView.wrongOption()
            }
            // The delay is the word's msLearn value, so the page stays visible for that many
            // milliseconds before it changes.
            nextPage(studyWords!![mNum].msLearn)
        }

        /**
         * Options are shown in the language opposite to the prompt: wordMain in reverse mode, and
         * wordLearn in the visual and translation modes.
         */
        private fun assignOption(tv: TextView, pos: Int) {
            if (TinyDB.exerciseType == ExerciseType.REVERSE_TRANSLATION_TEST.name) {
                tv.text = studyWords!![pos].wordMain
            } else {
                tv.text = studyWords!![pos].wordLearn
            }
        }

        // Puts the right answer on a random option and fills the others with different words
        private fun dispLayout(num: Int) {
            // Example: with correct = 2 and num = 5, options A, B and D each get a distinct random
            // index other than 5, C gets index 5, and correctOption becomes 2.
            val correct = Random().nextInt(4)
            exclude.add(num)

            assignOption(btnA, if (correct == 0) num else generateRandom(NUM_ITEMS, exclude).also {
                exclude.add(it)
            })

            assignOption(btnB, if (correct == 1) num else generateRandom(NUM_ITEMS, exclude).also {
                exclude.add(it)
            })

            assignOption(btnC, if (correct == 2) num else generateRandom(NUM_ITEMS, exclude).also {
                exclude.add(it)
            })

            assignOption(btnD, if (correct == 3) num else generateRandom(NUM_ITEMS, exclude).also {
                exclude.add(it)
            })

            if (TinyDB.exerciseType == ExerciseType.REVERSE_TRANSLATION_TEST.name) {
                test.right_answer = studyWords!![num].wordMain
            } else {
                test.right_answer = studyWords!![num].wordLearn
            }
            correctOption = correct
            // The list is cleared so exclude holds only this page's picks.
            exclude.clear()
        }

        /**
         * Draws new indices until one is neither excluded nor shares its option text with any
         * excluded word. The loop only ends if studyWords holds at least four distinct option
         * texts among its NUM_ITEMS entries.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            val ran = Random()
            var newRan = ran.nextInt(range)
            while (excludeRows.contains(newRan) || isSameOption(excludeRows, newRan)) {
                newRan = ran.nextInt(range)
            }
            return newRan
        }

        /**
         * Compares words in the same language that assignOption shows, so two entries with the
         * same word never both appear as options.
         */
        private fun isSameOption(excludeRows: ArrayList<Int>, newRan: Int): Boolean {
            for (item in excludeRows) {
                if (TinyDB.exerciseType == ExerciseType.REVERSE_TRANSLATION_TEST.name) {
                    if (studyWords!![item].wordMain == studyWords!![newRan].wordMain) {
                        return true
                    }
                } else {
                    if (studyWords!![item].wordLearn == studyWords!![newRan].wordLearn) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Runs on the main looper after ms milliseconds; activity?.let skips the step if the
         * fragment has been detached by then.
         */
        private fun nextPage(ms: Long) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                activity?.let {
                    // Reads the stored list, adds this page's Test and writes it back, so results
                    // build up in page order.
                    val testList = TinyDB.testList as MutableList<Test>
                    testList.add(test)
                    TinyDB.testList = testList
                    // The last page ends the quiz unless the timer already has; any other page
                    // scrolls on to the next question.
                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        if (!finishedAlready) {
                            finishedAlready = true
                            activity?.finish()
                            activity?.startActivity(Intent(activity, QuizResultActivity::class.java))
                        }
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }, ms)
        }
    }
}
