/*
 * Runs a two-choice quiz over the word list in TinyDB.quickRepetitionWords, with one ViewPager2
 * page per word and swiping turned off. The activity fills the companion fields studyWords and
 * NUM_ITEMS in onCreate, and the adapter and fragments read them from there. Each page shows the
 * word's main text and image, plus two buttons: one holds its own wordLearn and the other holds a
 * different random word. A correct pick plays the word's audio, locks the buttons and, after 500
 * ms, moves to the next page; on the last page it clears the task and opens MainActivity instead.
 * The back key and the exit button both open the exit dialog.
 */
package com.dravovel.high5.aui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.helper.DialogBoxService
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.correctOption
import com.dravovel.high5.helper.wrongOption
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import java.util.Random

class QuickRepetitionActivity : AppCompatActivity() {
    private lateinit var mPager: ViewPager2
    private lateinit var txtCount: TextView
    private var dialogBoxService: DialogBoxService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_repetition)

        findViewById<View>(R.id.btnExit).setOnClickListener {
            dialogBoxService!!.showExitFromSystematic()
        }

        dialogBoxService = DialogBoxService(this)
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        studyWords = TinyDB.quickRepetitionWords
        txtCount = findViewById(R.id.txtCount)
        txtCount.text = "1 / ${studyWords!!.size}"
        // NUM_ITEMS must be set before the adapter is attached on the next line, because
        // getItemCount reads it and no page can exist before that.
        NUM_ITEMS = studyWords!!.size
        mPager.adapter = mAdapter
        // Turning off swiping means pages change only through nextPage, so a word can be left only
        // by answering it correctly.
        mPager.isUserInputEnabled = false
        mPager.registerOnPageChangeCallback( mPageChangeCallback)

        findViewById<View>(R.id.btnExit).setOnClickListener {
            dialogBoxService!!.showExitFromSystematic()
        }
    }

    /**
     * Clearing the companion fields drops the static hold on the adapter, which itself holds this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        mAdapter = null
        dialogBoxService = null
        mPager.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    /**
     * The position is 0-based, so position 4 in a list of 10 shows "5 / 10".
     */
    private var mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            txtCount.text = "${position+1} / ${studyWords!!.size}"
        }
    }

    override fun onBackPressed() {
        dialogBoxService!!.showExitFromSystematic()
    }

    /**
     * Builds one page per word, reading the count from the companion NUM_ITEMS rather than from a
     * list it owns.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    class ArrayFragment : Fragment(), View.OnClickListener {
        companion object {
            /**
             * Stores the page index under "num", which is where onCreate reads it back.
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

        /**
         * Index into studyWords of the word this page asks about.
         */
        private var mNum = 0
        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        /**
         * Set to 0 when button A holds the right answer and to 1 when button B does; dispLayout
         * assigns it.
         */
        private var correctOption = 0
        private lateinit var imageViewSystematicRepeat: ImageView
        private lateinit var txtWordMain: TextView
        private var optionId = 0
        private var playAudio: PlayAudio? = null
        /**
         * Word indices already placed on this page, so the wrong option can't repeat them; emptied
         * at the end of each dispLayout.
         */
        private val exclude = ArrayList<Int>()
        private lateinit var txtCount: TextView
        private lateinit var viewPager: ViewPager2

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        /**
         * Shows the word, its image and two answer options.
         */
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val v: View = inflater.inflate(R.layout.lesson_systematic_repeat, container, false)
            btnA = v.findViewById(R.id.option_A)
            btnB = v.findViewById(R.id.option_B)
            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)
            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            imageViewSystematicRepeat = v.findViewById(R.id.imageViewSystematicRepeat)
            txtWordMain = v.findViewById(R.id.txtWordMain)
            txtWordMain.text = studyWords!![mNum].wordMain
            // Glide first loads the image from this Firebase Storage path and, if that fails,
            // falls back through error() to the HTTP URL built from the same mediaName.
            val pathReference = storageRef.child("dravovel/image/" + studyWords!![mNum].mediaName)
            val s3Url = "https://media.example/image/" + studyWords!![mNum].mediaName
            val requestBuilder = GlideApp.with(requireContext())
                .load(pathReference)
                .error(GlideApp.with(requireContext()).load(s3Url))
            requestBuilder.into(imageViewSystematicRepeat)
            // The pager and counter live in the host activity's layout; nextPage uses the pager to
            // move on.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            txtCount = requireActivity().findViewById(R.id.txtCount)
            dispLayout(mNum)
            return v
        }

        override fun onClick(v: View) {
            // Button A maps to 0 and button B to 1, the same encoding used by correctOption.
            optionId = if (v.id == R.id.option_A) 0 else 1
            checkOptionTextView(optionId, v as TextView)
        }

        private fun checkOptionTextView(optionId: Int, textView: TextView) {
            // A wrong pick is only marked, and both buttons stay clickable so the user can try
            // again. A right pick locks both buttons so nextPage can't be queued twice.
            if (correctOption == optionId) {
                if (playAudio != null) {
                    playAudio = null
                }
                // An audio failure is recorded and logged, but the page still advances.
                try {
                    if (activity != null) {
                        playAudio =
                            PlayAudio(requireActivity(), studyWords!![mNum].speechLearn)
                        playAudio!!.play()
                    }
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e("Play Audio", "Failed ")
                }
                btnA.isClickable = false
                btnB.isClickable = false
                textView.correctOption()
                nextPage()
            } else {
                textView.wrongOption()
            }
        }

        /**
         * A coin flip picks which button gets the real answer. For example, with position 3 and
         * randomInt 1, button A gets a random index such as 7 (exclude becomes [3, 7]), button B
         * keeps 3, and correctOption becomes 1.
         */
        private fun dispLayout(position: Int) {
            val randomInt = Random().nextInt(2)
            var optionA = position
            var optionB: Int
            exclude.add(position)
            if (randomInt != 0) {
                optionA = generateRandom(NUM_ITEMS, exclude)
                exclude.add(optionA)
            }
            btnA.text = studyWords!![optionA].wordLearn
            optionB = position
            if (randomInt != 1) {
                optionB = generateRandom(NUM_ITEMS, exclude)
                exclude.add(optionB)
            }
            btnB.text = studyWords!![optionB].wordLearn
            correctOption = randomInt
            exclude.clear()
        }

        /**
         * Returns an index that is neither excluded nor has the same wordLearn as an excluded row.
         * With no such row (one word, or one wordLearn for all), the first excluded row is
         * returned, so both options show the same word.
         */
        private fun generateRandom(range: Int, excludeRows: ArrayList<Int>): Int {
            if ((0 until range).all { excludeRows.contains(it) || isSameOption(excludeRows, it) }) return excludeRows[0]
            val random = Random()
            // Rejection sampling keeps drawing until it hits an eligible index; the check above
            // makes sure at least one exists, so the loop ends.
            var newRandom = random.nextInt(range)
            while (excludeRows.contains(newRandom) || isSameOption(excludeRows, newRandom)) {
                newRandom = random.nextInt(range)
            }
            return newRandom
        }

        /**
         * Compares the text, not the index, so a second row that has the same wordLearn as the
         * answer can't be shown as the wrong option.
         */
        private fun isSameOption(excludeRows: ArrayList<Int>, i: Int): Boolean {
            var flag = false
            for (j in excludeRows) {
                if (studyWords!![j].wordLearn == studyWords!![i].wordLearn) {
                    flag = true
                    break
                }
            }
            return flag
        }

        private fun nextPage() {
            // The 500 ms delay leaves the marked answer on screen before the page changes. The
            // activity check is there because the fragment may have been detached by the time this
            // runs.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    if (viewPager.currentItem == NUM_ITEMS-1) {
                        // finishAffinity closes every activity in the task before MainActivity
                        // starts fresh.
                        requireActivity().finishAffinity()
                        requireActivity().startActivity(Intent(requireActivity(),MainActivity::class.java))
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }, 500)
        }
    }

    companion object {
        /**
         * Mirrors the size of studyWords and gives the number of pages the adapter reports.
         */
        internal var NUM_ITEMS = 0
        internal var mAdapter: MyAdapter? = null
        /**
         * Shared by the activity and every page. The fragments read it with !!, so it must be
         * filled in onCreate before any page is built.
         */
        internal var studyWords: List<LearnedPlus>? = ArrayList()
        val TAG = QuickRepetitionActivity::class.java.simpleName
    }
}
