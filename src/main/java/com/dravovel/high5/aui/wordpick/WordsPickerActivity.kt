/*
 * Lets the user pick words from their learned-word list and hands the chosen word ids back to the
 * calling activity. The view model's learned-word data fills both allListPlus and listPlus. The
 * heart toggle, the filter dialog's sorting and the search box each build a view from those lists
 * and push it to the adapter. The adapter reports checkbox changes through onItemSelected, which
 * keeps wordsList and shows the confirm button once enough words are chosen. Confirming returns
 * wordsList under "result" with RESULT_OK, while cancel and back return RESULT_CANCELED with no
 * data.
 */
package com.dravovel.high5.aui.wordpick

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.filter.FilterDialogFragment
import com.dravovel.high5.aui.base.fragment.filter.Filters
import com.dravovel.high5.databinding.ActivityWordsPickerBinding
import com.dravovel.high5.helper.getDisplayMetrics
import com.dravovel.high5.helper.hideKeyboard
import com.dravovel.high5.helper.setTint
import com.dravovel.high5.helper.showKeyboard
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.viewmodel.LearnedViewModel
import com.google.firebase.firestore.Query

/**
 * Serves as both the adapter's selection listener and the filter dialog's callback, so row checks
 * and sort choices both come straight back to this activity.
 */
class WordsPickerActivity : AppCompatActivity(), WordsPickerAdapter.OnItemSelectedListener,
    FilterDialogFragment.FilterListener {

    private lateinit var binding: ActivityWordsPickerBinding
    private lateinit var mAdapter: WordsPickerAdapter
    private lateinit var model: LearnedViewModel
    private lateinit var txtChosenWordsNumber: TextView

    /**
     * Screen width in pixels, used as the full radius of the search bar's circular reveal.
     */
    private var width: Int = 0

    /**
     * Base list for the screen: sorting, the heart toggle and each data emission replace it, while
     * search filters a copy and leaves it unchanged.
     */
    private var listPlus: List<LearnedPlus> = mutableListOf()
    /**
     * Latest full list from the view model, restored when the heart toggle is switched off.
     */
    private var allListPlus: List<LearnedPlus> = mutableListOf()
    /**
     * Rebuilt from scratch each time the heart toggle is switched on.
     */
    private var favListPlus: ArrayList<LearnedPlus> = arrayListOf()

    /**
     * Ids of checked words in the order they were checked, kept free of duplicates by
     * onItemSelected, and returned as the result.
     */
    private val wordsList: ArrayList<String> = arrayListOf()

    // Minimum number of chosen words before confirming in study mode
    private var wordsLimit = 4

    private var isAllSelected = false
    private var isFavSelected = false
    private var isStudy = false

    private var mFilterDialog: FilterDialogFragment? = null

    /**
     * Only acts when a sort field is set; an unknown key leaves the order as it is but still
     * resets the adapter. For "score", a word with pv 1, pt 2, po 0, lm 3, ml 1, sp 0 sorts by 7.
     * The sorted result replaces listPlus, so later searches use this order, but switching the
     * heart toggle drops it.
     */
    override fun onFilter(filters: Filters) {
        if (filters.hasSortBy()) {
            val sortBy = filters.sortBy

            if (filters.sortDirection == Query.Direction.ASCENDING) {
                when (sortBy) {
                    "lm" -> listPlus = listPlus.sortedBy { it.lm }
                    "ml" -> listPlus = listPlus.sortedBy { it.ml }
                    "po" -> listPlus = listPlus.sortedBy { it.po }
                    "pt" -> listPlus = listPlus.sortedBy { it.pt }
                    "pv" -> listPlus = listPlus.sortedBy { it.pv }
                    "sp" -> listPlus = listPlus.sortedBy { it.sp }
                    "score" -> listPlus = listPlus.sortedBy { (it.pv + it.pt + it.po + it.lm + it.ml + it.sp) }
                    "date" -> listPlus = listPlus.sortedBy { it.date }
                    else -> {}
                }
            } else {
                when (sortBy) {
                    "lm" -> listPlus = listPlus.sortedByDescending { it.lm }
                    "ml" -> listPlus = listPlus.sortedByDescending { it.ml }
                    "po" -> listPlus = listPlus.sortedByDescending { it.po }
                    "pt" -> listPlus = listPlus.sortedByDescending { it.pt }
                    "pv" -> listPlus = listPlus.sortedByDescending { it.pv }
                    "sp" -> listPlus = listPlus.sortedByDescending { it.sp }
                    "score" -> listPlus =
                        listPlus.sortedByDescending { (it.pv + it.pt + it.po + it.lm + it.ml + it.sp) }
                    "date" -> listPlus = listPlus.sortedByDescending { it.date }
                    else -> {}
                }
            }

            // Passes the whole sorted list to the adapter, so any search text already typed is not
            // applied again until the text changes.
            mAdapter.setData(listPlus)
            if (listPlus.isNotEmpty()) {
                // Scrolling is skipped on an empty list, which has no position 0.
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Clearing the text first makes the text watcher show listPlus again. The open bar then grows
     * from the centre of the open button out to the screen width.
     */
    private fun openSearch() {
        binding.searchInputText.setText("")
        binding.searchInputText.requestFocus()
        binding.searchInputText.showKeyboard()

        binding.searchOpenView.visibility = View.VISIBLE
        binding.searchClosedView.visibility = View.INVISIBLE

        val anim: Animator = ViewAnimationUtils.createCircularReveal(
            binding.searchOpenView,
            (binding.openSearchButton.right + binding.openSearchButton.left) / 2,
            (binding.openSearchButton.top + binding.openSearchButton.bottom) / 2,
            0F,
            width.toFloat()
        )
        anim.duration = 300
        anim.start()
    }

    /**
     * Reverses the reveal, shrinking from the screen width to zero. The views are only swapped
     * when the animation ends, so the open bar stays visible while it shrinks.
     */
    private fun closeSearch() {
        val anim = ViewAnimationUtils.createCircularReveal(
            binding.searchOpenView,
            (binding.openSearchButton.right + binding.openSearchButton.left) / 2,
            (binding.openSearchButton.top + binding.openSearchButton.bottom) / 2,
            width.toFloat(),
            0F
        )
        anim.duration = 300
        anim.start()

        // Added after start(), which still works because the end callback runs later on the main
        // thread.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.searchOpenView.visibility = View.INVISIBLE
                binding.searchClosedView.visibility = View.VISIBLE

                // Clearing the text here also resets the adapter to listPlus through the text
                // watcher.
                binding.searchInputText.setText("")
                binding.searchInputText.hideKeyboard()

                anim.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWordsPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // In study mode the confirm button starts hidden and appears only once wordsLimit words
        // are chosen.
        isStudy = intent.getBooleanExtra("isStudy", false)

        if (isStudy) {
            binding.btnOkay.visibility = View.INVISIBLE
        }

        width = getDisplayMetrics().widthPixels

        // Favourites are matched by wid against TinyDB.favWords. For example, if allListPlus holds
        // 5 words and 2 of their ids are favourites, listPlus becomes those 2. Switching off
        // restores the unsorted full list.
        binding.imgHeart.setOnClickListener {
            isFavSelected = !isFavSelected
            if (isFavSelected) {
                favListPlus = arrayListOf()
                val favWords = TinyDB.favWords
                allListPlus.forEach {
                    if (favWords.contains(it.wid)) {
                        favListPlus.add(it)
                    }
                }
                listPlus = favListPlus
                binding.imgHeart.setTint(R.color.red)
            } else {
                listPlus = allListPlus
                binding.imgHeart.setTint(R.color.white)
            }
            mAdapter.setData(listPlus)
            if (listPlus.isNotEmpty()) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        binding.searchInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text shows all of listPlus. Otherwise a word is kept if either wordLearn
                // or wordMain contains the text, matched case-sensitively.
                if (s == null || s.isBlank()) {
                    mAdapter.setData(listPlus)
                } else {
                    val list = listPlus.filter {
                        it.wordLearn.contains(s)
                                || it.wordMain.contains(s)
                    }
                    mAdapter.setData(list)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.deleteSearchButton.setOnClickListener {
            binding.searchInputText.setText("")
        }

        binding.closeSearchButton.setOnClickListener {
            closeSearch()
        }

        binding.openSearchButton.setOnClickListener {
            openSearch()
        }

        // The icon follows isAllSelected, and the adapter is told the new state so it can update
        // every row.
        binding.checkAll.setOnClickListener {
            isAllSelected = !isAllSelected
            mAdapter.setAllChecked(isAllSelected)
            if (isAllSelected) {
                binding.checkAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_check_all
                    )
                )
            } else {
                binding.checkAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_uncheck_all
                    )
                )
            }
        }

        txtChosenWordsNumber = findViewById(R.id.txtChosenWordsNumber)
        // Starts at 0 because nothing is chosen yet.
        txtChosenWordsNumber.text = wordsList.size.toString()

        mFilterDialog = FilterDialogFragment()

        // Hands back the checked ids under "result" for the caller to read.
        binding.btnOkay.setOnClickListener {
            val intent = Intent()
            intent.putStringArrayListExtra("result", wordsList)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.btnCancel.setOnClickListener {
            val intent = Intent()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        binding.imgFilter.setOnClickListener {
            mFilterDialog?.show(supportFragmentManager, "FilterDialog")
        }

        val localeLearn = TinyDB.localeLearn
        val localeMain = TinyDB.localeMain

        // Starts with the empty listPlus; rows appear once the view model's data arrives.
        mAdapter = WordsPickerAdapter(listPlus, this, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        model = ViewModelProvider(this)[LearnedViewModel::class.java]
        // Each emission replaces both lists, which resets any sort or favourites view.
        // isFavSelected and the heart tint are left as they were.
        model.getLearnedPlusWords(localeLearn, localeMain).observe(this) {
            listPlus = it
            allListPlus = it
            mAdapter.setData(it)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds on check only if the id is absent and removes on uncheck only if present. The confirm
     * button then needs wordsLimit ids in study mode and at least 1 otherwise. With a limit of 4,
     * the third check keeps it hidden and the fourth shows it.
     */
    override fun onItemSelected(wordId: String, checked: Boolean) {
        if (checked) {
            if (!wordsList.contains(wordId)) {
                wordsList.add(wordId)
            }
        } else {
            if (wordsList.contains(wordId)) {
                wordsList.remove(wordId)
            }
        }

        mAdapter.notifyDataSetChanged()
        if (isStudy) {
            if (wordsList.size >= wordsLimit) {
                binding.btnOkay.visibility = View.VISIBLE
            } else {
                binding.btnOkay.visibility = View.INVISIBLE
            }
        } else {
            if (wordsList.size >= 1) {
                binding.btnOkay.visibility = View.VISIBLE
            } else {
                binding.btnOkay.visibility = View.INVISIBLE
            }
        }
        txtChosenWordsNumber.text = wordsList.size.toString()
    }


    /**
     * Back is treated the same as the cancel button: no result data is returned.
     */
    override fun onBackPressed() {
        val intent = Intent()
        setResult(RESULT_CANCELED, intent)
        finish()
    }

}
