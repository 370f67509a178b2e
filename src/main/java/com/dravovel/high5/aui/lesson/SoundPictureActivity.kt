/*
 * Runs a listening quiz in which each page plays a spoken word and shows two pictures, and the
 * learner taps the picture that matches. The activity copies the study words and shuffles them. It
 * then fills shared companion state (word list, ids, scores, page count) that the pager adapter
 * and each page fragment read. Each fragment places the correct picture at a random side beside a
 * random distractor, and answers a tap with coloured borders and a sound. After a delay it either
 * saves the word's score or, on a wrong answer, lowers that score and appends the word as an extra
 * page. When the last page is answered, control passes to LessonHelper.
 */
package com.dravovel.high5.aui.lesson

import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Result
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.launch

class SoundPictureActivity : AppCompatActivity() {

    private lateinit var mPager: ViewPager2
    private lateinit var dialogBoxService: DialogBoxService

    /**
     * Drops the shared companion references so the word lists, adapter and player are not held
     * after the activity ends, and removes the page callback so it stops playing audio.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        mAdapter = null
        resultWords = null
        playAudio = null
        mPager.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    override fun onBackPressed() = dialogBoxService.showExit()

    /**
     * The companion lists and counts must be filled before the adapter is set on the pager,
     * because getItemCount reads NUM_ITEMS and fragments read studyWords and wordsNumber when
     * their pages are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)

        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        studyWords = mutableListOf()
        studyWords!!.addAll(TinyDB.studyWords)
        // Result entries are built from the unshuffled order, before the shuffle below.
        assignResultWords(studyWords!!)

        //Shuffle words
        studyWords!!.shuffle()

        // wordIds and wordScores are parallel lists, with each score starting at MAX_SCORE; later
        // lookups go through wordIds.indexOf, and falseOption never adds to wordIds, so a repeated
        // word keeps updating its first entry.
        wordIds.clear()
        wordScores.clear()
        for (i in 0 until studyWords!!.size) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }
        // NUM_ITEMS grows each time a word is repeated, while wordsNumber keeps the count of
        // distinct words, which serves as the random range and the progress bar maximum.
        NUM_ITEMS = studyWords!!.size
        wordsNumber = studyWords!!.size

        mPager.adapter = mAdapter
        // Swiping is off, so pages advance only through nextPage after an answer.
        mPager.isUserInputEnabled = false
        mPager.registerOnPageChangeCallback(mPageChangeCallback)
        dialogBoxService = DialogBoxService(this)

        findViewById<View>(R.id.btn_exit).setOnClickListener { dialogBoxService.showExit() }
        val btnInfo: ImageButton = findViewById(R.id.btnInfo)
        btnInfo.setOnClickListener { dialogBoxService.showFeedBackMenu(studyWords!![mPager.currentItem].wordId) }

        val txtStage = findViewById<TextView>(R.id.txtStage)
        txtStage.text = getString(R.string.stageSoundPictureType)
    }

    /**
     * Builds one Result per word with the "sp" tag and full score; a signed-in Firebase user is
     * required, since currentUser is asserted non-null.
     */
    private fun assignResultWords(studyWords: MutableList<LessonWords>) {
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        val userId = user!!.uid
        resultWords = mutableListOf()
        for (words in studyWords) {
            val result =
                Result(userId, TinyDB.localeLearn, words.wordId, words.wordLearn, "sp", TinyDB.MAX_SCORE)
            resultWords!!.add(result)
        }
    }

   /**
    * Replaces the previous player on each page change and plays the spoken form of the word at the
    * newly selected position.
    */
   private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (playAudio != null) playAudio = null
            playAudio = PlayAudio(applicationContext, studyWords!![position].speechLearn)
            playAudio!!.play()
        }
    }

    /**
     * The page count is read from NUM_ITEMS on every call, so notifyDataSetChanged after
     * falseOption exposes the appended page.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = NUM_ITEMS
        override fun createFragment(position: Int): Fragment =
            ArrayFragment.newInstance(position)
    }

    /**
     * mNum is this page's index into studyWords, which for a repeated word lies beyond the first
     * wordsNumber entries.
     */
    class ArrayFragment : Fragment(), View.OnClickListener {
        var mNum = 0
        private var correctSound: Int = 0
        private var incorrectSound: Int = 0
        private var soundPool: SoundPool? = null
        /**
         * 0 means picture A shows the target word, 1 means picture B does.
         */
        private var correctOption: Int = 0
        /**
         * Set by a wrong tap and read by nextPage to choose between repeating and saving the word.
         */
        private var falseAnswer = false
        private lateinit var relativeLayout1: RelativeLayout
        private lateinit var relativeLayout2: RelativeLayout
        private lateinit var borderGreen: Drawable
        private lateinit var borderRed: Drawable
        private lateinit var imageViewA: ImageView
        private lateinit var imageViewB: ImageView
        private lateinit var soundFAB: FloatingActionButton
        private lateinit var viewPager: ViewPager2
        private lateinit var progressBar: ProgressBar
        /**
         * Indices already placed on this page, so the distractor is never the target itself.
         */
        private val exclude = ArrayList<Int>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate initial scene
            val root =
                inflater.inflate(R.layout.lesson_sound_picture, container, false)
            relativeLayout1 = root.findViewById(R.id.relativeLayout1)
            relativeLayout2 = root.findViewById(R.id.relativeLayout2)
            imageViewA = root.findViewById(R.id.imageViewQuestionA)
            imageViewB = root.findViewById(R.id.imageViewQuestionB)
            soundFAB = root.findViewById(R.id.soundFAB)
            imageViewA.setOnClickListener(this)
            imageViewB.setOnClickListener(this)
            borderGreen = requireContext().let { ContextCompat.getDrawable(it, R.drawable.border_green) }!!
            borderRed = requireContext().let { ContextCompat.getDrawable(it, R.drawable.border_red) }!!
            initialize()

            // The pager and progress bar belong to the host activity's layout, not to this
            // fragment.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            progressBar.max = wordsNumber

            soundFAB.setOnClickListener {
                if (playAudio != null) playAudio = null
                playAudio = PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
                playAudio!!.play()
            }

            // Finds the index among the distinct words whose id matches this page's word. For
            // example, with five words where page 5 is a copy of word 2, the match at i=2 keeps
            // the chosen indices within wordsNumber.
            for (i in 0 until wordsNumber) {
                if (studyWords!![i].wordId == studyWords!![mNum].wordId) {
                    displayLayout(i)
                }
            }
            return root
        }

        companion object {
            internal fun newInstance(num: Int): ArrayFragment {
                val f = ArrayFragment()
                val args = Bundle()
                args.putInt("num", num)
                f.arguments = args
                return f
            }
        }

        /**
         * Marks the tapped picture with a check or cross centred in its frame. On a wrong tap the
         * tapped frame turns red and the other frame turns green, showing the right answer.
         */
        override fun onClick(v: View) {
            val params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)

            when (v.id) {
                R.id.imageViewQuestionA -> {
                    if (correctOption == 0) {
                        relativeLayout1.background = borderGreen
                        imageViewA.layoutParams = params
                        imageViewA.setImageDrawable(requireContext().let { ContextCompat.getDrawable(it, R.drawable.ic_correct_white_64dp) }!!)
                        playCorrectSound()
                    } else {
                        relativeLayout1.background = borderRed
                        relativeLayout2.background = borderGreen
                        imageViewA.layoutParams = params
                        imageViewA.setImageDrawable(requireContext().let { ContextCompat.getDrawable(it, R.drawable.ic_false_white_64dp) }!!)
                        playIncorrectSound()
                    }
                }
                R.id.imageViewQuestionB -> {
                    if (correctOption == 1) {
                        relativeLayout2.background = borderGreen
                        imageViewB.layoutParams = params
                        imageViewB.setImageDrawable(requireContext().let { ContextCompat.getDrawable(it, R.drawable.ic_correct_white_64dp) }!!)
                        playCorrectSound()
                    } else {
                        relativeLayout1.background = borderGreen
                        relativeLayout2.background = borderRed
                        imageViewB.layoutParams = params
                        imageViewB.setImageDrawable(requireContext().let { ContextCompat.getDrawable(it, R.drawable.ic_false_white_64dp) }!!)
                        playIncorrectSound()
                    }
                }
            }
            // Disabling both pictures stops a second tap from scheduling another nextPage.
            imageViewA.isClickable = false
            imageViewB.isClickable = false
        }
        private fun initialize() {
            // load returns sound ids that play uses later; two streams allow the correct and
            // incorrect sounds to overlap.
            soundPool = SoundPool.Builder().setMaxStreams(2).build()
            correctSound = soundPool!!.load(context, R.raw.correct, 1)
            incorrectSound = soundPool!!.load(context, R.raw.incorrect, 1)
        }

        private fun setView(imageView: ImageView, rnd: Int) {
            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference

            // Loads only when the index is in range and the first media entry is a .jpg; otherwise
            // the image is left unchanged. The Storage reference is tried first, with the URL as
            // the error fallback.
            if(rnd < studyWords!!.size && studyWords!![rnd].media[0].contains(".jpg")) {
            val mediaPath = "https://images.example/image/" + studyWords!![rnd].media[0]
            val pathReference = storageRef.child("dravovel/image/" + studyWords!![rnd].media[0])
            GlideApp.with(requireContext())
                .load(pathReference)
                .error(GlideApp.with(requireContext()).load(mediaPath))
                .into(imageView)
            }
        }

        /**
         * For example, with position 3 and pos 1, A gets a random index other than 3, B gets 3,
         * and correctOption becomes 1. With pos 0, A gets 3 and B gets a random index other than
         * 3. exclude is cleared for the next call.
         */
        private fun displayLayout(position: Int) {
            val rnd = Random()
            val pos: Int = rnd.nextInt(2)
            var cmpPos: Int
            exclude.add(position)
            if (pos == 0) {
                cmpPos = position
            } else {
                cmpPos = generateRandom(wordsNumber, exclude)
                exclude.add(cmpPos)
            }
            setView(imageViewA, cmpPos)
            if (pos != 1) {
                cmpPos = generateRandom(wordsNumber, exclude)
                exclude.add(cmpPos)
            } else cmpPos = position
            setView(imageViewB, cmpPos)
            correctOption = pos
            exclude.clear()
        }

        /**
         * Draws from 0 until range and draws again while the result is in excludeRows.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            val r = Random()
            var rnd: Int = r.nextInt(range)
            while (excludeRows.contains(rnd)) {
                rnd = r.nextInt(range)
            }
            return rnd
        }

        /**
         * Runs on the main looper after the delay and does nothing once the fragment is detached.
         * It then repeats or saves the word and either advances the pager or finishes the stage.
         */
        private fun nextPage(delay: Int) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if(activity != null) {
                    val wordPos = wordIds.indexOf(studyWords!![mNum].wordId)
                    if (falseAnswer) {
                        falseOption(mNum)
                        // Score is floored at zero, so a word missed twice is saved as MAX_SCORE
                        // minus 2 once it is finally answered correctly.
                        if (wordScores[wordPos] != 0) wordScores[wordPos] -= 1
                    } else {
                        val score = wordScores[wordPos]
                        lifecycleScope.launch {
                            val dbRepository: DataRepository = DataRepository(MyApplication.instance)
                            // The score is read before launching, so the coroutine writes the
                            // value current at answer time.
                            dbRepository.updateSP(studyWords!![mNum].wordId, score)
                        }
                    }

                    // NUM_ITEMS has already been raised by falseOption here, so a wrong answer on
                    // the last page moves on to the appended copy instead of finishing.
                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        val helper = LessonHelper(requireActivity())
                        helper.setActivityStatus(requireActivity().javaClass.simpleName)
                        helper.redirectToActivities()
                    } else viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }, delay.toLong())
        }

        private fun playCorrectSound() {
            // Progress rises only on correct answers, so the bar reaches wordsNumber once every
            // distinct word has been answered correctly.
            progressBar.progress += 1
            soundPool!!.play(correctSound, 0.3f, 0.3f, 0, 0, 1.0f)
            nextPage(500)
        }

        private fun playIncorrectSound() {
            falseAnswer = true
            soundPool!!.play(incorrectSound, 0.3f, 0.3f, 0, 0, 1.0f)
            nextPage(1000)
        }

        override fun onDestroy() {
            super.onDestroy()
            soundPool!!.release()
            soundPool = null
            playAudio = null
        }
    }

    companion object {
        internal var NUM_ITEMS = 0
        internal var wordIds: MutableList<String> = mutableListOf()
        internal var mAdapter: MyAdapter? = null
        internal var studyWords: MutableList<LessonWords>? = null
        internal var wordScores = mutableListOf<Int>()
        private var wordsNumber = 0
        internal var resultWords: MutableList<Result>? = null
        internal var playAudio: PlayAudio? = null

       /**
        * Appends the same LessonWords object at position number to the end, raises the page count,
        * and notifies the adapter so the pager gains a page for the repeat.
        */
       private fun falseOption(number: Int) {
            NUM_ITEMS += 1
            studyWords!!.add(studyWords!![number])
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
