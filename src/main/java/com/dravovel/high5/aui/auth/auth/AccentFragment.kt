/*
 * Lets the user pick an American or British accent by tapping one of two cards. A tap colours the
 * chosen card orange and the other white, bolds the chosen label, resets the other label to the
 * default typeface, and writes a locale string to TinyDB.localeLearn. Only the most recent tap is
 * kept.
 */
package com.dravovel.high5.aui.auth.auth

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.setCardBgColor
import com.google.android.material.card.MaterialCardView

class AccentFragment : Fragment() {

    companion object {

        /**
         * Takes no arguments, so all state comes from the views and TinyDB.
         */
        fun newInstance(): AccentFragment {
            return AccentFragment()
        }
    }

    /**
     * Assigned in onCreateView before the click listeners are set, so the listeners never see
     * these fields unset.
     */
    private lateinit var btnAmericanAccent: MaterialCardView
    private lateinit var txtAmericanAccent: TextView
    private lateinit var btnBritishAccent: MaterialCardView
    private lateinit var txtBritishAccent: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_accent, container, false)
        btnAmericanAccent = view.findViewById(R.id.btnAmericanAccent)
        txtAmericanAccent = view.findViewById(R.id.txtAmericanAccent)
        btnBritishAccent = view.findViewById(R.id.btnBritishAccent)
        txtBritishAccent = view.findViewById(R.id.txtBritishAccent)
        // Highlight the chosen accent and store its locale
        btnAmericanAccent.setOnClickListener {
            btnAmericanAccent.setCardBgColor(R.color.mainOrange)
            btnBritishAccent.setCardBgColor(R.color.white)
            txtAmericanAccent.setTypeface(txtAmericanAccent.typeface, Typeface.BOLD)
            // Resetting the other label keeps at most one label bold after any tap.
            txtBritishAccent.setTypeface(Typeface.DEFAULT)
            // Stored as a language_COUNTRY string, for example "en_US". A later tap on the British
            // card replaces it with "en_GB".
            TinyDB.localeLearn = "en_US"
        }
        btnBritishAccent.setOnClickListener {
            btnAmericanAccent.setCardBgColor(R.color.white)
            btnBritishAccent.setCardBgColor(R.color.mainOrange)
            txtBritishAccent.setTypeface(txtAmericanAccent.typeface, Typeface.BOLD)
            txtAmericanAccent.setTypeface(Typeface.DEFAULT)
            TinyDB.localeLearn = "en_GB"
        }

        return view
    }

}
