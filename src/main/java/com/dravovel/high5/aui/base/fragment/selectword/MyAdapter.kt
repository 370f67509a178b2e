/*
 * Builds one pager page per candidate word and tracks which of them the user picks, up to five.
 * setData supplies the list and rebuilds every page, since getItemPosition always returns
 * POSITION_NONE. instantiateItem fills in a page, restores its picked look from pickedWordIds and
 * wires its add and hide buttons. Adding a word reports a slot through OnAddedListener.onChecked
 * and moves the activity's pager to the next page, and the fifth pick hands the whole id list to
 * onAdded. Hiding a word appends its id to TinyDB's hidden list, removes it from the candidate
 * list and rebuilds the pages.
 */
package com.dravovel.high5.aui.base.fragment.selectword

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LessonWords

/**
 * Pager of candidate words from which up to five are picked. pickedWordIds and pickedWords hold the
 * picked ids and learn-texts in the order they were added.
 */
class MyAdapter(private val context: Context, private val mListener: OnAddedListener?) : PagerAdapter() {
    private var pickedWordIds = ArrayList<String>()
    private var pickedWords = ArrayList<String>()
    private var pickWords: MutableList<LessonWords>? = null
    /**
     * Count of picked words, raised and lowered together with pickedWordIds and shown as "n/5".
     */
    private var addedWordsNumber = 0

    /**
     * Stores the caller's list itself, so removals made by the hide dialog also change the
     * caller's list.
     */
    fun setData(pickWords: MutableList<LessonWords>) {
        this.pickWords = pickWords
        notifyDataSetChanged() //refresh view
    }

    /**
     * Compares learn-texts rather than ids, so a different word whose learn-text matches a picked
     * one cannot be added.
     */
    private fun isSimilarWordAdded(word: String): Boolean {
        return if (pickedWords.contains(word)) {
            true
        } else false
    }


    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val wordsTypeArray: Array<String?>
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(
            R.layout.fragment_pager_list,
            collection, false
        ) as ViewGroup

        val btnHide: Button = layout.findViewById(R.id.btnHideWord)
        // The pager and the counter text are looked up in the hosting activity, not in the page,
        // so the context must be an Activity that shows views with these ids; the cast throws
        // otherwise.
        val pager = (context as Activity).findViewById<ViewPager>(R.id.pager)
        val txtNumberOfWords = context.findViewById<TextView>(R.id.textView)
        val txtLearn = layout.findViewById<TextView>(R.id.txtLearn)
        val txtMain = layout.findViewById<TextView>(R.id.txtMain)
        val txtType = layout.findViewById<TextView>(R.id.txtType)
        val btnAdd = layout.findViewById<Button>(R.id.btnAdd)
        val text =
            context.getString(R.string.number_of_chosen_words) + " " + addedWordsNumber + "/5"
        txtNumberOfWords.text = text
        txtLearn.text = pickWords!![position].wordLearn
        txtMain.text = pickWords!![position].wordMain

        // The stored type must lie between 1 and the number of type titles; for example, type "3"
        // shows the third title.
        wordsTypeArray =
            context.resources.getStringArray(R.array.type_titles)
        // word types are 1-based indices into the type titles
        if (wordsTypeArray[pickWords!![position].type.toInt() - 1] != null)
            txtType.text = wordsTypeArray[pickWords!![position].type.toInt() - 1]
        else
            txtType.text = ""

        // Pages are recreated on every data change, so the picked state is restored here from
        // pickedWordIds.
        for (item in pickedWordIds) {
            if (item == pickWords!![position].wordId) {
                btnHide.visibility = View.INVISIBLE
                btnAdd.text = context.getString(R.string.remove)
                btnAdd.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_rounded_primary)
            }
        }

        // Hiding is refused once TinyDB already holds HIDDEN_WORDS_LIMIT ids.
        btnHide.setOnClickListener {
            if (TinyDB.hiddenWords.size >= TinyDB.HIDDEN_WORDS_LIMIT) {
                showHiddenWordsLimitDialog()
            } else {
                showHideWordsDialog(position)
            }
        }

        btnAdd.setOnClickListener {
            // Add or remove is decided by the button's current label, so the label must stay in
            // step with pickedWordIds.
            if (btnAdd!!.text == context.getString(R.string.add)) { //if not added yet-> add
                // Five is the most; the fifth card's button alone is disabled, so other cards stop here.
                if (addedWordsNumber == 5 || isSimilarWordAdded(pickWords!![position].wordLearn)) {
                    return@setOnClickListener //block
                }

                // The slot passed is the count before it is incremented, so the first pick reports
                // slot 0 and the fifth reports slot 4.
                mListener!!.onChecked(addedWordsNumber, true)
                btnHide.visibility = View.INVISIBLE
                btnAdd!!.text = context.getString(R.string.remove)
                btnAdd.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_rounded_primary)
                pickedWordIds.add(pickWords!![position].wordId)
                pickedWords.add(pickWords!![position].wordLearn)
                addedWordsNumber++
                if (addedWordsNumber == 5) { //max limit = 5
                    btnAdd.isClickable = false
                    mListener.onAdded(pickedWordIds)
                } else {
                    pager!!.currentItem = pager.currentItem + 1
                }
            } else { //if already added -> remove
                // Removal reports onChecked with the count after it is decremented, so going from
                // three picks to two reports 2, the same slot the third add reported.
                btnHide.visibility = View.VISIBLE
                // ArrayList.remove drops the first element equal to the given value, so the id and
                // the learn-text are each removed by value, not by position.
                pickedWordIds.remove(pickWords!![position].wordId)
                pickedWords.remove(pickWords!![position].wordLearn)
                btnAdd!!.text = context.getString(R.string.add)
                btnAdd.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_rounded_green)
                addedWordsNumber--
                mListener!!.onChecked(addedWordsNumber, false)
            }
            txtNumberOfWords.text =
                context.getString(R.string.number_of_chosen_words) + " " + addedWordsNumber + "/5"
        }
        collection.addView(layout)
        return layout
    }


    /**
     * On confirm, the word's id is stored as hidden and the word is removed at this position.
     * notifyDataSetChanged then rebuilds every page, so later words shift one page back.
     */
    private fun showHideWordsDialog(position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.hide_the_word))
        builder.setMessage(context.getString(R.string.do_you_want_to_hide_the_word))
        builder.setNegativeButton(
            context.getString(R.string.cancel)
        ) { _, _ -> }
        builder.setPositiveButton(
            context.getString(R.string.hide)
        ) { _, _ ->
            setHiddenWords(pickWords!![position].wordId)

            pickWords!!.removeAt(position)
            notifyDataSetChanged()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showHiddenWordsLimitDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.hide_word_limit_title))
        builder.setPositiveButton(
            context.getString(R.string.okay)
        ) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Reads the stored list, appends the id and writes the whole list back through
     * TinyDB.hiddenWords; an id that is already there is added again.
     */
    private fun setHiddenWords(wordId: String) {
        val hiddenWords: ArrayList<String> = TinyDB.hiddenWords
        hiddenWords.add(wordId)
        TinyDB.hiddenWords = hiddenWords
    }

    /**
     * Zero until setData has been called.
     */
    override fun getCount(): Int {
        return if (pickWords == null) {
            0
        } else {
            pickWords!!.size
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Marking every page as changed makes notifyDataSetChanged destroy and recreate all pages,
     * which is how removals show and how picked state is restored.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Pages are matched by their root view, because instantiateItem returns the inflated layout
     * itself.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * onChecked fires on every add and remove with a slot number; onAdded fires when the fifth
     * word is picked, with the ids in the order they were picked.
     */
    interface OnAddedListener {
        fun onAdded(pickedWordIds: List<String>)
        fun onChecked(slot: Int, isAdded: Boolean)
    }
}
