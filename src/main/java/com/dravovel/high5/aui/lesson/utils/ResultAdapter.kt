/*
 * Shows a RecyclerView list of LearnedPlus words. Each row has a favourite heart, an info button
 * and a star rating. setData swaps in the whole list and redraws it. onCreateViewHolder loads the
 * two heart drawables that onBindViewHolder later reuses for every row. Favourite state is read
 * from and written to TinyDB by word id, and the info button hands the row's item to the
 * OnItemSelectedListener. The star image comes from the sum of the item's six score fields.
 */
package com.dravovel.high5.aui.lesson.utils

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
 * mListener is the only path by which a row's item leaves the adapter.
 */
class ResultAdapter(val context: Context, private val mListener: OnItemSelectedListener): RecyclerView.Adapter<ViewHolderResult>() {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var data: List<LearnedPlus> = emptyList()
    /**
     * Assigned only in onCreateViewHolder, which RecyclerView always runs before binding the
     * holder, so the binding code can use it safely.
     */
    private lateinit var heartPassive: Drawable
    private lateinit var heartActive: Drawable

    /**
     * Replaces the list reference without diffing, so every visible row is rebound.
     */
    fun setData(data: List<LearnedPlus>){
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderResult {
        // The non-null assertion throws if the drawable resource cannot be resolved.
        heartPassive = ContextCompat.getDrawable(context, R.drawable.ic_heart_passive_32dp)!!
        heartActive = ContextCompat.getDrawable(context, R.drawable.ic_favorite_red_32dp)!!
        val resultsView = LayoutInflater.from(context).inflate(R.layout.item_result,parent,false)
        return ViewHolderResult(resultsView)
    }

    override fun onBindViewHolder(holder: ViewHolderResult, position: Int) {
        holder.txtWord.text = data[position].wordLearn
        // TinyDB is the source of truth, so a rebound row shows the stored favourite state, not
        // the state left over in a recycled holder.
        if(TinyDB.isFavWord(data[position].wid)){
            holder.imgHeart.setImageDrawable(heartActive)
        } else {
            holder.imgHeart.setImageDrawable(heartPassive)
        }
        // Toggles the favourite state of the word
        holder.imgHeart.setOnClickListener {
            // The stored state is checked again at tap time, so the toggle flips whatever TinyDB
            // holds now and updates the icon to match.
            if(TinyDB.isFavWord(data[position].wid)){
                holder.imgHeart.setImageDrawable(heartPassive)
                TinyDB.deleteFavWord(data[position].wid)
            } else {
                holder.imgHeart.setImageDrawable(heartActive)
                TinyDB.addFavWord(data[position].wid)
            }
        }

        // The tapped row's LearnedPlus is handed to the listener unchanged.
        holder.imgInfo.setOnClickListener { mListener.onItemSelected(data[position]) }

        // Maps the summed score to a star image in steps of 3 points, about half a star each. For
        // example, a total of 16 fails the check for exactly 18, meets the one for 15 or more and
        // shows 2.5 stars. A total of 2 falls through to zero stars.
        getTotalScore(data[position]).let {
            when {
                it == 18 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_3))
                }
                it >= 15 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_2_5))
                }
                it >= 12 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_2))
                }
                it >= 9 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_1_5))
                }
                it >= 6 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_1))
                }
                it >= 3 -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_0_5))
                }
                else -> {
                    holder.imgStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_0))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Plain integer sum of the six per-exercise scores.
     */
    private fun getTotalScore(word: LearnedPlus): Int {
        return (word.lm + word.ml + word.po + word.pv + word.sp + word.pt)
    }

    /**
     * Implemented by the screen that hosts the list, to react to the info button.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(learnedPlus: LearnedPlus)
    }
}
