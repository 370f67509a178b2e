/*
 * Shows a list of LearnedPlus words, one row per item, with a selection background, a favourite
 * heart and a star rating. Tapping a row flips that item's checked flag in place and reports the
 * new state to the OnItemSelectedListener. The heart is read from and written to TinyDB directly,
 * keyed by the item's wid, without involving the listener. setData swaps in a new list and
 * setAllChecked marks every item at once, and both redraw all rows.
 */
package com.dravovel.high5.aui.wordpick

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LearnedPlus

/**
 * items is replaced wholesale by setData, and its checked flags are changed in place on the
 * LearnedPlus objects, so the caller's objects see the same changes.
 */
class WordsPickerAdapter(
    private var items: List<LearnedPlus>,
    val context: Context,
    private val mListener: OnItemSelectedListener
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Receives the word's wid and its new checked state, once per tap and once per item during
     * setAllChecked.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(wordId: String, checked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.words_picker_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtWordLearn.text = items[position].wordLearn
        holder.txtWordMain.text = items[position].wordMain
        // The background is chosen from the checked flag at bind time: green_bright when selected,
        // secondaryBackground otherwise.
        if (items[position].checked) {
            holder.mainLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_bright
                )
            )
        } else {
            holder.mainLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.secondaryBackground
                )
            )
        }
        holder.mainLayout.setOnClickListener {
            // The flag is flipped before the listener call, so the listener always gets the new
            // value, not the old one.
            items[position].checked = !items[position].checked
            mListener.onItemSelected(items[position].wid, items[position].checked)
        }
        val heartCutDrawable: Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_heart_passive_32dp)!!
        val heartFillDrawable: Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_favorite_red_32dp)!!

        // Favourite state lives in TinyDB rather than on the item, so it is looked up by wid on
        // every bind.
        if (TinyDB.isFavWord(items[position].wid)) {
            holder.imgHeart.setImageDrawable(heartFillDrawable)
        } else {
            holder.imgHeart.setImageDrawable(heartCutDrawable)
        }
        holder.imgHeart.setOnClickListener {
            // The click re-reads TinyDB instead of reusing the bind-time result, so each tap
            // toggles from whatever is stored at that moment and swaps the icon to match.
            if (TinyDB.isFavWord(items[position].wid)) {
                holder.imgHeart.setImageDrawable(heartCutDrawable)
                TinyDB.deleteFavWord(items[position].wid)
            } else {
                holder.imgHeart.setImageDrawable(heartFillDrawable)
                TinyDB.addFavWord(items[position].wid)
            }
        }
        // The six fields are summed, and the thresholds below map the sum to half-star steps of 3.
        // For example, 14 fails the 15 check, passes 12 and shows ic_star_2, while exactly 18
        // shows three stars.
        val score = items[position].run {
            this.lm + this.ml + this.po + this.pt + this.pv + this.sp
        }
        if (score == 18) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_3
                )
            )
        } else if (score >= 15) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_2_5
                )
            )
        } else if (score >= 12) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_2
                )
            )
        } else if (score >= 9) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_1_5
                )
            )
        } else if (score >= 6) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_1
                )
            )
        } else if (score >= 3) {
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_0_5
                )
            )
        } else {
            // Any sum under 3 lands here, including zero.
            holder.imgStars.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_0
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<LearnedPlus>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * The listener is called once per item, then there is one full redraw. An empty list makes no
     * calls and only redraws.
     */
    fun setAllChecked(checked: Boolean) {
        for (i in 0 until itemCount) {
            items[i].checked = checked
            mListener.onItemSelected(items[i].wid, items[i].checked)
        }
        notifyDataSetChanged()
    }
}
