/*
 * Binds each label in data to a checkbox row whose checked state comes from mSelectedItems, a list
 * of positions the caller also holds. Toggling a box tells the listener first, then adds or
 * removes that position in the shared list, so the state survives view recycling.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R

class CategoryAdapter(
    val context: Context,
    val data: List<String>,
    private val mSelectedItems: ArrayList<Int>,
    private val mListener: OnItemSelectedListener

) : RecyclerView.Adapter<ViewHolderCategory>() {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, isSelected: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCategory {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        return ViewHolderCategory(v)
    }

    override fun onBindViewHolder(holder: ViewHolderCategory, position: Int) {
        val item: String = data[position]
        holder.checkBox.text = item
        // Detach the recycled holder's listener so restoring the checked state doesn't report it
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = mSelectedItems.contains(position)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mListener.onItemSelected(position, true)
                mSelectedItems.add(position)
            } else {
                mListener.onItemSelected(position, false)
                // On a list of Int, Kotlin's remove takes the element, so this drops the value
                // position rather than the item at that index.
                mSelectedItems.remove(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
