/*
 * Runs a multiple-choice vocabulary drill over the words stored in TinyDB. The activity copies and
 * shuffles those words into companion-object state that its pager fragments share: the word list,
 * parallel id and score lists, and a page count. Each page shows one word's main text and four
 * options, one of them correct. A wrong answer appends the same word to the end of the list as a
 * new page and lowers its score. A right answer saves the word's current score through
 * DataRepository, and after the last page LessonHelper redirects onward.
 */
package com.dravovel.high5.aui.lesson

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.helper.DialogBoxService
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.correctOption
import com.dravovel.high5.helper.wrongOption
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Result
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.Random

/**
 * Owns the pager and dialogs; the quiz state lives in the companion object so fragments can reach
 * it without holding an activity reference.
 */
class MainLearnActivity : AppCompatActivity() {
    private lateinit var mPager: ViewPager2
    private lateinit var dialogBoxService: DialogBoxService

    /**
     * Nulls the shared list and adapter, because companion fields outlive this instance and would
     * otherwise keep them.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        mAdapter = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)
        // Copies rather than aliases TinyDB.studyWords, since falseOption later appends repeated
        // words to this list.
        studyWords = mutableListOf()
        studyWords!!.addAll(TinyDB.studyWords)
        // Result rows are built before shuffling, so resultWords keeps TinyDB's order.
        assignResultWords(studyWords!!)
        Collections.shuffle(studyWords!!)
        // The companion lists persist across launches, so they are cleared before being refilled
        // in the shuffled order.
        wordIds.clear()
        wordScores.clear()
        // wordIds and wordScores stay index-aligned: wordScores[i] is the score of wordIds[i], and
        // every word starts at TinyDB.MAX_SCORE.
        for (i in studyWords!!.indices) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }
        // NUM_ITEMS grows with each repeated word, while wordsNumber keeps the original count for
        // the progress bar and distractor range.
        NUM_ITEMS = studyWords!!.size
        wordsNumber = studyWords!!.size
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        // Swiping is off, so pages change only through nextPage after an answer.
        mPager.isUserInputEnabled = false
        mPager.adapter = mAdapter
        dialogBoxService = DialogBoxService(this)
        findViewById<View>(R.id.btn_exit).setOnClickListener { dialogBoxService.showExit() }
        // Sends the id of the word on the page currently shown.
        findViewById<ImageButton>(R.id.btnInfo).setOnClickListener {
            dialogBoxService.showFeedBackMenu(
                studyWords!![mPager.currentItem].wordId
            )
        }
        val txtStage = findViewById<TextView>(R.id.txtStage)
        txtStage.text = getString(R.string.stageMainLearnType)
    }

    /**
     * Builds one Result per word for the signed-in user, tagged "ml" with the maximum score; the
     * user must be signed in or requireNonNull throws.
     */
    private fun assignResultWords(studyWords: List<LessonWords>) {
        val user =
            FirebaseAuth.getInstance().currentUser
        Objects.requireNonNull(user)
        val userId = user!!.uid
        resultWords = ArrayList()
        for (lessonWords in studyWords) {
            val result = Result(
                userId,
                TinyDB.localeLearn,
                lessonWords.wordId,
                lessonWords.wordLearn,
                "ml",
                TinyDB.MAX_SCORE
            )
            resultWords.add(result)
        }
    }

    /**
     * Back shows the exit dialog instead of closing the activity at once.
     */
    override fun onBackPressed() {
        dialogBoxService.showExit()
    }

    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(
        fa
    ) {
        override fun getItemCount(): Int {
            // Reads the shared count live, so notifyDataSetChanged in falseOption exposes each
            // appended page.
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    /**
     * One quiz page; mNum indexes studyWords and may point past the original words when the page
     * is a repeat.
     */
    class ArrayFragment : Fragment(), View.OnClickListener {
        @JvmField
        var mNum = 0
        internal var playAudio: PlayAudio? = null
        private var falseAnswer = false
        private lateinit var progressBar: ProgressBar
        private lateinit var viewPager: ViewPager2
        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        private lateinit var btnC: TextView
        private lateinit var btnD: TextView
        private var correctOption = 0
        private val exclude = ArrayList<Int>()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Falls back to page 1 when no arguments are set; newInstance always sets "num".
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater.inflate(R.layout.lesson_main_learn, container, false)
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            // The maximum is the original word count, and progress rises only on correct answers,
            // so the bar fills once every word has been answered correctly.
            progressBar.max = wordsNumber

            //set text
            val txtMain: TextView = rootView.findViewById(R.id.txtMain)
            txtMain.text = studyWords!![mNum].wordMain
            btnA = rootView.findViewById(R.id.option_A)
            btnB = rootView.findViewById(R.id.option_B)
            btnC = rootView.findViewById(R.id.option_C)
            btnD = rootView.findViewById(R.id.option_D)
            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)
            btnC.setOnClickListener(this)
            btnD.setOnClickListener(this)
            // Finds the original index of this page's word among the first wordsNumber entries.
            // For example, a repeat at mNum 7 of the word first at 2 uses 2 as the correct index,
            // so distractors are never the same word.
            for (i in 0 until wordsNumber) {
                if (studyWords!![i].wordId == studyWords!![mNum].wordId) dispLayout(i)
            }
            return rootView
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.option_A -> checkOptionTextView(correctOption, 0, btnA)
                R.id.option_B -> checkOptionTextView(correctOption, 1, btnB)
                R.id.option_C -> checkOptionTextView(correctOption, 2, btnC)
                R.id.option_D -> checkOptionTextView(correctOption, 3, btnD)
            }
        }

        /**
         * Picks slot num (0 to 3) for the correct word and fills the other three with distinct
         * indices, growing exclude as it goes; exclude is cleared at the end for the next call.
         */
        private fun dispLayout(position: Int) {
            val num = Random().nextInt(4)
            exclude.add(position)
            btnA.text =
                if (num == 0) studyWords!![position].wordLearn else studyWords!![generateRandom(
                    wordsNumber,
                    exclude
                ).also { exclude.add(it) }].wordLearn
            btnB.text = if (num == 1) studyWords!![position].wordLearn else studyWords!![generateRandom(
                wordsNumber,
                exclude
            ).also { exclude.add(it) }].wordLearn
            btnC.text = if (num == 2) studyWords!![position].wordLearn else studyWords!![generateRandom(
                wordsNumber,
                exclude
            ).also { exclude.add(it) }].wordLearn
            btnD.text = if (num == 3) studyWords!![position].wordLearn else studyWords!![generateRandom(
                wordsNumber,
                exclude
            ).also { exclude.add(it) }].wordLearn
            correctOption = num
            exclude.clear()
        }

        /**
         * Redraws until it hits an index outside excludeRows, so it returns only when range
         * exceeds the number of excluded indices.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            val rand = Random()
            var num = rand.nextInt(range)
            while (excludeRows.contains(num)) num = rand.nextInt(range)
            return num
        }

        /**
         * Plays the word's audio on any answer. Correct answers advance after 500 ms; wrong ones
         * mark the chosen option, highlight the right one and advance after 1000 ms.
         */
        private fun checkOptionTextView(correct: Int, answer: Int, button: TextView) {
            playAudio = null
            playAudio =
                PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
            playAudio!!.play()
            if (correct == answer) {
                progressBar.progress = progressBar.progress + 1
                button.correctOption()
                nextPage(500)
            } else {
                falseAnswer = true
                button.wrongOption()
                when (correctOption) {
                    0 -> {
                        btnA.correctOption()
                    }
                    1 -> {
                        btnB.correctOption()
                    }
                    2 -> {
                        btnC.correctOption()
                    }
                    3 -> {
                        btnD.correctOption()
                    }
                }
                nextPage(1000)
            }
            // Disables all options so each page takes exactly one answer.
            btnA.isClickable = false
            btnB.isClickable = false
            btnC.isClickable = false
            btnD.isClickable = false
        }

        /**
         * The delayed block checks activity for null, since the fragment may be detached by the
         * time it runs.
         */
        private fun nextPage(time: Int) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    val indexWord = wordIds.indexOf(studyWords!![mNum].wordId)
                    // On a wrong answer the word is appended for retry and nothing is saved. Only
                    // a later correct answer stores the score, e.g. two misses then a hit saves
                    // MAX_SCORE minus 2.
                    if (falseAnswer) {
                        falseOption(mNum)
                        // The score stops at zero rather than going negative.
                        if (wordScores[indexWord] != 0) wordScores[indexWord] =
                            wordScores[indexWord] -1
                    } else {
                        val wordScore = wordScores[indexWord]
                        // Runs in the fragment's lifecycleScope, so the update is cancelled if the
                        // fragment is destroyed first.
                        lifecycleScope.launch {
                            val dataRepository = DataRepository(MyApplication.instance)
                            dataRepository.updateML(
                                studyWords!![mNum].wordId,
                                wordScore
                            )
                        }
                    }
                    // Checked after falseOption, so a miss on the last page adds a page and moves
                    // to it instead of finishing.
                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        LessonHelper(requireActivity()).apply {
                            // Records this activity's class name before LessonHelper picks the
                            // next screen.
                            setActivityStatus(requireActivity().javaClass.simpleName)
                            redirectToActivities()
                        }
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }, time.toLong())
        }

        companion object {
            /**
             * @param num of fragment
             */
            internal fun newInstance(num: Int): ArrayFragment {
                val fragment = ArrayFragment()
                val args = Bundle()
                args.putInt("num", num)
                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {
        internal var NUM_ITEMS = 0
        lateinit var resultWords: MutableList<Result>
        internal var studyWords: MutableList<LessonWords>? = null
        internal var mAdapter: MyAdapter? = null
        private var wordsNumber = 0
        internal var wordIds: MutableList<String> = ArrayList()
        internal var wordScores: MutableList<Int> = ArrayList()
        /**
         * Appends the same word object again, bumps the count and refreshes the adapter so a new
         * page exists at the end.
         */
        private fun falseOption(number: Int) {
            NUM_ITEMS += 1
            studyWords!!.add(studyWords!![number])
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
