/*
 * Shows the stored hidden words and lets the user pick some to show again. On creation it copies
 * the ids from TinyDB into hiddenWords and hands them to the adapter. The adapter reports checked
 * row positions through onItemSelected. The button then writes the words that were not picked back
 * to TinyDB and reloads the adapter with them.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.wordsetting.HiddenWordsAdapter.OnItemSelectedListener
import com.dravovel.high5.helper.TinyDB

class HiddenWordsFragment : Fragment(), OnItemSelectedListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: HiddenWordsAdapter
    /**
     * Starts as the list given to the adapter. After any click it is the adapter's own list,
     * because onItemSelected stores that reference.
     */
    private var mSelectedItems = ArrayList<Int>()
    override fun onItemSelected(mSelected: ArrayList<Int>) {
        mSelectedItems = mSelected
    }

    private var hiddenWords: MutableList<String> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hidden_words, container, false)
        hiddenWords.addAll(TinyDB.hiddenWords)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(requireActivity().applicationContext)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(true)
        mAdapter = HiddenWordsAdapter(requireActivity(), mSelectedItems, this)
        mRecyclerView.adapter = mAdapter
        mAdapter.setData(hiddenWords)
        val btnAddBack = view.findViewById<Button>(R.id.btnAddBack)
        btnAddBack.setOnClickListener {
            // For example, with hiddenWords [a, b, c] and positions [0, 2] checked, list becomes
            // [b]. That is stored in TinyDB and shown, with a new empty selection.
            if (mSelectedItems.isNotEmpty()) {
                // Keep only the words that were not selected to be shown again
                val list = ArrayList<String>()
                for (i in hiddenWords.indices) {
                    if (!mSelectedItems.contains(i)) {
                        list.add(hiddenWords[i])
                    }
                }
                mSelectedItems.clear()
                hiddenWords = list
                // The cast holds because list was built as an ArrayList.
                TinyDB.hiddenWords = hiddenWords as ArrayList<String>
                mAdapter.setData(hiddenWords)
            }
        }
        return view
    }

    companion object {
        val TAG: String = HiddenWordsFragment::class.java.simpleName
        fun newInstance() : HiddenWordsFragment {
            return HiddenWordsFragment()
        }
    }
}
