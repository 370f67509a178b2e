/*
 * Runs a review quiz over the word list stored in TinyDB, with one ViewPager2 page per word,
 * starting at the page given by the count of words not yet repeated. The word list, the page count
 * and the adapter live in the companion object so that the nested fragments can read them.
 * onCreate must fill studyWords and NUM_ITEMS before the adapter is attached, and onDestroy clears
 * them again. Each ArrayFragment shows a word's image and main text with two answer options. A
 * right answer plays audio and, after half a second, calls updateIsRepeated for that word, then
 * either moves to the next page or, on the last page, runs updateAllForRepeat, sets
 * systematicRepeatDone and relaunches MainActivity.
 */
package com.dravovel.high5.aui.base

import android.content.Intent
import android.os.AsyncTask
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
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.helper.DialogBoxService
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.correctOption
import com.dravovel.high5.helper.wrongOption
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.storage.FirebaseStorage

import java.util.Random

class SystematicRepeatActivity : AppCompatActivity() {

    private var dialogBoxService: DialogBoxService? = null

    private lateinit var mPager: ViewPager2

    private lateinit var txtCount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_systematic_repeat)
        findViewById<View>(R.id.btnExit).setOnClickListener {
            dialogBoxService!!.showExitFromSystematic()
        }
        // The exit listener above only dereferences this on a click, which cannot come before
        // onCreate returns.
        dialogBoxService = DialogBoxService(this)

        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        studyWords = TinyDB.systematicRepeatWords.toMutableList()
        val notRepeatedWordsCount = TinyDB.notRepeatedWordsCount
        // With 10 saved words and 3 not repeated, index is 7, so the pager opens on the eighth
        // page and the counter reads "8 / 10".
        val index = studyWords!!.size - notRepeatedWordsCount
        txtCount = findViewById(R.id.txtCount)
        txtCount.setText((index+1).toString() + " / " + studyWords!!.size)
        // Must be set before the adapter is attached on the next line, because getItemCount
        // returns this value.
        NUM_ITEMS = studyWords!!.size
        mPager.adapter = mAdapter
        mPager.setCurrentItem(index, false)
        // With swipes disabled, the only way to move on is nextPage after a correct answer.
        mPager.isUserInputEnabled = false
        mPager.registerOnPageChangeCallback(mPageChangeCallback)
        findViewById<View>(R.id.btnExit).setOnClickListener { dialogBoxService!!.showExitFromSystematic() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These statics are shared with the fragments, so clearing them here ends every later
        // studyWords!! read in a fragment.
        studyWords = null
        mAdapter = null
        dialogBoxService = null
        mPager.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    override fun onBackPressed() {
        dialogBoxService!!.showExitFromSystematic()
    }

    /**
     * Gives one page per word, each an ArrayFragment that receives its page position as the word
     * index.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    /**
     * Keeps the one-based counter in step with the pager, including the page changes made by
     * nextPage.
     */
    private val mPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            txtCount.setText((position + 1).toString() + " / " + studyWords!!.size)
        }
    }

    class ArrayFragment : Fragment(), View.OnClickListener {
        /**
         * Index into studyWords of the word this page asks about.
         */
        private var mNum = 0
        private lateinit var imageViewSystematicRepeat: ImageView
        private lateinit var btnA: TextView
        private lateinit var btnB: TextView
        private lateinit var txtCount: TextView
        /**
         * 0 when option_A holds the right word, 1 when option_B does; dispLayout sets it.
         */
        private var correctOption = 0
        private var optionId = 0
        /**
         * Scratch list of word indices already used on this page; dispLayout empties it once both
         * options are filled.
         */
        private val exclude = ArrayList<Int>()
        private lateinit var txtWordMain: TextView
        private var playAudio: PlayAudio? = null

        private lateinit var viewPager : ViewPager2

        companion object {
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
            // Falls back to index 1 when the fragment was built without arguments.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val v = inflater.inflate(R.layout.lesson_systematic_repeat, container, false)
            btnA = v.findViewById(R.id.option_A)
            btnB = v.findViewById(R.id.option_B)
            btnA.setOnClickListener(this)
            btnB.setOnClickListener(this)

            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            imageViewSystematicRepeat = v.findViewById(R.id.imageViewSystematicRepeat)
            txtWordMain = v.findViewById(R.id.txtWordMain)
            txtWordMain.text = studyWords!![mNum].wordMain
            val mediaReference = storageRef.child("dravovel/image/"+ studyWords!![mNum].mediaName)


            val url = "https://images.example/image/" + studyWords!![mNum].mediaName
            // Tries the Firebase Storage reference first and loads the plain URL only if that
            // request fails.
            GlideApp.with(requireContext())
                .load(mediaReference)
                .error(GlideApp.with(requireContext()).load(url))
                .into(imageViewSystematicRepeat)

            // These are the host activity's views, so this page can move the shared pager.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            txtCount = requireActivity().findViewById(R.id.txtCount)
            dispLayout(mNum)
            return v
        }

        override fun onClick(view: View) {
            // Any view other than option_A counts as option 1.
            optionId = if (view.id == R.id.option_A) {
                0
            } else {
                1
            }
            checkOptionTextView(optionId, view as TextView)
        }

        /**
         * This method is responsible to check either user given answer is correct or not
         *
         * @param id : index of the chosen option
         * @param textView : the option view that was clicked
         */
        private fun checkOptionTextView(id: Int, textView: TextView) {
            // On a wrong answer the buttons stay clickable, so the user can pick again.
            if (correctOption == id) {
                if (playAudio!=null) {
                    playAudio = null
                }
                playAudio = PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
                playAudio!!.play()
                btnA.isClickable = false
                btnB.isClickable = false
                textView.correctOption()
                nextPage()
            } else {
                textView.wrongOption()
            }
        }

        /**
         * This method is responsible to fill both options, one of them with the word at the given position
         *
         * @param position : index of the word on this page
         */
        private fun dispLayout(position: Int) {
            // Example: at position 4 with optionRandomNo 1, pos2 is 4 and pos1 is a distractor
            // such as 2, so btnA shows word 2, btnB shows word 4 and correctOption becomes 1.
            val optionRandomNo = Random().nextInt(2)
            // Excluding the page's own word keeps the distractor from repeating it.
            exclude.add(position)
            val pos1: Int = if (optionRandomNo == 0) {
                position
            } else {
                val distractor = generateRandom(NUM_ITEMS, exclude)
                exclude.add(distractor)
                distractor
            }
            val pos2: Int = if (optionRandomNo == 1) {
                position
            } else {
                val distractor = generateRandom(NUM_ITEMS, exclude)
                exclude.add(distractor)
                distractor
            }
            btnA.setText(studyWords!!.get(pos1).wordLearn)
            btnB.setText(studyWords!!.get(pos2).wordLearn)
            correctOption = optionRandomNo
            exclude.clear()
        }

        /**
         * This method is responsible to generate random integer till the unique option generates
         *
         * @param arrayNum : total data list size
         * @param excludeRows : condition of data already exist in list
         */
        private fun generateRandom(arrayNum: Int, excludeRows: ArrayList<Int>): Int {
            // Draws until the index is not excluded and its wordLearn text differs from every
            // excluded word. With no other word of different text, the first excluded row is
            // returned, so both options show the same word.
            if ((0 until arrayNum).all { excludeRows.contains(it) || isSameOption(excludeRows, it) }) return excludeRows[0]
            val random = Random()
            var num = random.nextInt(arrayNum)
            // The all() check above ensures that at least one index passes this test, so the loop
            // ends.
            while (excludeRows.contains(num) || isSameOption(excludeRows, num)) {
                num = random.nextInt(arrayNum)
            }
            return num
        }

        /**
         * This method is responsible to check the unique option among a view
         *
         * @param excludeRows : condition of data already exist in list
         * @param position : generated number
         */
        private fun isSameOption(excludeRows: ArrayList<Int>, position: Int): Boolean {
            // Compares the wordLearn text rather than the index, so a different entry with the
            // same text is also rejected as a distractor.
            for (row in excludeRows) {
                if (studyWords!!.get(row).wordLearn == studyWords!!.get(position).wordLearn) {
                    return true
                }
            }
            return false
        }

        /**
         * This method is responsible to navigate on next page after half a second of delay
         */
        private fun nextPage() {
            // The half-second delay lets the correct-answer styling and the audio start before the
            // page changes.
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips all of this when the fragment has already left its activity during the
                // delay.
                if (activity != null) {
                    // The repository writes run on a background thread, off the main looper. The word
                    // is taken here, since onDestroy may clear studyWords before the write runs.
                    val word = studyWords!![mNum]
                    AsyncTask.execute {
                        DataRepository(MyApplication.instance).updateIsRepeated(word.wid)
                        Log.e(TAG, word.wordLearn)
                    }
                    // A correct answer on the final page ends the session instead of advancing.
                    if (viewPager.getCurrentItem() == NUM_ITEMS - 1) {
                        AsyncTask.execute {
                            DataRepository(MyApplication.instance).updateAllForRepeat()
                        }

                        TinyDB.systematicRepeatDone = true
                        // finishAffinity closes this activity and the ones below it in the task,
                        // and MainActivity is then started fresh.
                        requireActivity().finishAffinity()
                        requireActivity().startActivity(Intent(requireActivity(), MainActivity::class.java))
                    } else {
                        // Scrolls smoothly, and onPageSelected then updates the counter text.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true)
                    }
                }
            }, 500)
        }
    }

    companion object {
        internal var mAdapter: MyAdapter? = null
        /**
         * Set from TinyDB in onCreate and set to null in onDestroy; fragments read it with !!, so
         * they depend on the activity being alive.
         */
        internal var studyWords: MutableList<LearnedPlus>? = null
        /**
         * The page count that the adapter reports; it also bounds the random distractor indices.
         */
        internal var NUM_ITEMS = 0
        val TAG: String = SystematicRepeatActivity::class.java.simpleName
    }
}
