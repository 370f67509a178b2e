/*
 * Lets the user choose a learning level with three radio buttons and stores it in TinyDB as the
 * string "1", "2" or "3". onCreateView routes each button's clicks to onClick and checks the
 * button that matches the stored level. onClick writes the new level at once, so there is no
 * separate save step.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB

class LevelFragment : Fragment(), View.OnClickListener {

    override fun onClick(view: View?) {
        // Only clicks on radio buttons are handled; the level is written only if the clicked
        // button ends up checked.
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.id) {
                R.id.radio_basic ->
                    if (checked) {
                        TinyDB.level = "1"
                    }
                R.id.radio_intermediate ->
                    if (checked) {
                        TinyDB.level = "2"
                    }
                R.id.radio_advance ->
                    if (checked) {
                        TinyDB.level = "3"
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_level, container, false)
        view.findViewById<RadioButton>(R.id.radio_basic).setOnClickListener(this)
        view.findViewById<RadioButton>(R.id.radio_intermediate).setOnClickListener(this)
        view.findViewById<RadioButton>(R.id.radio_advance).setOnClickListener(this)
        // If the stored level is not "1", "2" or "3", no button starts checked.
        when (TinyDB.level) {
            "1" -> view.findViewById<RadioButton>(R.id.radio_basic).isChecked = true
            "2" -> view.findViewById<RadioButton>(R.id.radio_intermediate).isChecked = true
            "3" -> view.findViewById<RadioButton>(R.id.radio_advance).isChecked = true
        }
        return view
    }

    companion object {
        val TAG = LevelFragment::class.java.simpleName

        fun newInstance() : LevelFragment {
            return LevelFragment()
        }
    }
}
