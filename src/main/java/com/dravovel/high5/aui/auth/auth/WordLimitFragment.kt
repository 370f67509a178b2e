/*
 * Shows three cards for picking a word limit and keeps the selection in TinyDB.wordLimit. On
 * creation the stored value picks which card to highlight. Each tap turns its card orange, turns
 * the other two white and stores the card's position. Because the startup branch and the tap
 * handlers share the 1–3 numbering, reopening the screen shows the last choice again.
 */
package com.dravovel.high5.aui.auth.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.setCardBgColor
import com.google.android.material.card.MaterialCardView

class WordLimitFragment : Fragment() {


    /**
     * The cards map in order to the stored values 1, 2 and 3. The field names do not match these
     * stored numbers.
     */
    private lateinit var wordLimit5: MaterialCardView
    private lateinit var wordLimit10: MaterialCardView
    private lateinit var wordLimit15: MaterialCardView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_word_limit, container, false
        )

        wordLimit5 = view.findViewById(R.id.wordLimit5)
        wordLimit10 = view.findViewById(R.id.wordLimit10)
        wordLimit15 = view.findViewById(R.id.wordLimit15)

        // The stored value is a position, not a word count. Any value outside 1–3, such as an
        // unset default, matches no branch, so all three cards keep the colors set by the layout.
        when (TinyDB.wordLimit) {
            1 -> {
                wordLimit5.setCardBgColor(R.color.mainOrange)
                wordLimit10.setCardBgColor(R.color.white)
                wordLimit15.setCardBgColor(R.color.white)
            }

            2 -> {

                wordLimit5.setCardBgColor(R.color.white)
                wordLimit10.setCardBgColor(R.color.mainOrange)
                wordLimit15.setCardBgColor(R.color.white)
            }

            3 -> {
                wordLimit5.setCardBgColor(R.color.white)
                wordLimit10.setCardBgColor(R.color.white)
                wordLimit15.setCardBgColor(R.color.mainOrange)
            }
        }

        // Example: tap wordLimit10 and then reopen the screen. TinyDB.wordLimit is 2, so branch 2
        // above makes only that card orange again. Each handler sets all three cards so that
        // exactly one stays highlighted.
        wordLimit5.setOnClickListener {
            wordLimit5.setCardBgColor(R.color.mainOrange)
            wordLimit10.setCardBgColor(R.color.white)
            wordLimit15.setCardBgColor(R.color.white)
            TinyDB.wordLimit = 1

        }

        wordLimit10.setOnClickListener {
            wordLimit5.setCardBgColor(R.color.white)
            wordLimit10.setCardBgColor(R.color.mainOrange)
            wordLimit15.setCardBgColor(R.color.white)
            TinyDB.wordLimit = 2


        }

        wordLimit15.setOnClickListener {
            wordLimit5.setCardBgColor(R.color.white)
            wordLimit10.setCardBgColor(R.color.white)
            wordLimit15.setCardBgColor(R.color.mainOrange)
            TinyDB.wordLimit = 3


        }

        return view
    }

    companion object {

        /**
         * A no-argument factory; the fragment needs no arguments bundle.
         */
        fun newInstance(): WordLimitFragment {
            return WordLimitFragment()
        }
    }
}
