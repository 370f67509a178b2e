/*
 * Shows a dialog where the user picks a sort field and a sort direction, and hands the choice back
 * as a Filters object. The view binding is created in onCreateView and cleared in onDestroyView.
 * The computed properties selectedSortBy, sortDirection and filters read the spinner and radio
 * buttons through that binding, so they only work while the view exists. onAttach finds the
 * listener, first from the target fragment and otherwise from the host context. The search button
 * builds filters, passes them to that listener and dismisses the dialog, and onResume widens the
 * window to the full screen width.
 */
package com.dravovel.high5.aui.base.fragment.filter

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dravovel.high5.R
import com.dravovel.high5.databinding.DialogFiltersBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Query

class FilterDialogFragment : DialogFragment() {

    private var _binding: DialogFiltersBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private var mFilterListener: FilterListener? = null

    interface FilterListener {
        fun onFilter(filters: Filters)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps the spinner's displayed label back to a short sort key by comparing it with each
     * localized string in turn; for example, the label for R.string.stageLearnMainType gives "lm",
     * and a label that matches none of them gives null.
     */
    private val selectedSortBy: String?
        get() {
            val selected = binding.spinnerSort.selectedItem as String
            if (getString(R.string.score) == selected) {
                return "score"
            }
            if (getString(R.string.stagePictureOptionsType) == selected) {
                return "po"
            }
            if (getString(R.string.stageLearnMainType) == selected) {
                return "lm"
            }
            if (getString(R.string.stageMainLearnType) == selected) {
                return "ml"
            }
            if (getString(R.string.stagePictureTypeType) == selected) {
                return "pt"
            }
            if (getString(R.string.stageSoundPictureType) == selected) {
                return "sp"
            }
            if (getString(R.string.stagePictureVoiceType) == selected) {
                return "pv"
            }
            return if (getString(R.string.date) == selected) {
                "date"
            } else null
        }

    /**
     * Falls back to ascending when neither radio button is checked.
     */
    private val sortDirection: Query.Direction
        get() {
            var direction =
                Query.Direction.ASCENDING
            if (binding.rbAsc.isChecked) {
                direction = Query.Direction.ASCENDING
            } else if (binding.rbDesc.isChecked) {
                direction = Query.Direction.DESCENDING
            }
            return direction
        }

    /**
     * Builds a new Filters on every read, so it holds whatever the widgets show at the moment the
     * search button is pressed.
     */
    private val filters: Filters
        get() {
            val filters = Filters()
            filters.setSortBy(selectedSortBy)
            filters.setSortDirection(sortDirection)
            return filters
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFiltersBinding.inflate(inflater, container, false)
        val root = binding.root

        // If onAttach found no listener this is null, and the dialog is still dismissed, so the
        // chosen filters are dropped after the error log.
        binding.buttonSearch.setOnClickListener {
            if (mFilterListener != null)
                mFilterListener!!.onFilter(filters)
            else
                Log.e("onSearchClicked", "mFilterListener == null")
            dismiss()
        }

        binding.buttonCancel.setOnClickListener { dismiss() }
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A target fragment takes precedence over the host activity; if it does not implement
        // FilterListener, the cast throws, the exception is recorded to Firebase Crashlytics and
        // mFilterListener stays null.
        if (targetFragment != null) {
            try {
                mFilterListener = targetFragment as FilterListener?
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Log.e("onAttach fragment", "Failed ")
            }

        } else if (context is FilterListener) {

            mFilterListener = context
        } else
            Log.e("onAttach activity", "Failed")
    }

    /**
     * The window is resized here because the dialog's window exists by resume time; WRAP_CONTENT
     * keeps the height fitted to the content.
     */
    override fun onResume() {
        super.onResume()
        val dialog = dialog

        // Stretch the dialog to the full width of the screen
        if (dialog != null) {
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {
        const val TAG = "FilterDialog"
    }
}
