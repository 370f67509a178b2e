/*
 * Shows the user's learned words for the current learn/main locale pair in a list that can be
 * narrowed to favourites, searched by text and re-sorted through a filter dialog. Room data
 * arrives through LearnedViewModel and is kept in allListPlus. listPlus holds the current view
 * (all words or favourites, possibly sorted), and each change pushes it into MyWordsListAdapter
 * with setData. Search results are derived from listPlus on every keystroke without replacing it.
 * Tapping a row opens MyWordsActivity for that word id, and the search bar opens and closes with
 * circular reveal animations.
 */
package com.dravovel.high5.aui.base.fragment.exercise.mywords

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.filter.FilterDialogFragment
import com.dravovel.high5.aui.base.fragment.filter.Filters
import com.dravovel.high5.databinding.ActivityMyWordsListBinding
import com.dravovel.high5.helper.getDisplayMetrics
import com.dravovel.high5.helper.hideKeyboard
import com.dravovel.high5.helper.setTint
import com.dravovel.high5.helper.showKeyboard
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.viewmodel.LearnedViewModel
import com.google.firebase.firestore.Query

class MyWordsListActivity : AppCompatActivity(), MyWordsListAdapter.OnItemSelectedListener,
    FilterDialogFragment.FilterListener {

    private var mFilterDialog: FilterDialogFragment? = null
    private lateinit var mAdapter: MyWordsListAdapter
    private lateinit var binding: ActivityMyWordsListBinding
    private lateinit var model: LearnedViewModel

    /**
     * Base list currently shown; search results are computed from it, and sorting replaces it.
     */
    private var listPlus = listOf<LearnedPlus>()
    /**
     * Unfiltered, unsorted list from the last LiveData emission; the heart toggle rebuilds
     * listPlus from it.
     */
    private var allListPlus = listOf<LearnedPlus>()
    private var favListPlus = mutableListOf<LearnedPlus>()
    private var isFavSelected = false
    /**
     * Screen width in pixels, used as the full radius of the search bar reveal.
     */
    private var width = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWordsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        width = getDisplayMetrics().widthPixels

        binding.imgHeart.setOnClickListener {
            // Each tap flips between favourites only and all words; both branches start again from
            // allListPlus, so a sort applied earlier is not carried over.
            isFavSelected = !isFavSelected

            if (isFavSelected) {
                // Keep only the learned words that are marked as favourites
                favListPlus = mutableListOf()
                val favWords = TinyDB.favWords
                // A word is kept when its wid appears in TinyDB.favWords, and the kept words stay
                // in allListPlus order.
                allListPlus.forEach { plus ->
                    if (favWords.contains(plus.wid)) {
                        favListPlus.add(plus)
                    }
                }

                listPlus = favListPlus
                binding.imgHeart.setTint(R.color.red)
            } else {
                listPlus = allListPlus
                binding.imgHeart.setTint(R.color.white)
            }

            mAdapter.setData(listPlus)

            // Scrolling is skipped for an empty list, where position 0 does not exist.
            if (listPlus.isNotEmpty()) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        binding.searchInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or blank text, including the empty text set by the clear and close paths,
                // shows listPlus unchanged.
                if (s.isNullOrBlank()) {
                    mAdapter.setData(listPlus)
                    return
                }

                // Matching is a case-sensitive substring test on either word of the pair, so
                // typing "Cat" does not match "cat". listPlus itself is left as is, so clearing
                // the query brings its rows back.
                mAdapter.setData(listPlus.filter {
                    it.wordLearn.contains(s) ||
                            it.wordMain.contains(s)
                })
            }

            override fun afterTextChanged(s: Editable?) {
                return
            }
        })

        binding.deleteSearchButton.setOnClickListener {
            // Setting empty text fires onTextChanged, which shows the whole current list again.
            binding.searchInputText.setText("")
        }

        binding.closeSearchButton.setOnClickListener {
            closeSearch()
        }

        binding.openSearchButton.setOnClickListener {
            openSearch()
        }

        binding.imageViewSort.setOnClickListener {
            mFilterDialog?.show(supportFragmentManager, "FilterDialog")
        }

        // Created after the click listener is set, but the listener reads the field only when the
        // icon is tapped.
        mFilterDialog = FilterDialogFragment()

        binding.btnCancel.setOnClickListener {
            finish()
        }

        val wordLearnCode = TinyDB.localeLearn
        val wordMainCode = TinyDB.localeMain

        // The adapter starts with the empty list; rows appear once the observer below delivers
        // data.
        mAdapter = MyWordsListAdapter(listPlus, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        model = ViewModelProvider(this).get(LearnedViewModel::class.java)
        model.getLearnedPlusWords(wordLearnCode, wordMainCode)
            .observe(this, Observer { words ->
                listPlus = words
                allListPlus = listPlus
                mAdapter.setData(listPlus)
                mAdapter.notifyDataSetChanged()
            })
    }

    override fun onItemSelected(wordId: String) {
        val myWordsIntent = Intent(this, MyWordsActivity::class.java)
        // MyWordsActivity receives the id under the "wordId" extra key.
        myWordsIntent.putExtra("wordId", wordId)
        startActivity(myWordsIntent)
    }

    override fun onFilter(filters: Filters) {
        // Without a sort key, the list and its scroll position stay as they are.
        if (filters.hasSortBy()) {
            val sortBy = filters.sortBy as String

            // The sort applies to listPlus, so it orders whichever view is active, favourites or
            // all words. sortedBy and sortedByDescending are stable, so words with equal keys keep
            // their current relative order. An unmatched key leaves the order unchanged but still
            // refreshes the adapter and scrolls to the top.
            if (filters.sortDirection == Query.Direction.ASCENDING) {
                when (sortBy) {
                    "score" -> listPlus = listPlus.sortedBy { it.score }
                    "lm" -> listPlus = listPlus.sortedBy { it.lm }
                    "date" -> listPlus = listPlus.sortedBy { it.date }
                    "sp" -> listPlus = listPlus.sortedBy { it.sp }
                    "po" -> listPlus = listPlus.sortedBy { it.po }
                    "pt" -> listPlus = listPlus.sortedBy { it.pt }
                    "ml" -> listPlus = listPlus.sortedBy { it.ml }
                    "pv" -> listPlus = listPlus.sortedBy { it.pv }
                }
            } else {
                when (sortBy) {
                    "score" -> listPlus = listPlus.sortedByDescending { it.score }
                    "lm" -> listPlus = listPlus.sortedByDescending { it.lm }
                    "date" -> listPlus = listPlus.sortedByDescending { it.date }
                    "sp" -> listPlus = listPlus.sortedByDescending { it.sp }
                    "po" -> listPlus = listPlus.sortedByDescending { it.po }
                    "pt" -> listPlus = listPlus.sortedByDescending { it.pt }
                    "ml" -> listPlus = listPlus.sortedByDescending { it.ml }
                    "pv" -> listPlus = listPlus.sortedByDescending { it.pv }
                }
            }

            mAdapter.setData(listPlus)

            if (listPlus.isNotEmpty()) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun openSearch() {
        binding.searchInputText.setText("")
        binding.searchInputText.requestFocus()
        binding.searchInputText.showKeyboard()

        // The open bar must be visible before the reveal starts so the growing circle has content
        // to show.
        binding.searchOpenView.visibility = View.VISIBLE
        binding.searchClosedView.visibility = View.INVISIBLE

        // Reveal the search bar from the centre of the search button
        val cx = (binding.openSearchButton.right + binding.openSearchButton.left) / 2
        val cy = (binding.openSearchButton.top + binding.openSearchButton.bottom) / 2
        // The reveal centre is the midpoint of the button's edges; for example, left 900 and right
        // 1000 give cx 950. The radius grows from 0 to the screen width over 300 ms.
        val anim = ViewAnimationUtils.createCircularReveal(
            binding.searchOpenView,
            cx, cy, 0F, width.toFloat()
        )
        anim.duration = 300L
        anim.start()
    }

    private fun closeSearch() {
        // Conceal the search bar towards the centre of the search button
        val cx = (binding.openSearchButton.right + binding.openSearchButton.left) / 2
        val cy = (binding.openSearchButton.top + binding.openSearchButton.bottom) / 2
        // The radius shrinks from the screen width to 0 around the same centre, the reverse of
        // openSearch.
        val anim = ViewAnimationUtils.createCircularReveal(
            binding.searchOpenView,
            cx, cy, width.toFloat(), 0F
        )
        anim.duration = 300L
        anim.start()

        // The view swap waits for the end of the animation so the bar stays visible while it
        // shrinks.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
                return
            }

            override fun onAnimationEnd(p0: Animator?) {
                binding.searchOpenView.visibility = View.INVISIBLE
                binding.searchClosedView.visibility = View.VISIBLE

                // Clearing the text here makes the text watcher restore the unfiltered current
                // list.
                binding.searchInputText.setText("")
                binding.searchInputText.hideKeyboard()
                anim.removeAllListeners()
            }

            override fun onAnimationCancel(p0: Animator?) {
                return
            }

            override fun onAnimationRepeat(p0: Animator?) {
                return
            }
        })
    }

    override fun onBackPressed() {
        // Returns a cancelled result with an empty intent to any caller that started this screen
        // for a result, then closes.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
