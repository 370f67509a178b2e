/*
 * Shows the category choices as a list and keeps the user's picks saved in TinyDB. onCreateView
 * loads the saved values, turns them into row positions for CategoryAdapter and registers this
 * fragment as the adapter's listener. Each row toggle then comes back through onItemSelected,
 * which edits the list and saves it again.
 */
package com.dravovel.high5.aui.auth.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.adapter.CategoryAdapter
import com.dravovel.high5.helper.TinyDB

class CategoryFragment : Fragment(), CategoryAdapter.OnItemSelectedListener {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var categoriesValues: List<String>
    private lateinit var selectedCategories: MutableList<String>


    /**
     * Position indexes categoriesValues, while the rows show R.array.categories, so both arrays
     * must list the same entries in the same order. Each toggle saves the whole list, not just the
     * change.
     */
    override fun onItemSelected(position: Int, isSelected: Boolean) {
        if (isSelected) {
            selectedCategories.add(categoriesValues[position])
        } else {
            selectedCategories.remove(categoriesValues[position])
        }
        TinyDB.setCategories(selectedCategories)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_category2, container, false)
        val categories = resources.getStringArray(R.array.categories).toList()
        // This is set before the adapter is attached, so the list exists when the first toggle
        // arrives.
        selectedCategories = TinyDB.getCategories(requireContext()).toMutableList()

        categoriesValues = resources.getStringArray(R.array.categories_values).toList()

        val positionList = ArrayList<Int>()

        // iterate through categoriesValues list, if the name is
        // in selectedCategories then add that position to positionList
        for (i in 0 until categoriesValues.size) {
            // For example, values [a, b, c] and saved [c, a] give positions [0, 2], in the order
            // of the values. The break adds a position only once, even if a value is saved twice.
            for (j in 0 until selectedCategories.size) {
                if (categoriesValues[i] == selectedCategories[j]) {
                    positionList.add(i)
                    break
                }
            }
        }

        mRecyclerView = view.findViewById(R.id.recycler_view)
        val adapter = CategoryAdapter(requireContext(), categories, positionList,this)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        return view
    }


    companion object {
        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }
}
