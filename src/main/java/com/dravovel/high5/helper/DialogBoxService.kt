/*
 * Builds the app's dialogs on an Activity: two exit confirmations and a word feedback form. On
 * Yes, both exit dialogs close the activity stack for the affinity and start MainActivity again;
 * they differ only in the warning message. The feedback form lets the user pick an error category
 * and a locale through radio buttons. Send then atomically bumps that category's counter in a
 * Firestore document for the word.
 */
package com.dravovel.high5.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.Toast
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

/**
 * Every method casts context to Activity, so a non-Activity context throws ClassCastException when
 * a dialog is opened.
 */
class DialogBoxService constructor(private val context: Context) {
    fun showExitFromSystematic() {
        MaterialAlertDialogBuilder(context as Activity, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
            .setTitle(context.getString(R.string.do_you_want_to_exit))
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
            }
            .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                context.finishAffinity()
                // finishAffinity closes this activity and those below it with the same affinity,
                // and MainActivity is then started from the same context as a new entry point.
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            }
            .show()
    }

    fun showExit() {
        MaterialAlertDialogBuilder(context as Activity, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
            .setTitle(context.getString(R.string.do_you_want_to_exit))
            .setMessage(context.getString(R.string.exit_warning))
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
            }
            .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                context.finishAffinity()
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            }
            .show()
    }

    fun showFeedBackMenu(wordId: String) {
        val localeLearn = TinyDB.localeLearn
        val localeMain = TinyDB.localeMain

        val cdd = Dialog(context)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cdd.setContentView(R.layout.show_feedback_menu)

        // The dialog is sized to the full screen width in pixels, with its height wrapping the
        // content.
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context as Activity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        cdd.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        cdd.show()

        val btnExit: View = cdd.findViewById(R.id.btnExitFeedback)
        btnExit.setOnClickListener {
            cdd.dismiss()
        }
        // An empty errorValue means no category has been picked, and Send ignores taps until a
        // radio button is checked.
        var errorValue = ""
        // Starts on the learning locale. Audio and image reports go under the learning locale;
        // only the main word option picks the main locale.
        var selectedLocale = localeLearn
        val radioGroupFeedback: RadioGroup = cdd.findViewById(R.id.radioGroupFeedback)
        radioGroupFeedback.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.radioBtnAudio -> {
                    errorValue = "audio"
                    selectedLocale = localeLearn
                }
                R.id.radioBtnLearnWord -> {
                    errorValue = "word"
                    selectedLocale = localeLearn
                }
                R.id.radioBtnMainWord -> {
                    errorValue = "word"
                    selectedLocale = localeMain
                }
                R.id.radioBtnImage -> {
                    errorValue = "image"
                    selectedLocale = localeLearn
                }
            }
        }

        val btnSend: View = cdd.findViewById(R.id.btnReport)
        btnSend.setOnClickListener {
            if (errorValue != "") {
                // Increment with feedback
                val increaseFieldBy = hashMapOf(
                    errorValue to FieldValue.increment(1)
                )
                // The path is feedback_new/{locale}/words/{wordId}, so main-word and learn-word
                // reports of the same word are counted in separate documents.
                val feedbackRef =
                    FirebaseFirestore.getInstance()
                        .collection("feedback_new")
                        .document(selectedLocale)
                        .collection("words")
                        .document(wordId)
                // With merge, counters for other categories survive, and a missing document or
                // field starts from the increment. Either outcome closes the dialog, and failures
                // go to Crashlytics plus a toast, with no retry.
                feedbackRef.set(increaseFieldBy, SetOptions.merge())
                    .addOnSuccessListener {
                        cdd.dismiss()
                        Toast.makeText(
                            context,
                            context.getString(R.string.feedback_send),
                            Toast.LENGTH_SHORT
                        ).show()
                    }.addOnFailureListener {
                        cdd.dismiss()
                        FirebaseCrashlytics.getInstance().recordException(it)
                        Toast.makeText(
                            context,
                            context.getString(R.string.encountered_an_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            }
        }
    }
}
