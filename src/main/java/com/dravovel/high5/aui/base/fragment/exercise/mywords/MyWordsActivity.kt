/*
 * Shows the learner's studied words one per page in a swipeable pager, opened at the word whose id
 * arrives in the launching intent. onCreate wires the views, then loads the words from
 * DataRepository in a coroutine, hands them to MyAdapter and jumps to the matching page, while a
 * page listener keeps the "n/size" counter and the arrow buttons in step. onFilter, called back
 * from FilterDialogFragment, re-sorts the shared words list and pushes it into the adapter again.
 * MyAdapter builds one ArrayFragment per position from a Bundle, and each fragment shows the word,
 * its type, a star rating, a favourite toggle, audio playback and a per-exercise score dialog.
 */
package com.dravovel.high5.aui.base.fragment.exercise.mywords

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.fragment.filter.FilterDialogFragment
import com.dravovel.high5.aui.base.fragment.filter.Filters
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch

class MyWordsActivity : AppCompatActivity(), FilterDialogFragment.FilterListener {

    private lateinit var mAdapter: MyAdapter
    private lateinit var frameLayout: FrameLayout
    /**
     * Current display order of the loaded words; onFilter replaces it with a sorted copy, so the
     * adapter must be given the new list after each sort.
     */
    private var words: List<LearnedPlus> = emptyList()
    /**
     * Word count used by the page counter and by the arrow visibility checks; it is set only when
     * the repository returns a non-empty list and stays 0 otherwise.
     */
    private var size = 0

    private lateinit var txtPageNumber: TextView
    private lateinit var btnNext: ImageButton
    private lateinit var btnPrevious: ImageButton
    private lateinit var btnFilter: ImageView

    private lateinit var viewPager: ViewPager


    /**
     * Created at the end of onCreate; the filter button's listener reads it only when clicked, by
     * which time it is set.
     */
    private var mFilterDialog: FilterDialogFragment? = null

    /**
     * Does nothing unless the filters carry a sort key. Otherwise it sorts by one score field, by
     * lastSeen for "date", or by the sum of all six fields for "score". An unknown key leaves the
     * order as it was but still refreshes the adapter.
     */
    override fun onFilter(filters: Filters) {
        // Reorder the items
        if (filters.hasSortBy()) {

            // The cast throws if getSortBy returns null or a value that is not a String, so a sort
            // key is expected whenever hasSortBy is true.
            val sortBy = filters.getSortBy() as String

            if (filters.getSortDirection() == Query.Direction.ASCENDING) {
                // sortedWith is stable, so words with equal keys keep their previous relative
                // order.
                when (sortBy) {
                    "lm" -> words = words.sortedWith(compareBy { it.lm })
                    "ml" -> words = words.sortedWith(compareBy { it.ml })
                    "po" -> words = words.sortedWith(compareBy { it.po })
                    "pt" -> words = words.sortedWith(compareBy { it.pt })
                    "pv" -> words = words.sortedWith(compareBy { it.pv })
                    "sp" -> words = words.sortedWith(compareBy { it.sp })
                    "date" -> words =
                        words.sortedWith(compareBy { it.lastSeen })
                    "score" -> words =
                        words.sortedWith(compareBy { it.po + it.ml + it.lm + it.pv + it.pt + it.sp })
                }
            } else {
                when (sortBy) {
                    "lm" -> words = words.sortedWith(compareByDescending { it.lm })
                    "ml" -> words = words.sortedWith(compareByDescending { it.ml })
                    "po" -> words = words.sortedWith(compareByDescending { it.po })
                    "pt" -> words = words.sortedWith(compareByDescending { it.pt })
                    "pv" -> words = words.sortedWith(compareByDescending { it.pv })
                    "sp" -> words = words.sortedWith(compareByDescending { it.sp })
                    "date" -> words =
                        words.sortedWith(compareByDescending { it.lastSeen })
                    "score" -> words = words.sortedWith(compareByDescending { it.po + it.ml + it.lm + it.pv + it.pt + it.sp })
                }
            }

            // setData only swaps the list; notifyDataSetChanged together with POSITION_NONE in
            // MyAdapter makes the pager rebuild its pages so they show the new order.
            mAdapter.setData(words)
            mAdapter.notifyDataSetChanged()
            // After a sort the view returns to the first word. The guard skips this when there are
            // no words to show.
            if (words.isNotEmpty()) {
                viewPager.currentItem = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_words)

        // The activity must be started with extras; the double-bang throws if there are none. A
        // missing "wordId" becomes the text "null" through toString, which matches no wid.
        val extras = intent.extras!!
        val wordId = extras.getString("wordId").toString()

        findViewById<View>(R.id.btnExit).setOnClickListener { finish() }



        frameLayout = findViewById(R.id.frame_layout)
        viewPager = findViewById(R.id.viewPager)
        txtPageNumber = findViewById(R.id.txtPageNumber)
        btnNext = findViewById(R.id.btn_next)
        btnPrevious = findViewById(R.id.btn_previous)
        btnFilter = findViewById(R.id.btnFilter)


        // The safe call reads mFilterDialog at click time, after onCreate has assigned it.
        btnFilter.setOnClickListener { mFilterDialog?.show(supportFragmentManager, "FilterDialog") }
        val localeLearn = TinyDB.localeLearn
        val localeMain = TinyDB.localeMain

        mAdapter = MyAdapter(supportFragmentManager, localeLearn, localeMain)

        viewPager.adapter = mAdapter


        // lifecycleScope ties the load to the activity's lifecycle, so the work is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            val repository =
                DataRepository(MyApplication.instance)
            val list = repository.getLearnedPlusWordsSync(
                TinyDB.localeLearn,
                TinyDB.localeMain
            )

            if (list.isNotEmpty()) {
                words = list
                size = words.size
                mAdapter.setData(words)
                mAdapter.notifyDataSetChanged()

                // indexOfFirst yields -1 when no word's wid equals the id from the intent.
                val index = words.indexOfFirst { it.wid == wordId }
                viewPager.currentItem = index
                // Shown one-based: item 0 of 25 words reads "1/25".
                txtPageNumber.text = StringBuilder().append(viewPager.currentItem + 1).append('/').append(size).toString()

                // The counter and arrows are set here by hand because onPageSelected may not fire
                // for the first page set on a new adapter.
                if (viewPager.currentItem == 0) {
                    btnPrevious.visibility = View.INVISIBLE
                } else {
                    btnPrevious.visibility = View.VISIBLE
                }
                // With a single word both conditions hold, so both arrows are hidden.
                if (viewPager.currentItem == (size - 1)) {
                    btnNext.visibility = View.INVISIBLE
                } else {
                    btnNext.visibility = View.VISIBLE
                }
            }
        }


        // ViewPager Listener
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Repeats the counter and arrow rules from the initial load for every page change,
            // whether from a swipe, an arrow click or onFilter's reset to item 0.
            override fun onPageSelected(position: Int) {
                txtPageNumber.text = "${position + 1}/$size"
                if (position == 0) {
                    btnPrevious.visibility = View.INVISIBLE
                } else {
                    btnPrevious.visibility = View.VISIBLE
                }
                if (position == (size - 1)) {
                    btnNext.visibility = View.INVISIBLE
                } else {
                    btnNext.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        btnNext.setOnClickListener {
            // No bounds check is done here; the arrow is hidden on the last page, so it cannot be
            // clicked there.
            viewPager.currentItem = viewPager.currentItem + 1
        }

        btnPrevious.setOnClickListener {
            viewPager.currentItem = viewPager.currentItem - 1
        }


        // Filter Dialog
        mFilterDialog = FilterDialogFragment()


    }


    /**
     * FragmentStatePagerAdapter creates fragments on demand and keeps only their saved state for
     * off-screen pages. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
     * resumed state.
     */
    class MyAdapter(fm: FragmentManager, var localeLearn: String, var localeMain: String) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var size = 0
        private var words: List<LearnedPlus> = ArrayList()

        /**
         * Must be followed by notifyDataSetChanged, or the pager's cached count and pages no
         * longer match the list.
         */
        fun setData(list: List<LearnedPlus>) {
            words = list
            size = list.size
        }

        override fun getCount(): Int {
            return size
        }

        /**
         * Each page gets its own fragment built from words[position], so position must be below
         * the size given in setData.
         */
        override fun getItem(position: Int): Fragment {
            return ArrayFragment.newInstance(
                position,
                words[position],
                localeLearn,
                localeMain
            )
        }

        /**
         * POSITION_NONE marks every existing page as stale, so after a sort each fragment is
         * recreated. Without it, old pages would keep showing the words they were first built
         * with.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

    }

    class ArrayFragment : Fragment() {
        private var mNum: Int = 0
        /**
         * Filled only from the arguments in onCreate. A fragment made without newInstance never
         * sets it, and onCreateView then throws on first access.
         */
        private lateinit var learnedWord: LearnedPlus
        private lateinit var speech: String
        internal var localeLearn: String? = null
        internal var localeMain: String? = null
        private lateinit var heartActive: Drawable
        private lateinit var heartPassive: Drawable
        /**
         * Built in onCreateView for this word's speechLearn text; the two click listeners call it
         * through a safe call.
         */
        private var playAudio: PlayAudio? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (arguments != null) {
                mNum = requireArguments().getInt("num")
                // The Bundle holds the word as a Serializable, so the cast needs LearnedPlus to be
                // the stored type.
                learnedWord = requireArguments().getSerializable("learnedWords") as LearnedPlus
                localeLearn = requireArguments().getString("localeLearn")
                localeMain = requireArguments().getString("localeMain")
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater
                .inflate(R.layout.item_learned_words, container, false)

            // Both drawables are loaded once per view creation and reused by the favourite toggle.
            heartPassive = ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart_passive_32dp)!!
            heartActive = ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_red_32dp)!!

            val txtWordLearn = rootView.findViewById<TextView>(R.id.txtWordLearn)
            val txtWordMain = rootView.findViewById<TextView>(R.id.txtWordMain)
            val txtType = rootView.findViewById<TextView>(R.id.txtType)
            val imgStars = rootView.findViewById<ImageView>(R.id.imgStars)
            val imgHeart = rootView.findViewById<ImageView>(R.id.imgHeart)
            val imageViewQuestion = rootView.findViewById<ImageView>(R.id.imageViewQuestion)


            val floatingActionButton = rootView.findViewById<View>(R.id.floatingActionButton)

            val imgInfo = rootView.findViewById<ImageView>(R.id.imgInfo)

            // Root reference of Firebase Storage.
            val stgRef = FirebaseStorage.getInstance().reference


            txtWordLearn.text = learnedWord.wordLearn
            txtWordMain.text = learnedWord.wordMain

            // getType returns a one-based type code; the title array is zero-based, so type 1
            // shows titles[0].
            lifecycleScope.launch {
                val repository =
                    DataRepository(MyApplication.instance)
                val typeOfWord = repository.getType(learnedWord.wid)
                requireActivity().runOnUiThread {
                    val titles = requireContext().resources.getStringArray(R.array.type_titles)
                    txtType.text = titles[typeOfWord.toInt() - 1]
                }
            }
            // TinyDB holds the favourite state, so the heart shown here matches what other screens
            // saved.
            if (TinyDB.isFavWord(learnedWord.wid)) {
                imgHeart.setImageDrawable(heartActive)
            } else {
                imgHeart.setImageDrawable(heartPassive)
            }

            // The toggle re-reads TinyDB on every click instead of keeping a local flag, so the
            // icon and the stored set cannot drift apart.
            imgHeart.setOnClickListener {
                if (TinyDB.isFavWord(learnedWord.wid)) {
                    imgHeart.setImageDrawable(heartPassive)
                    TinyDB.deleteFavWord(learnedWord.wid)
                } else {
                    imgHeart.setImageDrawable(heartActive)
                    TinyDB.addFavWord(learnedWord.wid)
                }
            }
            speech = learnedWord.speechLearn


            playAudio = PlayAudio(requireContext(), speech)
            val mediaName = learnedWord.mediaName
            // An image is shown only for media names containing ".jpg"; any other media name
            // leaves imageViewQuestion empty.
            if (mediaName.contains(".jpg")) {
                val pathReference = stgRef.child("dravovel/image/" + mediaName)
                val path = "https://cdn.example/image/" + mediaName


                // Load the image using Glide, falling back to the web copy on error
                GlideApp.with(requireContext())
                    .load(pathReference)
                    .error(GlideApp.with(requireContext()).load(path))
                    .into(imageViewQuestion);
            }


            // Both the button and a tap on the learned word play the same prepared PlayAudio
            // instance.
            floatingActionButton.setOnClickListener {
                playAudio?.play()
            }
            txtWordLearn.setOnClickListener {
                playAudio?.play()
            }


            // Six exercise scores are summed. setImageView maps each one from 0 to 3, so the total
            // ranges from 0 to 18.
            var score = 0
            score += learnedWord.po
            score += learnedWord.ml
            score += learnedWord.lm
            score += learnedWord.pt
            score += learnedWord.sp
            score += learnedWord.pv

            // Each star step covers three points. Example: a sum of 13 fails 18 and 15, meets 12,
            // and shows ic_star_2; a sum of 2 falls through to ic_star_0.
            if (score == 18) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_3
                    )
                )
            } else if (score >= 15) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_2_5
                    )
                )
            } else if (score >= 12) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_2
                    )
                )
            } else if (score >= 9) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_1_5
                    )
                )
            } else if (score >= 6) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_1
                    )
                )
            } else if (score >= 3) {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_0_5
                    )
                )
            } else {
                imgStars.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_0
                    )
                )
            }

            // Opens a dialog with one star image per exercise score, using the same field order as
            // the total above.
            imgInfo.setOnClickListener {
                val displaymetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
                val width = displaymetrics.widthPixels
                val height = displaymetrics.heightPixels

                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.result_words)
                // Full screen width and two thirds of its height: a 1080x1920 display gives a
                // 1080x1280 window.
                dialog.window!!.setLayout(width, height * 2 / 3)
                val imageViewPictureOptions =
                    dialog.findViewById<ImageView>(R.id.imageViewPictureOptions)
                val imageViewMainLearn = dialog.findViewById<ImageView>(R.id.imageViewMainLearn)
                val imageViewLearnMain = dialog.findViewById<ImageView>(R.id.imageViewLearnMain)
                val imageViewPictureType = dialog.findViewById<ImageView>(R.id.imageViewPictureType)
                val imageViewSoundPicture =
                    dialog.findViewById<ImageView>(R.id.imageViewSoundPicture)
                val imageViewPictureVoice =
                    dialog.findViewById<ImageView>(R.id.imageViewPictureVoice)



                setImageView(imageViewPictureOptions, learnedWord.po)
                setImageView(imageViewMainLearn, learnedWord.ml)
                setImageView(imageViewLearnMain, learnedWord.lm)
                setImageView(imageViewPictureType, learnedWord.pt)
                setImageView(imageViewSoundPicture, learnedWord.sp)
                setImageView(imageViewPictureVoice, learnedWord.pv)

                // Every event other than ACTION_DOWN is consumed by returning true. On ACTION_DOWN
                // the back key dismisses the dialog, and false lets the dialog's own key handling
                // run as well.
                dialog.setOnKeyListener { _, keyCode, event ->
                    if (event.action != KeyEvent.ACTION_DOWN)
                        true
                    else {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Dismiss the dialog when the back button is pressed.
                            dialog.dismiss()
                        }
                        false
                    }
                }

                dialog.show()
            }


            return rootView
        }

        /**
         * Maps a single exercise score of 0 to 3 onto the matching star drawable; any other value
         * clears the image.
         */
        private fun setImageView(imageView: ImageView, score: Int) {
            imageView.setImageDrawable(
                when (score) {
                    0 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_0)
                    1 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_1)
                    2 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_2)
                    3 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_3)
                    else -> null
                }
            )
        }

        companion object {

            /**
             * Creates an ArrayFragment for the given word, its position and locales.
             */
            internal fun newInstance(
                num: Int,
                learnedWord: LearnedPlus,
                localeLearn: String,
                localeMain: String
            ): ArrayFragment {
                val f = ArrayFragment()

                // Supply the word, its position and the locales as arguments.
                val args = Bundle()
                // The keys used here must match those read in onCreate, or the fields there stay
                // unset.
                args.putSerializable("learnedWords", learnedWord)
                args.putInt("num", num)
                args.putString("localeLearn", localeLearn)
                args.putString("localeMain", localeMain)
                f.arguments = args

                return f
            }
        }
    }
}
