/*
 * Runs a spelling stage: each study word is shown as a picture with its letters on shuffled
 * buttons, and the learner taps the letters in order to rebuild the word. The activity copies the
 * word list from TinyDB into companion-object state, shuffles it and fills parallel lists of word
 * ids and scores. It then gives a ViewPager2 one ArrayFragment per word. Each fragment reads its
 * word from that shared state by page index and lowers the word's score on wrong taps. When the
 * word is complete it saves the score through DataRepository and moves to the next page, or after
 * the last word lets LessonHelper record the stage and redirect.
 */
package com.dravovel.high5.aui.lesson

import android.content.Context
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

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
import com.dravovel.high5.helper.DpPxConverter
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.backgroundColor
import com.dravovel.high5.helper.backgroundRes
import com.dravovel.high5.helper.setTextColorRes
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

import java.util.Collections

import kotlinx.coroutines.launch

class PictureTypeActivity : AppCompatActivity() {

    private lateinit var mPager: ViewPager2
    private lateinit var mAdapter: MyAdapter
    private lateinit var dialogBoxService: DialogBoxService

    /**
     * Clears the shared word list when the activity is destroyed, because companion-object state
     * would otherwise outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)
        studyWords = ArrayList()
        studyWords!!.addAll(TinyDB.studyWords)
        // Results are built from the list in its TinyDB order, before the shuffle below.
        assignResultWords(studyWords!!)
        Collections.shuffle(studyWords!!)
        // Both lists are cleared because companion state may still hold an earlier run; after this
        // loop, index n of studyWords, wordIds and wordScores refers to the same shuffled word.
        wordIds.clear()
        wordScores.clear()
        for (i in 0 until studyWords!!.size) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }
        // Must be set before the adapter is attached, since MyAdapter returns it as the page
        // count.
        NUM_ITEMS = studyWords!!.size
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        // Swiping is blocked so a word cannot be skipped; only nextPage moves the pager.
        mPager.isUserInputEnabled = false
        mPager.adapter = mAdapter
        dialogBoxService = DialogBoxService(this)
        findViewById<View>(R.id.btn_exit).setOnClickListener { dialogBoxService.showExit() }
        // The page position equals the index into studyWords, so the current item gives the word
        // on screen.
        findViewById<ImageButton>(R.id.btnInfo).setOnClickListener { dialogBoxService.showFeedBackMenu(studyWords!![mPager.currentItem].wordId) }
        findViewById<TextView>(R.id.txtStage).text = getString(R.string.stagePictureTypeType)
    }

    /**
     * Builds one Result per word for the signed-in user, with the full score and the stage tag
     * "pt"; the !! throws if no user is signed in.
     */
    private fun assignResultWords(studyWords: List<LessonWords>) {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        resultWords = ArrayList()
        for (words in studyWords) {
            val result = Result(
                    uid,
                    TinyDB.localeLearn,
                    words.wordId,
                    words.wordLearn,
                    "pt", TinyDB.MAX_SCORE)
            resultWords.add(result)
        }
    }

    /**
     * Back goes through the same exit dialog as the exit button instead of closing the activity
     * directly.
     */
    override fun onBackPressed() {
        dialogBoxService.showExit()
    }

    /**
     * Creates one page per study word and passes the page position as the fragment's word index.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }

    }

    class ArrayFragment : Fragment() {
        var mNum = 0
        private lateinit var progressBar: ProgressBar
        private lateinit var viewPager: ViewPager2
        private var soundPool: SoundPool? = null
        private var correctSound = 0
        private var incorrectSound = 0
        /**
         * Index of the next letter expected in the word; it equals word.length once the word is
         * complete.
         */
        private var countShuffled = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Uses 1 when no arguments were set; newInstance always sets them.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
            val v: View = inflater.inflate(R.layout.lesson_picture_type, container, false)
            // The sound pool is set up before any button exists, so the click handlers below can
            // play its sounds.
            initialize()
            // The pager and progress bar belong to the activity layout, so they are found on the
            // activity rather than in this page's view.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            progressBar.max = NUM_ITEMS
            val image: ImageView = v.findViewById(R.id.imageViewSoundType)
            val storage: FirebaseStorage
            val storageRef: StorageReference
            storage = FirebaseStorage.getInstance()
            storageRef = storage.reference
            val playAudio = PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
            v.findViewById<View>(R.id.floatingActionButton).setOnClickListener { playAudio.play() }
            // Only the first media entry is used, and only when its name contains .jpg; any other
            // entry leaves the image empty.
            if (studyWords!![mNum].media.isNotEmpty()) {
                if (studyWords!![mNum].media[0].contains(".jpg")) {
                    val storageReference_image: StorageReference =
                            storageRef.child("dravovel/image/" + studyWords!![mNum].media[0])
                    val httpsReference_image = "https://media.example/image/" + studyWords!![mNum].media[0]
                    // Falls back to the web copy when the storage image can't be loaded
                    GlideApp.with(requireContext())
                            .load(storageReference_image)
                            .error(GlideApp.with(requireContext())
                                    .load(httpsReference_image))
                            .into(image)
                }
            } else {
                Toast.makeText(context, "No Media", Toast.LENGTH_SHORT).show()
            }
            val word: String = studyWords!![mNum].wordLearn
            val shuffledString: String = shuffleString(word)
            val txtShuffled: TextView = v.findViewById(R.id.txtShuffled)
            val linearLayoutButtons: LinearLayout = v.findViewById(R.id.linearLayoutButtons)
            val linearTxtShuffled: LinearLayout = v.findViewById(R.id.linearTxtShuffled)
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            val displayWidth = displayMetrics.widthPixels
            // Five buttons fit across the screen after a 45 dp margin; on a 1080 px wide screen at
            // density 3 that is (1080 - 135) / 5 = 189 px per button, 199 px high, with text size
            // 189 / 6.
            val sizebuttons = (displayWidth - DpPxConverter.convertDpToPixel(45f, requireContext())) / 5
            var numbershuffledString = 0
            // One button per shuffled letter, five buttons per row
            for (i in 0 until shuffledString.length) {
                val linearLayout = LinearLayout(context)
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // k counts buttons in the current row, while numbershuffledString is shared across
                // rows. The outer loop runs once per letter, so for a 7-letter word the first row
                // gets 5 buttons, the second 2 and the remaining rows none.
                var k = 0
                while (k < 5 && numbershuffledString < shuffledString.length) {
                    val button = Button(context)
                    button.layoutParams = LinearLayout.LayoutParams(sizebuttons.toInt(), sizebuttons.toInt() + 10)
                    button.backgroundColor(R.color.white)
                    button.setTextColor(ContextCompat.getColor(requireContext(), R.color.typeButtonTextColor))
                    // Removes the button's default all-caps transformation so letters keep their
                    // own case.
                    button.transformationMethod = null
                    button.text = shuffledString[numbershuffledString].toString()
                    // A space would make an invisible label, so it is drawn as the open-box
                    // symbol; the click handler checks for that symbol.
                    if (button.text == " ")
                        button.text = "\u2423"
                    button.id = i + 1
                    button.textSize = (sizebuttons / 6).toFloat()
                    button.gravity = Gravity.CENTER
                    button.setOnClickListener {
                        // Each tap is compared with the next expected letter. Buttons are matched
                        // by their text, so either of two equal letters is accepted. For the word
                        // "a b", the taps must be "a", then the space symbol, then "b".
                        if (word[countShuffled].toString() == " " && button.text == "\u2423") {
                            button.visibility = View.INVISIBLE
                            // The space is appended as a real space, not as the symbol shown on
                            // the button.
                            txtShuffled.text = String.format("%s%s", txtShuffled.text.toString(), " ")
                            countShuffled++
                            if (countShuffled == word.length) {
                                linearTxtShuffled.backgroundRes(R.color.options_true_green)
                                txtShuffled.setTextColorRes(R.color.white)
                                soundPool!!.play(correctSound, .3f, .3f, 0, 0, 1f)
                                nextPage()
                            }
                        } else if (button.text == word[countShuffled].toString()) {
                            button.visibility = View.INVISIBLE
                            txtShuffled.text = String.format("%s%s", txtShuffled.text.toString(), button.text.toString())
                            countShuffled++
                            if (countShuffled == word.length) {
                                linearTxtShuffled.backgroundRes(R.color.options_true_green)
                                txtShuffled.setTextColorRes(R.color.white)
                                soundPool!!.play(correctSound, .3f, .3f, 0, 0, 1f)
                                nextPage()
                            }
                        } else {
                            // Wrong tap: this word's score drops by one per mistake but stops at
                            // zero, so with a starting score of 3 the fourth and later mistakes
                            // change nothing.
                            val id: Int = wordIds.indexOf(studyWords!![mNum].wordId)
                            if (wordScores[id] != 0) wordScores[id] = wordScores[id] - 1
                            button.backgroundColor(R.color.options_false_red)
                            // The red flash is reset to white after half a second.
                            Handler(Looper.getMainLooper()).postDelayed({ button.backgroundColor(R.color.white) }, 500)
                            soundPool!!.play(incorrectSound, .3f, .3f, 0, 0, 1f)
                        }
                    }
                    linearLayout.addView(button)

                    k++
                    numbershuffledString++
                }
                linearLayoutButtons.addView(linearLayout)
            }
            return v
        }

        private fun initialize() {
            // Two streams let the correct and incorrect sounds play at the same time; load returns
            // the sound ids used by play.
            soundPool = SoundPool.Builder()
                    .setMaxStreams(2)
                    .build()
            correctSound = soundPool!!.load(context, R.raw.correct, 1)
            incorrectSound = soundPool!!.load(context, R.raw.incorrect, 1)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Frees the loaded sounds when the page's fragment is destroyed.
            soundPool?.release()
            soundPool = null
        }

        // Saves the word's score, then moves on to the next word or ends the stage
        private fun nextPage() {
            // Progress goes up at once, while the save and page change wait 1.5 s so the green
            // result and the sound can be seen.
            progressBar.progress = progressBar.progress + 1
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed block does nothing if the fragment has been detached in the
                // meantime.
                if (activity != null) {
                    // The score is written in the fragment's lifecycle scope, and the page change
                    // below does not wait for the write to finish.
                    lifecycleScope.launch {
                        val dataRepository = DataRepository(MyApplication.instance)
                        val i: Int =
                                wordIds.indexOf(studyWords!![mNum].wordId)
                        dataRepository.updatePT(
                                studyWords!![mNum].wordId,
                                wordScores[i]
                        )
                    }
                    // On the last page the stage is recorded under this activity's class name
                    // before redirecting; otherwise the pager moves one page forward with
                    // animation.
                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        val lessonHelper = LessonHelper(requireActivity())
                        lessonHelper.setActivityStatus(requireActivity().javaClass.simpleName)
                        lessonHelper.redirectToActivities()
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }, 1500)
        }

        companion object {
            /**
             * Stores the word index in the arguments bundle so the fragment can read it back in
             * onCreate.
             */
            internal fun newInstance(num: Int): ArrayFragment {
                val f = ArrayFragment()
                val args = Bundle()
                args.putInt("num", num)
                f.arguments = args
                return f
            }

            /**
             * Splitting on an empty regex yields an empty string before and after the letters;
             * dropLastWhile removes only the trailing one. For "cat" this gives "", "c", "a", "t",
             * and after shuffling and joining the empty entry adds nothing, so the result is a
             * reordering such as "tca".
             */
            internal fun shuffleString(string: String): String {
                var letters: Array<String> = string.split("".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val myList: MutableList<String> = ArrayList(listOf(*letters))
                myList.shuffle()
                letters = myList.toTypedArray()
                val sb = StringBuilder()
                for (s in letters) {
                    sb.append(s)
                }
                return sb.toString()
            }
        }
    }

    /**
     * State shared by the activity and every page fragment; fragments index studyWords and
     * wordScores by their page number.
     */
    companion object {
        internal lateinit var resultWords: MutableList<Result>
        internal var NUM_ITEMS = 0
        internal var studyWords: MutableList<LessonWords>? = null
        internal var wordIds: MutableList<String> = ArrayList()
        internal var wordScores: MutableList<Int> = ArrayList()
    }
}
