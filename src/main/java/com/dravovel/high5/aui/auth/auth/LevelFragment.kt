/*
 * Lets the user pick one of three levels, shown as cards, and saves the choice in TinyDB.level as
 * "1", "2" or "3". The chosen card is painted mainOrange and the other two white. This happens
 * both when the view is built from the saved value and on every click, so the highlight always
 * matches what TinyDB holds.
 */
package com.dravovel.high5.aui.auth.auth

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

class LevelFragment : Fragment() {
    private lateinit var txtBasic: TextView
    private lateinit var txtIntermediate: TextView
    private lateinit var txtAdvance: TextView
    private lateinit var levelBasic: MaterialCardView
    private lateinit var levelIntermediate: MaterialCardView
    private lateinit var levelAdvance: MaterialCardView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_level2, container, false)
        levelBasic = view.findViewById(R.id.levelBasic)
        levelIntermediate = view.findViewById(R.id.levelIntermediate)
        levelAdvance = view.findViewById(R.id.levelAdvance)

        txtBasic = view.findViewById(R.id.txtBasic)
        txtIntermediate = view.findViewById(R.id.txtIntermediate)
        txtAdvance = view.findViewById(R.id.txtAdvance)
        // Only "1", "2" and "3" are matched. Any other saved value, such as a level that was never
        // set, leaves the cards with the colors from the layout until one is clicked.
        when (TinyDB.level) {
            "1" -> {
                levelBasic.setCardBgColor(R.color.mainOrange)
                levelIntermediate.setCardBgColor(R.color.white)
                levelAdvance.setCardBgColor(R.color.white)

            }
            "2" -> {
                levelBasic.setCardBgColor(R.color.white)
                levelIntermediate.setCardBgColor(R.color.mainOrange)
                levelAdvance.setCardBgColor(R.color.white)

            }
            "3" -> {
                levelBasic.setCardBgColor(R.color.white)
                levelIntermediate.setCardBgColor(R.color.white)
                levelAdvance.setCardBgColor(R.color.mainOrange)

            }
        }
        // Each click recolors all three cards, so the earlier choice is cleared, and it saves the
        // new level in TinyDB at once.
        levelBasic.setOnClickListener {
            levelBasic.setCardBgColor(R.color.mainOrange)
            levelIntermediate.setCardBgColor(R.color.white)
            levelAdvance.setCardBgColor(R.color.white)
            TinyDB.level = "1"
        }
        levelIntermediate.setOnClickListener {
            levelBasic.setCardBgColor(R.color.white)
            levelIntermediate.setCardBgColor(R.color.mainOrange)
            levelAdvance.setCardBgColor(R.color.white)
            TinyDB.level = "2"
        }
        levelAdvance.setOnClickListener {
            levelBasic.setCardBgColor(R.color.white)
            levelIntermediate.setCardBgColor(R.color.white)
            levelAdvance.setCardBgColor(R.color.mainOrange)
            TinyDB.level = "3"

        }
        return view
    }


    /**
     * Takes no arguments, because the fragment reads its starting state from TinyDB in
     * onCreateView.
     */
    companion object {
        fun newInstance(): LevelFragment {
            return LevelFragment()
        }
    }
}
