/*
 * Shows a list of LearnedPlus words, one row each, with both word texts. Each row has a favourite
 * heart that is read from and toggled in TinyDB, and a star image graded from the sum of six
 * per-word scores. Tapping a row sends the word's wid to the listener, and setData swaps the whole
 * list and redraws every row.
 */
package com.dravovel.high5.aui.base.fragment.exercise.mywords

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.aui.wordpick.ViewHolder
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LearnedPlus

class MyWordsListAdapter(
    private var items: List<LearnedPlus>,
    val context: Context,
    private val mListener: OnItemSelectedListener
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Receives the wid of the tapped row, not its position.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(wordId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.words_picker_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtWordLearn.text = items[position].wordLearn
        holder.txtWordMain.text = items[position].wordMain

        // The click listener reads items[position] using the position captured at bind time.
        holder.mainLayout.setOnClickListener { mListener.onItemSelected(items[position].wid) }

        // The !! throws if a drawable cannot be loaded. Both hearts are fetched on every bind.
        val heartPassive = ContextCompat.getDrawable(context, R.drawable.ic_heart_passive_32dp)!!
        val heartActive = ContextCompat.getDrawable(context, R.drawable.ic_favorite_red_32dp)!!

        // Reading favourite state from TinyDB on each bind keeps recycled rows from showing
        // another word's heart.
        if (TinyDB.isFavWord(items[position].wid)) {
            holder.imgHeart.setImageDrawable(heartActive)
        } else {
            holder.imgHeart.setImageDrawable(heartPassive)
        }

        // The toggle checks TinyDB at click time rather than the current icon, so the icon and the
        // stored set flip together.
        holder.imgHeart.setOnClickListener {
            if (TinyDB.isFavWord(items[position].wid)) {
                holder.imgHeart.setImageDrawable(heartPassive)
                TinyDB.deleteFavWord(items[position].wid)

            } else {
                holder.imgHeart.setImageDrawable(heartActive)
                TinyDB.addFavWord(items[position].wid)
            }
        }

        // Example: scores 4, 3, 2, 3, 1, 2 sum to 15, which selects ic_star_2_5. Only exactly 18
        // gives three stars, and each half star below that needs 3 more points.
        val strength =
            items[position].lm + items[position].ml + items[position].po + items[position].pt + items[position].pv + items[position].sp
        if (strength == 18) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_3))
        } else if (strength >= 15) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_2_5))
        } else if (strength >= 12) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_2))
        } else if (strength >= 9) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_1_5))
        } else if (strength >= 6) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_1))
        } else if (strength >= 3) {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_0_5))
        } else {
            holder.imgStars.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_0))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list reference and rebinds every row, with no item-level animation.
     */
    fun setData(list: List<LearnedPlus>) {
        items = list
        this.notifyDataSetChanged()
    }
}
