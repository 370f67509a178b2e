/*
 * Lets the user choose between Brazilian and European Portuguese by tapping one of two cards. Each
 * tap updates both cards and both labels so that only one option looks selected, and it writes the
 * matching locale tag to TinyDB.localeLearn.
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

class PortugueseAccentFragment : Fragment() {

    private lateinit var btnBrazilianAccent: MaterialCardView
    private lateinit var btnPortugueseAccent: MaterialCardView
    private lateinit var txtBrazilianAccent: TextView
    private lateinit var txtPortugueseAccent: TextView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_portuguese_accent, container, false
        )

        btnBrazilianAccent = view.findViewById(R.id.btnBrazilianAccent)
        btnPortugueseAccent = view.findViewById(R.id.btnPortugueseAccent)
        txtBrazilianAccent = view.findViewById(R.id.txtBrazilianAccent)
        txtPortugueseAccent = view.findViewById(R.id.txtPortugueseAccent)



        // Both handlers set both cards and both labels, not just their own. This keeps exactly one
        // option highlighted, whatever the order or number of taps.
        btnBrazilianAccent.setOnClickListener {
            btnBrazilianAccent.setCardBgColor(R.color.mainOrange)
            btnPortugueseAccent.setCardBgColor(R.color.white)
            // Bold is applied on top of the label's current typeface. The other label is reset to
            // Typeface.DEFAULT, which clears both its weight and any custom font family.
            txtBrazilianAccent.setTypeface(txtBrazilianAccent.typeface, Typeface.BOLD)
            txtPortugueseAccent.setTypeface(Typeface.DEFAULT)
            // The value is a language_REGION tag. The other handler writes "pt_PT", so the last
            // tap decides the stored locale.
            TinyDB.localeLearn = "pt_BR"
        }

        btnPortugueseAccent.setOnClickListener {
            btnBrazilianAccent.setCardBgColor(R.color.white)
            btnPortugueseAccent.setCardBgColor(R.color.mainOrange)
            txtPortugueseAccent.setTypeface(txtPortugueseAccent.typeface, Typeface.BOLD)
            txtBrazilianAccent.setTypeface(Typeface.DEFAULT)
            TinyDB.localeLearn = "pt_PT"

        }

        return view
    }

    companion object {

        /**
         * A no-argument factory; the fragment needs no arguments bundle.
         */
        fun newInstance(): PortugueseAccentFragment {
            return PortugueseAccentFragment()
        }
    }
}
