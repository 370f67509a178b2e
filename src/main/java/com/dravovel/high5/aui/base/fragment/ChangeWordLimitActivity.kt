/*
 * Shows three word-limit options, highlights the saved one and saves a new choice only when the
 * user confirms. On create, the stored value from TinyDB.wordLimit is copied into a local
 * variable, and all three buttons are reset before the saved one is highlighted. Each option tap
 * repaints all three buttons and updates that variable. The Okay button writes the variable back
 * to TinyDB and closes the screen, while Back closes it without saving.
 */
package com.dravovel.high5.aui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.dravovel.high5.R
import com.dravovel.high5.databinding.ActivityChangeWordLimitBinding
import com.dravovel.high5.helper.TinyDB

class ChangeWordLimitActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: ActivityChangeWordLimitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeWordLimitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Leaves TinyDB unchanged, so any option tapped on this screen is discarded.
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 1, 2 and 3 stand for the 5, 10 and 15 word options
        var preferredWordLimit = TinyDB.wordLimit
        // All three buttons are reset first because the when below has no else branch: a stored
        // value other than 1, 2 or 3 leaves every option unselected.
        binding.wordLimit5.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
        binding.imgChecked1.visibility = View.INVISIBLE
        binding.wordLimit10.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
        binding.imgChecked2.visibility = View.INVISIBLE
        binding.wordLimit15.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
        binding.imgChecked3.visibility = View.INVISIBLE
        // For example, a stored 2 turns wordLimit10 orange and shows imgChecked2, while the other
        // two stay white with their checks hidden.
        when (preferredWordLimit) {
            1 -> {
                binding.wordLimit5.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
                binding.imgChecked1.visibility = View.VISIBLE
            }
            2 -> {
                binding.wordLimit10.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
                binding.imgChecked2.visibility = View.VISIBLE
            }
            3 -> {
                binding.wordLimit15.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
                binding.imgChecked3.visibility = View.VISIBLE
            }
        }

        // Each listener sets all three buttons, not just its own, so exactly one option shows as
        // selected after any tap.
        binding.wordLimit5.setOnClickListener {
            binding.wordLimit5.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
            binding.imgChecked1.visibility = View.VISIBLE
            binding.wordLimit10.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked2.visibility = View.INVISIBLE
            binding.wordLimit15.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked3.visibility = View.INVISIBLE
            // Changes only the local variable captured by these listeners; nothing is stored until
            // Okay is pressed.
            preferredWordLimit = 1
        }
        binding.wordLimit10.setOnClickListener {
            binding.wordLimit5.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked1.visibility = View.INVISIBLE
            binding.wordLimit10.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
            binding.imgChecked2.visibility = View.VISIBLE
            binding.wordLimit15.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked3.visibility = View.INVISIBLE
            preferredWordLimit = 2
        }
        binding.wordLimit15.setOnClickListener {
            binding.wordLimit5.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked1.visibility = View.INVISIBLE
            binding.wordLimit10.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_white_light, null)
            binding.imgChecked2.visibility = View.INVISIBLE
            binding.wordLimit15.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_rounded_main_orange, null)
            binding.imgChecked3.visibility = View.VISIBLE
            preferredWordLimit = 3
        }

        binding.btnOkay.setOnClickListener {
            // Further taps on Okay are ignored once the first one is handled.
            binding.btnOkay.isClickable = false
            // If no option was tapped, the value read at start is written back unchanged.
            TinyDB.wordLimit = preferredWordLimit
            finish()
        }
    }
}
