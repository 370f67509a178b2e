/*
 * Runs a picture quiz over the lesson's study words. Each ViewPager2 page shows one word's image
 * and four written options, and one of those options is the word itself. The activity copies and
 * shuffles the words into companion-object lists that every ArrayFragment reads, so onCreate must
 * fill them before the adapter creates any page. A click grades the answer and plays the word's
 * audio. After a delay it either stores the word's score or re-appends the word as a new page with
 * a lowered score, and finishing the last page hands control to LessonHelper.
 */
package com.dravovel.high5.aui.lesson

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dravovel.high5.GlideApp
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
import com.google.firebase.storage.FirebaseStorage

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.launch

class PictureOptionsActivity : AppCompatActivity() {

    private lateinit var dialogBoxService: DialogBoxService
    private lateinit var mPager: ViewPager2

    /**
     * Releases the shared companion lists and adapter, since they outlive this activity instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        mAdapter = null
        resultWords = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)

        // Lectii
        studyWords = mutableListOf()
        studyWords!!.addAll(TinyDB.studyWords)
        // Runs before the shuffle, so resultWords keep the order that TinyDB supplies.
        assignResultWords(studyWords!!)
        studyWords!!.shuffle()
        // The companion lists persist across activity instances, so earlier entries are cleared
        // before the new lesson fills them.
        wordIds.clear()
        wordScores.clear()
        // Builds wordIds and wordScores as parallel lists in shuffled order, with every score
        // starting at MAX_SCORE.
        for (i in studyWords!!.indices) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }
        // NUM_ITEMS grows each time a wrongly answered word is re-added, while wordsNumber keeps
        // the original count used for options and progress.
        NUM_ITEMS = studyWords!!.size
        wordsNumber = studyWords!!.size
        mPager.adapter = mAdapter
        // Swiping is disabled, so pages advance only through nextPage.
        mPager.isUserInputEnabled = false
        dialogBoxService = DialogBoxService(this)

        findViewById<View>(R.id.btn_exit).setOnClickListener {
            dialogBoxService.showExit()
        }
        findViewById<ImageButton>(R.id.btnInfo).setOnClickListener {
            // Sends the wordId of the page currently shown, which may be a re-added copy.
            dialogBoxService.showFeedBackMenu(studyWords!![mPager.currentItem].wordId)
        }

        findViewById<TextView>(R.id.txtStage).text = getString(R.string.stagePictureOptionsType)

    }

    /**
     * Builds one Result per word at MAX_SCORE for the signed-in user; the !! on currentUser throws
     * if nobody is signed in.
     */
    private fun assignResultWords(studyWords: List<LessonWords>) {
        val id = FirebaseAuth.getInstance().currentUser!!.uid
        resultWords = mutableListOf()
        for (obj in studyWords) {
            val result = Result(id, TinyDB.localeLearn, obj.wordId, obj.wordLearn, "po", TinyDB.MAX_SCORE)
            resultWords!!.add(result)
        }
    }

    override fun onBackPressed() {
        dialogBoxService.showExit()
    }

    /**
     * Reads NUM_ITEMS on every count query, so notifyDataSetChanged in falseOption exposes the
     * appended page.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(
        fa
    ) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    class ArrayFragment : Fragment(), View.OnClickListener {
        internal var playAudio: PlayAudio? = null
        private lateinit var viewPager: ViewPager2
        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        private lateinit var btnC: TextView
        private lateinit var btnD: TextView
        private var optionId = 0
        var mNum = 0
        private var correctOption: Int = 0
        private var falseAnswer = false
        private lateinit var progressBar: ProgressBar
        private val exclude = ArrayList<Int>()

        companion object {
            /**
             * Create a new instance of ArrayFragment, providing "num"
             * as an argument.
             */
            internal fun newInstance(num: Int): ArrayFragment {
                val f = ArrayFragment()

                // Supply num input as an argument.
                val args = Bundle()
                args.putInt("num", num)
                f.arguments = args
                return f
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Falls back to index 1 when the fragment has no arguments.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Inflate the layout containing a title and body text.
            val v = inflater.inflate(R.layout.lesson_picture_options, container, false)

            btnA = v.findViewById(R.id.option_A)
            btnB = v.findViewById(R.id.option_B)
            btnC = v.findViewById(R.id.option_C)
            btnD = v.findViewById(R.id.option_D)
            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)
            btnC.setOnClickListener(this)
            btnD.setOnClickListener(this)

            // Set the progress bar
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            // Uses the original word count rather than NUM_ITEMS, because only correct answers
            // advance the bar and each word needs one correct answer.
            progressBar.max = wordsNumber // = the number of words displayed

            val photoImageView = v.findViewById<ImageView>(R.id.imageViewQuestion)

            // Reference to an image file in Cloud Storage
            val storageReference = FirebaseStorage.getInstance().reference


            // Only a first media entry containing ".jpg" is loaded. Other non-empty media leaves
            // the image blank and shows no toast.
            if (studyWords!![mNum].media.isNotEmpty()) {
                if (studyWords!![mNum].media[0].contains(".jpg")) {
                    val bucketReference = storageReference.child("dravovel/image/" + studyWords!![mNum].media[0])
                    val downloadDravovelUrl = "https://images.cdn.example/image/" + studyWords!![mNum].media[0]

                    // Tries the Cloud Storage reference first and falls back to the URL request
                    // only if that load fails.
                    GlideApp.with(requireContext())
                        // Load the image using a StorageReference from the dravovel Bucket
                        .load(bucketReference)
                        // Fall back to loading the image from the URL
                        .error(GlideApp.with(requireContext()).load(downloadDravovelUrl))
                        // load the image into the target
                        .into(photoImageView)
                }
            } else {
                Toast.makeText(context, "No Media", Toast.LENGTH_SHORT).show()
            }

            // Maps mNum to the matching index among the first wordsNumber entries, so a
            // re-appended copy gets its distractors from the original set.
            for (i in 0 until wordsNumber) {
                if (studyWords!![i].wordId == studyWords!![mNum].wordId) {
                    dispLayout(i)
                }
            }
            return v
        }

        /**
         * Any view id other than A, B or C counts as option 3.
         */
        override fun onClick(v: View) {
            optionId = when (v.id) {
                R.id.option_A -> {
                    0
                }
                R.id.option_B -> {
                    1
                }
                R.id.option_C -> {
                    2
                }
                else -> {
                    3
                }
            }
            checkOptionTextView(optionId, v as TextView)
            // Disables all four buttons so a page is graded only once before nextPage moves on.
            btnA.isClickable = false
            btnB.isClickable = false
            btnC.isClickable = false
            btnD.isClickable = false
        }

        /**
         * Puts the correct word at a random slot (0 to 3) and fills the other slots with distinct
         * random indices. For example, with position 2 and correctPos 1, A might get 5 (exclude
         * becomes {2,5}), B gets 2, and C and D avoid both.
         */
        private fun dispLayout(position: Int) {
            val rand = Random()
            // The option-filling loop needs wordsNumber to be at least four, so that each
            // distractor slot can find an index not yet in exclude.
            val correctPos = rand.nextInt(4)

            exclude.add(position)
            var wordNumber: Int = if (correctPos == 0) position else {
                generateRandom(wordsNumber, exclude)
                        .also { x -> exclude.add(x) }
            }
            btnA.text = studyWords!![wordNumber].wordLearn
            wordNumber = if (correctPos == 1) position else {
                generateRandom(wordsNumber, exclude)
                        .also { x -> exclude.add(x) }
            }
            btnB.text = studyWords!![wordNumber].wordLearn
            wordNumber = if (correctPos == 2) position else {
                generateRandom(wordsNumber, exclude)
                        .also { x -> exclude.add(x) }
            }
            btnC.text = studyWords!![wordNumber].wordLearn
            wordNumber = if (correctPos == 3) position else {
                generateRandom(wordsNumber, exclude)
                        .also { x -> exclude.add(x) }
            }
            btnD.text = studyWords!![wordNumber].wordLearn

            // Pentru a stii care este varianta corecta. Asta obligatoriu sub switch
            correctOption = correctPos
            exclude.clear()
        }

        /**
         * Rejection sampling draws from 0 until range and redraws while the value is excluded.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            val rand = Random()
            var random = rand.nextInt(range)
            while (excludeRows.contains(random)) {
                random = rand.nextInt(range)
            }
            return random
        }

        private fun checkOptionTextView(optionId: Int, textView: TextView) {
            if (null != playAudio) {
                playAudio = null
            }
            // Plays the word's speech whether the answer is right or wrong.
            playAudio = PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
            playAudio!!.play()

            // A correct answer moves on after 500 ms. A wrong answer highlights the right button
            // and waits 1000 ms so the learner can see it.
            if (correctOption == optionId) {
                // Update the progress bar
                progressBar.progress = progressBar.progress + 1

                textView.correctOption()
                nextPage(500)
            } else {
                falseAnswer = true

                textView.wrongOption()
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
        }

        private fun nextPage(delay: Int) {
            // Runs on the main thread after the delay. It stops if the fragment is no longer
            // attached, because it calls requireActivity below.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        // add a null check
                        activity ?: return@postDelayed
                        // Finds the word's score slot through wordIds, because mNum can point past
                        // the original list on re-added pages.
                        val position = wordIds.indexOf(studyWords!![mNum].wordId)
                        // A wrong answer re-appends the word and decrements its score, never below
                        // zero. Only a correct answer saves the score, so a word missed once and
                        // then answered right on its copy saves MAX_SCORE minus one.
                        if (falseAnswer) {
                            falseOption(mNum)
                            if (wordScores[position] != 0) {
                                wordScores[position]--
                            }
                        } else {
                            val value = wordScores[position]
                            lifecycleScope.launch {
                                val repository = DataRepository(MyApplication.instance)
                                repository.updatePO(studyWords!![mNum].wordId, value)
                            }
                        }
                        // falseOption has already run by this point. A wrong answer on the final
                        // page therefore grows NUM_ITEMS first, and the pager moves to the
                        // re-added copy instead of finishing.
                        if (viewPager.currentItem == NUM_ITEMS - 1) {
                            val lessonHelper = LessonHelper(requireActivity())
                            lessonHelper.setActivityStatus(
                                requireActivity().javaClass.simpleName
                            )
                            // Records this activity's simple class name as its status before
                            // redirecting.
                            lessonHelper.redirectToActivities()
                        } else {
                            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                        }
                    }, delay.toLong()
                )
        }
    }

    /**
     * Shared state that the activity fills and every fragment reads and changes, all on the main
     * thread.
     */
    companion object {
        internal var NUM_ITEMS = 0
        internal var studyWords: MutableList<LessonWords>? = null
        internal var resultWords: MutableList<Result>? = null
        internal var mAdapter: MyAdapter? = null
        private var wordsNumber = 0
        internal var wordIds: MutableList<String> = ArrayList()
        internal var wordScores: MutableList<Int> = ArrayList()

        // Adaugare cuvant gresit inapoi in lectie
        private fun falseOption(number: Int) {
            // Grows the page count, appends the same LessonWords object to the end and refreshes
            // the adapter so the pager can reach the new page.
            NUM_ITEMS++
            studyWords!!.add(studyWords!![number])
            mAdapter!!.notifyDataSetChanged()
        }
    }


}
