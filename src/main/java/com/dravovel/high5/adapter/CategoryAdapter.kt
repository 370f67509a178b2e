/*
 * Shows a list of strings as tappable cards where any number can be selected at once. Selection
 * lives in mSelectedItems, a list of row positions that the caller passes in and the click handler
 * changes in place, so the caller's list and the listener's callbacks stay in step. Each tap
 * rebinds every row.
 */
package com.dravovel.high5.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.helper.setCardBgColor
import com.dravovel.high5.helper.setTint

class CategoryAdapter(val context: Context, val data: List<String>, private val mSelectedItems: ArrayList<Int>, private val mListener: OnItemSelectedListener) : RecyclerView.Adapter<ViewHolderCategory>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCategory {
        return ViewHolderCategory(LayoutInflater.from(context).inflate(R.layout.item_pick_learn_lang, parent, false))
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, isSelected: Boolean)
    }

    /**
     * A row is selected when its position is in mSelectedItems; both branches set card color,
     * check visibility and typeface, so a recycled view never keeps another row's look.
     */
    override fun onBindViewHolder(holder: ViewHolderCategory, position: Int) {
        holder.txtMainLanguage.text = data[position]
        if (mSelectedItems.contains(position)) {
            holder.imgChecked.setImageResource(R.drawable.ic_check_24dp)
            holder.imgChecked.setTint(R.color.white)
            holder.imgChecked.visibility = View.VISIBLE
            holder.layout.setCardBgColor(R.color.mainOrange)
            holder.txtMainLanguage.setTypeface(holder.txtMainLanguage.typeface, Typeface.BOLD)

        } else {
            holder.layout.setCardBgColor(R.color.white)
            holder.imgChecked.visibility = View.INVISIBLE
            holder.txtMainLanguage.setTypeface(Typeface.DEFAULT)

        }
        // The toggle reads the checkmark visibility from the last bind, not the list; e.g. with
        // [1] selected, tapping row 1 reports (1, false), empties the list and rebinds row 1
        // white.
        holder.layout.setOnClickListener {
            if (holder.imgChecked.visibility == View.VISIBLE) {
                mListener.onItemSelected(position, false)
                mSelectedItems.remove(position)
            } else {
                mListener.onItemSelected(position, true)
                mSelectedItems.add(position)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
