/*
 * Shows candidate words as swipeable cards so the user can pick some to start learning. onCreate
 * wires the views and calls setWordsForAdapter, which loads learned word ids and then calls
 * getWordsFromRoom. That method reads categories, level and hidden words from TinyDB, queries
 * DataRepository, drops excluded words and hands the rest to MyAdapter. The adapter reports back
 * through onChecked, which lights one of five indicator buttons per slot, and through onAdded,
 * which passes the picked ids to LessonHelper. An OK result from WordSettingsActivity repeats the
 * load.
 */
package com.dravovel.high5.aui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.fragment.selectword.MyAdapter
import com.dravovel.high5.aui.base.wordsetting.WordSettingsActivity
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.varunest.sparkbutton.SparkButton
import kotlinx.coroutines.launch

/**
 * onActivityResult compares against this code to recognise a result coming from
 * WordSettingsActivity.
 */
private const val REQUEST_FORM_WORD_SETTINGS: Int = 7

class ChooseNewWordsActivity : AppCompatActivity(), MyAdapter.OnAddedListener {

    /**
     * getWordsFromRoom replaces this list on every load. onPageSelected compares positions against
     * its size, so it must match the data last given to mAdapter.
     */
    private var words = ArrayList<LessonWords>()

    internal lateinit var mAdapter: MyAdapter

    internal lateinit var localeLearn: String
    internal lateinit var localeMain: String
    private lateinit var mPager: ViewPager
    private lateinit var btnNext: ImageButton
    private lateinit var btnPrevious: ImageButton
    private var textView: TextView? = null

    private lateinit var frameProgressBar: FrameLayout

    /**
     * These five buttons only display state. onCreate disables touch on them, so only onChecked
     * changes them.
     */
    private lateinit var sButton1: SparkButton
    private lateinit var sButton2: SparkButton
    private lateinit var sButton3: SparkButton
    private lateinit var sButton4: SparkButton
    private lateinit var sButton5: SparkButton

    private var categories: List<String>? = null
    /**
     * Holds 1 until the first load replaces it with TinyDB.level. The query receives it as a
     * string again.
     */
    private var levelId = 1

    /**
     * Slots 0 to 4 map to sButton1 to sButton5; any other value changes nothing.
     */
    override fun onChecked(slot: Int, isAdded: Boolean) {
        when (slot) {
            0 -> {
                sButton1.isChecked = isAdded
                sButton1.playAnimation()
            }
            1 -> {
                sButton2.isChecked = isAdded
                sButton2.playAnimation()
            }
            2 -> {
                sButton3.isChecked = isAdded
                sButton3.playAnimation()
            }
            3 -> {
                sButton4.isChecked = isAdded
                sButton4.playAnimation()
            }
            4 -> {
                sButton5.isChecked = isAdded
                sButton5.playAnimation()
            }
        }
    }

    override fun onAdded(pickedWordIds: List<String>) {
        // When offline, the user only sees a toast and this method keeps nothing of pickedWordIds.
        if (CheckNetwork.isNetworkAvailable(this)) {
            // The progress overlay is shown before the words are handed to LessonHelper together
            // with the current learn and main locales.
            frameProgressBar.visibility = View.VISIBLE
            val lessonHelper = LessonHelper(this)
            lessonHelper.assignWordsFirstTime(
                pickedWordIds,
                TinyDB.localeLearn,
                TinyDB.localeMain
            )
        } else {
            Toast.makeText(
                this, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_new_words)

        sButton1 = findViewById(R.id.sButton1)
        sButton2 = findViewById(R.id.sButton2)
        sButton3 = findViewById(R.id.sButton3)
        sButton4 = findViewById(R.id.sButton4)
        sButton5 = findViewById(R.id.sButton5)

        // Disabling press-on-touch and clickability together keeps user taps from toggling the
        // indicators or playing their animation.
        sButton1.pressOnTouch(false)
        sButton2.pressOnTouch(false)
        sButton3.pressOnTouch(false)
        sButton4.pressOnTouch(false)
        sButton5.pressOnTouch(false)

        sButton1.isClickable = false
        sButton2.isClickable = false
        sButton3.isClickable = false
        sButton4.isClickable = false
        sButton5.isClickable = false

        // The activity implements MyAdapter.OnAddedListener, so passing it here lets the adapter
        // call onChecked and onAdded.
        mAdapter = MyAdapter(this, this)
        textView = findViewById(R.id.textView)
        btnNext = findViewById(R.id.btn_next)
        btnPrevious = findViewById(R.id.btn_previous)
        frameProgressBar = findViewById(R.id.frameProgressBar)

        mPager = findViewById(R.id.pager)

        // Both arrows stay hidden until words arrive. getWordsFromRoom then shows Next only if the
        // list is not empty.
        btnPrevious.visibility = View.INVISIBLE
        btnNext.visibility = View.INVISIBLE

        btnNext.setOnClickListener { mPager.setCurrentItem(mPager.currentItem + 1) }

        btnPrevious.setOnClickListener { mPager.setCurrentItem(mPager.currentItem - 1) }
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.btnSettings).setOnClickListener {
            startActivityForResult(
                Intent(
                    this@ChooseNewWordsActivity,
                    WordSettingsActivity::class.java
                ), REQUEST_FORM_WORD_SETTINGS
            )
        }

        // For example, a 1080 px wide display gives a sidePadding of 90. Because clipToPadding is
        // off, neighbouring cards show inside those 90 px strips, with 30 px between pages.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        val sidePadding = deviceWidth / 12

        mPager.adapter = mAdapter
        mPager.clipToPadding = false
        mPager.setPadding(sidePadding, 0, sidePadding, 0)
        mPager.pageMargin = 30
        mPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With a single page there is nowhere to move, so scrolling hides both arrows.
                if (mAdapter.count == 1) {
                    btnPrevious.visibility = View.INVISIBLE
                    btnNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) btnPrevious.visibility =
                    View.INVISIBLE else btnPrevious.visibility = View.VISIBLE
                // With 5 words, selecting position 4 hides Next and opens the end-of-list dialog.
                // The dialog opens again each time the last page is selected.
                if (position == words.size - 1) {
                    btnNext.visibility = View.INVISIBLE
                    showEndOfTheWordsBox()
                } else btnNext.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        setWordsForAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled settings screen, leaves the current list
        // unchanged.
        if (requestCode == REQUEST_FORM_WORD_SETTINGS && resultCode == RESULT_OK) {
            setWordsForAdapter()
        }
    }


    private fun showEndOfTheWordsBox() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.end_of_list))
        builder.setMessage(getString(R.string.end_of_list_message))
        // Jumping to item 0 fires onPageSelected(0), which hides Previous again. The positive
        // button only dismisses the dialog.
        builder.setNeutralButton(getString(R.string.return_to_top)) { dialog, which ->
            mPager.currentItem = 0
        }
        builder.setPositiveButton(getString(R.string.okay)) { dialog, which -> }

        val dialog = builder.create()
        dialog.show()
    }

    private fun setWordsForAdapter() {
        // The locales are re-read from TinyDB on each load, so changes made in settings apply to
        // the next query.
        localeLearn = TinyDB.localeLearn
        localeMain = TinyDB.localeMain

        // The learned ids are fetched inside the coroutine, and getWordsFromRoom runs only after
        // they return, so the filter always sees them.
        lifecycleScope.launch {
            val dataRepository = DataRepository(MyApplication.instance)
            val learnedWords = dataRepository.getLearnedWordIdsSync()
            getWordsFromRoom(localeLearn, localeMain, learnedWords)
        }
    }

    private fun getWordsFromRoom(
        localeLearn: String,
        localeMain: String,
        learnedWords: List<String>
    ) {
        // The !! in the query below relies on this assignment, which happens just before the
        // coroutine starts.
        categories = ArrayList(TinyDB.getCategories(this@ChooseNewWordsActivity))
        levelId = TinyDB.level.toInt()
        val hiddenWords: List<String> = TinyDB.hiddenWords

        lifecycleScope.launch {
            val dataRepository = DataRepository(MyApplication.instance)
            words = ArrayList(
                dataRepository.getWordsToPickSync(
                    categories!!,
                    localeLearn,
                    localeMain,
                    levelId.toString()
                )
            )

            // Leave out words that are already learned or hidden
            val excludedWordIds = (learnedWords + hiddenWords).toList()
            // Matches are collected first and removed afterwards, which avoids changing words
            // while the loop iterates over it. For example, ids [a, b, c] with learned [b] and
            // hidden [c] leave only a.
            val removeList = ArrayList<LessonWords>()
            for (lw in words) {
                for (excludedId in excludedWordIds) {
                    if (lw.wordId == excludedId) removeList.add(lw)
                }
            }
            words.removeAll(removeList)

            // A non-empty result returns the pager to the first card and shows Next. An empty
            // result hides both arrows.
            if (words.size > 0) {
                btnNext.visibility = View.VISIBLE
                mPager.currentItem = 0
            } else {
                btnNext.visibility = View.INVISIBLE
                btnPrevious.visibility = View.INVISIBLE
            }
            // notifyDataSetChanged makes the ViewPager re-read the adapter's count and pages after
            // setData.
            mAdapter.setData(words)
            mAdapter.notifyDataSetChanged()
        }
    }

}
