/*
 * Runs a vocabulary lesson that shows one word per pager page with four answer options, exactly
 * one correct. onCreate copies TinyDB.studyWords into the companion list, shuffles it, and sets up
 * parallel id and score lists that start at MAX_SCORE. Each ArrayFragment reads its word from that
 * shared list by page position, colours the word's characters and fills the options. A click plays
 * the word's audio and marks the answer. After a delay, a wrong answer appends the word again and
 * lowers its score, while a right answer stores the score; the lesson then moves to the next page
 * or, on the last page, ends the stage. Fragments rely on onCreate having filled the companion
 * state, and onDestroy clears it.
 */
package com.dravovel.high5.aui.lesson

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import com.dravovel.high5.helper.getColorCompat
import com.dravovel.high5.helper.wrongOption
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Result
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Random

class LearnMainActivity : AppCompatActivity() {
    private lateinit var mPager: ViewPager2
    private lateinit var dialogBoxService: DialogBoxService

    companion object {
        /**
         * Page count reported by the adapter; it grows by one for each wrong answer, while
         * wordsNumber keeps the original word count.
         */
        internal var NUM_ITEMS = 0
        internal var mAdapter: MyAdapter? = null
        private lateinit var resultWords: MutableList<Result>
        internal var studyWords: MutableList<LessonWords>? = null
        private var wordsNumber = 0
        /**
         * wordIds and wordScores are parallel, so wordScores[i] belongs to wordIds[i]; both are
         * indexed by the original word order, not by page.
         */
        internal var wordIds = mutableListOf<String>()
        internal var wordScores = mutableListOf<Int>()

        // a wrongly answered word is appended again to the end of the lesson
        private fun falseOption(number: Int) {
            // The count is raised before the adapter is notified so getItemCount already includes
            // the new page. With 5 words and a wrong answer on page 2, NUM_ITEMS becomes 6 and
            // page 5 repeats that word.
            NUM_ITEMS++
            studyWords!!.add(studyWords!![number])
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        mAdapter = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)

        //get content
        studyWords = ArrayList()
        studyWords!!.addAll(TinyDB.studyWords)
        assignResultWords(studyWords!!)
        // The shuffle runs after the result words are built, so only the pages use the shuffled
        // order.
        Collections.shuffle(studyWords!!)

        val studyWordsSize = studyWords!!.size
        wordIds.clear()
        wordScores.clear()
        // Every word starts at MAX_SCORE and loses one point per wrong answer, never going below
        // zero.
        for (i in 0 until studyWordsSize) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }

        NUM_ITEMS = studyWords!!.size
        wordsNumber = studyWords!!.size

        //propagate
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        mPager.adapter = mAdapter
        // Swiping is off, so pages change only through nextPage.
        mPager.isUserInputEnabled = false

        dialogBoxService = DialogBoxService(this)
        val mExit = findViewById<View>(R.id.btn_exit)
        mExit.setOnClickListener {
            dialogBoxService.showExit()
        }

        val btnInfo = findViewById<ImageButton>(R.id.btnInfo)
        btnInfo.setOnClickListener { view ->
            val position: Int = mPager.currentItem
            // The page position doubles as the index into studyWords, because each page shows
            // studyWords[position].
            dialogBoxService.showFeedBackMenu(studyWords!![position].wordId)
        }
        val txtStage = findViewById<TextView>(R.id.txtStage)
        txtStage.text = getString(R.string.stageLearnMainType)
    }

    private fun assignResultWords(studyWords: MutableList<LessonWords>) {
        // Requires a signed-in user; the !! throws if there is none.
        val currentUserUid = FirebaseAuth.getInstance().currentUser!!.uid
        resultWords = ArrayList()
        for (word in studyWords) {
            // Each Result holds the user id, learning locale, word id, learned word, the "lm" tag
            // and the starting MAX_SCORE.
            val result = Result(currentUserUid, TinyDB.localeLearn, word.wordId, word.wordLearn, "lm", TinyDB.MAX_SCORE)
            resultWords.add(result)
        }
    }

    override fun onBackPressed() {
        dialogBoxService.showExit()
    }


    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }


    class ArrayFragment : Fragment(), View.OnClickListener {

        private lateinit var viewPager: ViewPager2
        internal var mNum = 0
        internal var playAudio: PlayAudio? = null
        private var correctOption = 0
        private lateinit var progressBar: ProgressBar
        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        private lateinit var btnC: TextView
        private lateinit var btnD: TextView
        private var exclude = ArrayList<Int>()
        private var falseAnswer = false
        private val colorArrays = ArrayList<ColorArray>()
        inner class ColorArray(var character: Char, var color: Int)

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Falls back to page 1 when no arguments were set.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val v = inflater.inflate(R.layout.lesson_learn_main, container, false)
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)

            // The maximum is the original word count, so repeated pages don't raise it and
            // progress only moves on correct answers.
            progressBar.max = wordsNumber
            val txtLearn = v.findViewById<TextView>(R.id.txtLearn)
            txtLearn.text = studyWords!![mNum].wordLearn

            //create new char color map
            val str = studyWords!![mNum].wordLearn

            val colorList = arrayListOf(
                requireContext().getColorCompat(R.color.color1),
                requireContext().getColorCompat(R.color.color2),
                requireContext().getColorCompat(R.color.color3),
                requireContext().getColorCompat(R.color.color4),
                requireContext().getColorCompat(R.color.color5),
                requireContext().getColorCompat(R.color.color6),
                requireContext().getColorCompat(R.color.color7),
                requireContext().getColorCompat(R.color.color8)
            )

            val ss = SpannableString(str)
            var colorTracker = 0
            var firstColorTracker = 0

            // Each distinct non-space character gets the next palette colour in order of first
            // appearance, and repeats reuse it. For "banana", b gets color1, a color2 and n
            // color3; after eight distinct characters the palette wraps around. Spaces get no
            // span.
            for (i in ss.indices) {
                val myColor: Int

                var found = false
                var n = 0
                // Linear scan that stops at the first match; firstColorTracker keeps the matched
                // index for the colour lookup below.
                while (n < colorArrays.size && !found) {
                    if (colorArrays[n].character == ss[i]) {
                        found = true
                        firstColorTracker = n
                    }
                    n++
                }

                if (ss[i] != ' ') {
                    if (!found) {
                        colorArrays.add(
                            ColorArray(ss[i],
                                colorList[colorTracker % colorList.size]
                            )
                        )
                        myColor = colorList[colorTracker % colorList.size]
                        colorTracker++
                    } else {
                        myColor = colorArrays[firstColorTracker].color
                    }

                    ss.setSpan(ForegroundColorSpan(myColor), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            txtLearn.text = ss

            btnA = v.findViewById(R.id.option_A)
            btnB = v.findViewById(R.id.option_B)
            btnC = v.findViewById(R.id.option_C)
            btnD = v.findViewById(R.id.option_D)

            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)
            btnC.setOnClickListener(this)
            btnD.setOnClickListener(this)

            // Only the first wordsNumber entries are searched, so a repeated page, whose mNum is
            // past that range, uses its word's original index as the correct option. dispLayout
            // runs once for each matching index.
            for (i in 0 until wordsNumber) {
                val wordId = studyWords!![i].wordId
                if (wordId == studyWords!![mNum].wordId) {
                    dispLayout(i)
                }
            }
            return v
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.option_A -> checkOptionTextView(correctOption, 0, btnA)
                R.id.option_B -> checkOptionTextView(correctOption, 1, btnB)
                R.id.option_C -> checkOptionTextView(correctOption, 2, btnC)
                R.id.option_D -> checkOptionTextView(correctOption, 3, btnD)
            }
        }

        private fun dispLayout(position: Int) {
            // rc is the correct slot (0 to 3). The other slots get distinct random indices from
            // the original words, excluding the answer and any index already used. With rc = 2 and
            // position 4, A, B and D show random other words and C shows word 4.
            val rc = Random().nextInt(4)
            var tmpRandom: Int

            exclude.add(position)
            if (rc != 0) {
                tmpRandom = generateRandom(wordsNumber, exclude)
                exclude.add(tmpRandom)
            } else {
                tmpRandom = position
            }
            btnA.text = studyWords!![tmpRandom].wordMain

            if (rc != 1) {
                tmpRandom = generateRandom(wordsNumber, exclude)
                exclude.add(tmpRandom)
            } else {
                tmpRandom = position
            }
            btnB.text = studyWords!![tmpRandom].wordMain

            if (rc != 2) {
                tmpRandom = generateRandom(wordsNumber, exclude)
                exclude.add(tmpRandom)
            } else {
                tmpRandom = position
            }
            btnC.text = studyWords!![tmpRandom].wordMain

            if (rc != 3) {
                tmpRandom = generateRandom(wordsNumber, exclude)
                exclude.add(tmpRandom)
            } else {
                tmpRandom = position
            }
            btnD.text = studyWords!![tmpRandom].wordMain
            correctOption = rc
            // Clearing exclude makes the next call start without old exclusions.
            exclude.clear()
        }

        /**
         * Draws from 0 until range and redraws while the value is in excludeRows.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            val rand = Random()
            var num = rand.nextInt(range)
            while (excludeRows.contains(num)) {
                num = rand.nextInt(range)
            }
            return num
        }

        /**
         * The delay keeps the right and wrong colours on screen before the page changes.
         */
        private fun nextPage(nextPageTimeInMilliS: Int) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                // If the fragment was detached during the delay, the whole step is skipped.
                if (activity != null) {
                    // indexOf maps the word back to its original slot, because mNum may point to a
                    // repeated copy.
                    val i = wordIds.indexOf(studyWords!![mNum].wordId)

                    if (falseAnswer) {
                        // false option
                        falseOption(mNum)
                        if (wordScores[i] != 0) wordScores[i] = wordScores[i] - 1
                    }
                    else {
                        // A correct answer saves the score left by earlier mistakes on copies of
                        // this word. Two wrong answers followed by a correct one save MAX_SCORE
                        // minus 2.
                        val updateValue = wordScores[i]

                        lifecycleScope.launch {
                            val repository = DataRepository(MyApplication.instance)
                            repository.updateLM(studyWords!![mNum].wordId, updateValue)
                        }
                    }

                    // after the last word, finish the stage and redirect
                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        // Compared with NUM_ITEMS after falseOption has already added a page, so a
                        // wrong answer on the last page adds another page instead of ending. The
                        // finish path records this activity's simple class name before
                        // redirecting.
                        val helper = LessonHelper(requireContext())
                        helper.setActivityStatus(requireActivity().javaClass.simpleName)

                        helper.redirectToActivities()
                    }
                    else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }

                }
            }, nextPageTimeInMilliS.toLong())
        }

        private fun checkOptionTextView(correctOption: Int, optionId: Int, textView: TextView) {
            // Drops the previous player reference before a new one is made for this click.
            if (playAudio != null) playAudio = null

            val context = requireContext()
            val audioSpeech = studyWords!![mNum].speechLearn
            playAudio = PlayAudio(context,audioSpeech)
            playAudio!!.play()

            // The correctOption parameter is the field value passed in by onClick.
            if (correctOption == optionId) {
                progressBar.progress = progressBar.progress + 1
                textView.correctOption()
                nextPage(500)
            }
            else {
                falseAnswer = true

                textView.wrongOption()

                // On a wrong answer the correct button is also highlighted, so the user sees the
                // right choice.
                when (this.correctOption) {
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

            // With all four options disabled, a second click can't schedule another nextPage or
            // append the word twice.
            btnA.isClickable = false
            btnB.isClickable = false
            btnC.isClickable = false
            btnD.isClickable = false
        }

        companion object {
            /**
             * The page position goes into the arguments, so a fragment recreated by
             * FragmentStateAdapter still reads the same word in onCreate.
             */
            internal fun newInstance(num: Int): ArrayFragment {
                val f = ArrayFragment()
                val args = Bundle()
                args.putInt("num", num)
                f.arguments = args

                return f
            }
        }
    }
}
