/*
 * Lists hidden word ids as checkboxes, loads each word's text in an ioThread block, and records
 * which row positions are checked. The fragment passes ids through setData, which also starts a
 * new selection list. Each click updates that list and hands the same list object to the listener.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.ioThread
import com.dravovel.high5.room.DataRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

class HiddenWordsAdapter(
    val context: Context,
    private var mSelectedItems: ArrayList<Int>,
    private val mListener: OnItemSelectedListener
) : RecyclerView.Adapter<ViewHolderHiddenWords>() {
    /**
     * Ids of the hidden words; a row's position is its index into this list.
     */
    private var hiddenWordIds: List<String> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(wordIds: List<String>) {
        hiddenWordIds = wordIds
        // Selections are row positions, so they are dropped whenever the ids change; the list
        // given to the constructor or to the listener earlier stops tracking clicks.
        mSelectedItems = ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHiddenWords {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_category, parent, false)
        return ViewHolderHiddenWords(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderHiddenWords, position: Int) {
        // Looks the word up for the current learn and main locales, then posts the text with
        // runOnUiThread because views may only change on the UI thread; this requires context to
        // be an AppCompatActivity.
        ioThread {
            try {
                val repository = DataRepository(MyApplication.instance)
                val localeLearn = TinyDB.localeLearn
                val localeMain = TinyDB.localeMain
                val word = repository.getHidedWordById(hiddenWordIds[position], localeLearn, localeMain)
                (context as AppCompatActivity).runOnUiThread {
                    holder.checkBox.text = word.wordLearn
                }
            } catch (e: Exception) {
                Log.e("ERRRRRROr", e.message.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Set at once while the text arrives later, so a reused row can briefly show an earlier
        // word's text.
        holder.checkBox.isChecked = mSelectedItems.contains(position)
        holder.checkBox.setOnClickListener {
            if (holder.checkBox.isChecked) {
                mSelectedItems.add(position)
            } else {
                // On an ArrayList<Int> this removes the value position, not the element at that
                // index.
                mSelectedItems.remove(position)
            }
            mListener.onItemSelected(mSelectedItems)
            // Rebinds every row so all checkbox states match the selection list.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return hiddenWordIds.size
    }

    interface OnItemSelectedListener {
        fun onItemSelected(mSelected: ArrayList<Int>)
    }

}
