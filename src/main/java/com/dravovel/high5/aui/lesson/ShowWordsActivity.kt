/*
 * Shows a lesson's study words one page at a time in an outer pager that cannot be swiped. On each
 * page the learner steps through the word's media in an inner pager, then presses a tick button to
 * move on. The activity copies the word list from TinyDB into companion state, which the adapter
 * and every page fragment read by index, so that list and its count must be set before the adapter
 * is attached. Each tick adds one to a shared progress bar and, after a short delay, advances the
 * outer pager. On the last word it hands control to LessonHelper.
 */
package com.dravovel.high5.aui.lesson

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.R
import com.dravovel.high5.adapter.SliderAdapter
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.helper.DialogBoxService
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.PlayAudioMainSpeech
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator

class ShowWordsActivity : AppCompatActivity() {

    /**
     * Companion state is shared by the activity, the adapter and each ArrayFragment. NUM_ITEMS is
     * the page count the adapter reports, and studyWords is indexed by page position.
     */
    companion object {
        internal var NUM_ITEMS = 0
        internal var studyWords: List<LessonWords>? = ArrayList()
    }

    private lateinit var mPager: ViewPager2
    private var dialogBoxService: DialogBoxService? = null
    private lateinit var mAdapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)
        val btnInfo = findViewById<ImageButton>(R.id.btnInfo)
        btnInfo.setOnClickListener {
            // The word for feedback is chosen by the outer pager's current page index.
            // dialogBoxService is assigned a few lines below, before any click can run this
            // lambda.
            dialogBoxService!!.showFeedBackMenu(studyWords!![mPager.currentItem].wordId)
        }
        findViewById<View>(R.id.btn_exit).setOnClickListener { dialogBoxService!!.showExit() }
        dialogBoxService = DialogBoxService(this)
        mAdapter = MyAdapter(this)
        mPager = findViewById(R.id.view_pager)
        // Swiping is turned off, so the outer pager moves only through nextPage after a tick.
        mPager.isUserInputEnabled = false
        studyWords = TinyDB.studyWords
        // NUM_ITEMS must be set before the adapter is attached below, or getItemCount would report
        // a stale count.
        NUM_ITEMS = studyWords!!.size
        // Up to five word pages on each side are kept built. Each one fetches its own main speech
        // file when its view is created, without playing it.
        mPager.offscreenPageLimit = 5
        mPager.adapter = mAdapter

        val txtStage = findViewById<TextView>(R.id.txtStage)
        txtStage.text = getString(R.string.stageShowWordsType)
    }

    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
        dialogBoxService=null


    }

    override fun onBackPressed() {
        // Back presses open the exit dialog instead of finishing the activity directly.
        dialogBoxService!!.showExit() }


    /**
     * Creates one fragment per word and passes the page position as that fragment's index into
     * studyWords.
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
        private lateinit var viewPagerInside: ViewPager
        private lateinit var btnPrevious: ImageView
        private lateinit var btnNext: ImageView
        private var mNum = 0
        private lateinit var sliderAdapter: SliderAdapter

        private lateinit var progressBar: ProgressBar
        private lateinit var viewPager: ViewPager2
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // mNum indexes studyWords. Without arguments it falls back to 1.
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }
        private  var playAudio: PlayAudio? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


            val v = inflater.inflate(R.layout.lesson_show_words, container, false)
            // The learn speech is only prepared here. The inner pager's page-change listener plays
            // it.
            playAudio = PlayAudio(requireActivity(), studyWords!![mNum].speechLearn)



            //play main audio
           PlayAudioMainSpeech(requireActivity(),studyWords!![mNum].speechMain)

            btnPrevious = v.findViewById(R.id.btnPrevious)
            btnNext = v.findViewById(R.id.btnNext)
            val txtLearnShowWords = v.findViewById<TextView>(R.id.txtLearnShowWords)
            txtLearnShowWords.text = studyWords!![mNum].wordLearn

            val textViewType = v.findViewById<TextView>(R.id.txtType)

            // The word's type comes from the repository inside the fragment's lifecycle scope. The
            // stored value is a 1-based index into type_titles, so "3" maps to arrayTitle[2]. A
            // non-numeric or out-of-range value throws. The error and the word are then sent to
            // Crashlytics, and the label stays empty.
            lifecycleScope.launch {
                val repo = DataRepository(MyApplication.instance)
              val textType: String = repo.getType(studyWords!![mNum].wordId)
                requireActivity().runOnUiThread {
                    val arrayTitle = requireContext().resources.getStringArray(R.array.type_titles)
                    textViewType.text = ""
                    try {
                        textViewType.text = arrayTitle[textType.toInt() - 1]
                    }
                    catch (e:java.lang.Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                        FirebaseCrashlytics.getInstance().log(studyWords!![mNum].toString())
                    }
                }
            }
            val btnTick = v.findViewById<Button>(R.id.btn_tick)

            // The arrows step the inner pager by one. The listener below switches their icons and
            // clickability at either end.
            btnPrevious.setOnClickListener { viewPagerInside.currentItem = viewPagerInside.currentItem - 1 }
            btnNext.setOnClickListener { viewPagerInside.currentItem = viewPagerInside.currentItem + 1 }
            btnPrevious.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_previous_passive_48dp))
            // The inner pager starts at position 0, so Previous begins disabled.
            btnPrevious.isClickable = false
            viewPagerInside = v.findViewById(R.id.viewPager)
            // Keeps pages built on each side up to the word's media count.
            viewPagerInside.offscreenPageLimit = studyWords!![mNum].media.size
            val wordMain = studyWords!![mNum].wordMain
            sliderAdapter = SliderAdapter(requireContext(), studyWords!![mNum].media,wordMain)
            viewPagerInside.adapter = sliderAdapter
            sliderAdapter.notifyDataSetChanged()
            viewPagerInside.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        btnPrevious.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_previous_passive_48dp))
                        btnPrevious.isClickable = false
                    } else {
                        btnPrevious.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_previous_48))
                        btnPrevious.isClickable = true
                    }
                    // Next is disabled and the tick shown only when the position equals
                    // media.size. For example, with 2 media items this happens at position 2. Once
                    // shown, the tick is not hidden again on moving back.
                    if (position == studyWords!![mNum].media.size) {
                        btnNext.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_next_passive_48dp))
                        btnNext.isClickable = false
                        btnTick.visibility = View.VISIBLE
                    } else {
                        btnNext.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_next_48))
                        btnNext.isClickable = true
                    }
                    // Each inner page change replays the learn speech unless it is still playing.
                    if (playAudio != null) {
                        if (!playAudio!!.isPlaying()) {
                            playAudio?.play()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            val indicator = v.findViewById<CircleIndicator>(R.id.indicator)
            indicator.setViewPager(viewPagerInside)


            // These are the activity's outer pager and progress bar, shared by all word pages.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            // The maximum equals the number of words, so the bar fills after one tick per word.
            progressBar.max = NUM_ITEMS

            // A word with no media has no inner pages to step through, so its tick is shown at
            // once.
            if (studyWords!![mNum].media.isEmpty()) {
                btnTick.visibility = View.VISIBLE
            } else {
                btnTick.visibility = View.INVISIBLE
            }

            btnTick.setOnClickListener {
                // The tick disables itself on the first press so one word adds only one unit of
                // progress.
                btnTick.isClickable = false
                progressBar.progress = progressBar.progress + 1

                nextPage(500)
            }
            return v
        }


        /**
         * Posts to the main looper after delay milliseconds and acts only if the fragment is still
         * attached. Before the last word it smooth-scrolls the outer pager forward by one. On the
         * last word, for example current item 3 when NUM_ITEMS is 4, it records this activity's
         * simple class name as the status and redirects through LessonHelper.
         */
        private fun nextPage(delay: Int) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    if (viewPager.currentItem != NUM_ITEMS - 1) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    } else {
                        val lessonHelper = LessonHelper(requireActivity())
                        lessonHelper.setActivityStatus(requireActivity().javaClass.simpleName)
                        lessonHelper.redirectToActivities()
                    }
                }
            }, delay.toLong())
        }

        companion object {
            /**
             * Stores the page position under "num", which onCreate reads back as mNum.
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
