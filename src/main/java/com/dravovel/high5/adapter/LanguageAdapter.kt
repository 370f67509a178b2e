/*
 * Shows languages with flag icons as cards, with one highlighted at a time. checkedPosition holds
 * the tapped row (-1 for none), and isSelected, while true, also highlights row 0 until the first
 * tap clears it.
 */
package com.dravovel.high5.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.helper.setCardBgColor

class LanguageAdapter(val context: Context, private var isSelected: Boolean, val data: List<String>, private val flags: List<Int>, private val mListener: OnItemSelectedListener) : RecyclerView.Adapter<ViewHolder>() {

    private var checkedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pick_learn_lang, parent, false))
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Each bind first resets to white and regular text, then applies any highlight, because
     * recycled views carry earlier state; flags needs an entry for every position in data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtMainLanguage.text = data[position]
        holder.imgChecked.setImageResource(flags[position])
        holder.layout.setCardBgColor(R.color.white)
        holder.txtMainLanguage.setTypeface(Typeface.DEFAULT)
        if (position == checkedPosition) {
            holder.layout.setCardBgColor(R.color.mainOrange)
            holder.txtMainLanguage.setTypeface(holder.txtMainLanguage.typeface, Typeface.BOLD)
        }
        if (isSelected && position == 0) {
            holder.layout.setCardBgColor(R.color.mainOrange)
            holder.txtMainLanguage.setTypeface(holder.txtMainLanguage.typeface, Typeface.BOLD)
        }
        // With isSelected true, tapping row 2 sets checkedPosition to 2 and drops the row-0
        // highlight, so after the rebind only row 2 is orange.
        holder.layout.setOnClickListener {
            checkedPosition = position
            mListener.onItemSelected(position)
            isSelected = false
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
