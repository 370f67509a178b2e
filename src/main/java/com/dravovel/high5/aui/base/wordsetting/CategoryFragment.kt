/*
 * Lets the user pick word categories, taking labels from the categories array and stored
 * identifiers from categories_values. The two arrays are matched by index, so they must have the
 * same order and length. Saved identifiers from TinyDB become checked positions for
 * CategoryAdapter, and every toggle updates selectedCategories and writes the whole list back.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB

class CategoryFragment : Fragment(), CategoryAdapter.OnItemSelectedListener {

    private lateinit var mRecyclerView: RecyclerView
    private var selectedCategories: MutableList<String> = ArrayList()
    private lateinit var categoriesValues: List<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        val categoriesKeys = resources.getStringArray(R.array.categories).toList()
        selectedCategories = TinyDB.getCategories(requireContext()).toMutableList()
        categoriesValues = resources.getStringArray(R.array.categories_values).toList()
        val mSelectedItems = ArrayList<Int>()

        // Marks position i when its value appears among the saved categories, e.g. values [a, b,
        // c] with saved [c, a] give positions [0, 2]; saved entries not in the values array are
        // ignored.
        for (i in categoriesValues.indices) {
            for (s in selectedCategories.indices) {
                if (categoriesValues[i] == selectedCategories[s]) {
                    mSelectedItems.add(i)
                    break
                }
            }
        }

        mRecyclerView = view.findViewById(R.id.recycler_view)
        val adapter = CategoryAdapter(
            requireActivity().applicationContext, categoriesKeys, mSelectedItems, this
        )
        val layoutManager =
            LinearLayoutManager(requireActivity().applicationContext)
        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setAdapter(adapter)
        return view
    }

    override fun onItemSelected(position: Int, isSelected: Boolean) {
        if (isSelected) {
            selectedCategories.add(categoriesValues[position])
        } else {
            // remove drops only the first matching entry.
            selectedCategories.remove(categoriesValues[position])
        }
        // Saves after every single toggle, not when the screen closes.
        TinyDB.setCategories(selectedCategories)
    }

    companion object {
        val TAG: String = CategoryFragment::class.java.simpleName

        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }
}
