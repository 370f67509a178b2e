/*
 * Kotlin helpers for Android UI and device details: they resolve color and drawable resources
 * through ContextCompat and apply them to views, tint buttons and images, order weekdays by
 * locale, count numbers up in a TextView, check for an installed package, show or hide the soft
 * keyboard, and read screen metrics. The resource setters go through getColorCompat and
 * getDrawableCompat, and getScreenSizeInDp builds on getDisplayMetrics. The functions are
 * independent and keep no state of their own.
 */
package com.dravovel.high5.helper

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.dravovel.high5.R
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

import kotlin.math.roundToInt

import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields

//set Color of text
fun TextView.setTextColorRes(color: Int) {
    this.setTextColor(this.context.getColorCompat(color))
}

//set card background color
fun MaterialCardView.setCardBgColor(color: Int) {
    this.setCardBackgroundColor(this.context.getColorCompat(color))
}

//set layout background
fun LinearLayout.backgroundRes(drawable: Int) {
    this.background = this.context.getDrawableCompat(drawable)
}

//get some drawable easier
fun Context.getDrawableCompat(@DrawableRes drawable: Int) =
    ContextCompat.getDrawable(this, drawable)

//get some color easier
fun Context.getColorCompat(@ColorRes color: Int) =
    ContextCompat.getColor(this, color)

//set correct answer theme
fun TextView.correctOption() {
    this.background = this.context.getDrawableCompat(R.color.options_true_green)
    this.setTextColor(this.context.getColorCompat(R.color.white))
}

//set wrong answer theme
fun TextView.wrongOption() {
    this.background = this.context.getDrawableCompat(R.color.options_false_red)
    this.setTextColor(this.context.getColorCompat(R.color.white))
}

fun ImageView.setTint(@ColorRes color: Int) {
    this.setColorFilter(this.context.getColorCompat(color))
}

fun Button.backgroundColor(color: Int) {
    if (Build.VERSION.SDK_INT>=29){
        // The color is multiplied with the button's existing background, so a white background
        // takes the color fully; API 29 and up use BlendModeColorFilter, older versions the
        // PorterDuff overload.
        this.background.colorFilter=BlendModeColorFilter(ContextCompat.getColor(this.context, color), BlendMode.MULTIPLY) }
    else { this.background.setColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.MULTIPLY) }
}

fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()
    // Change day order depending on first day of week
    return if (firstDayOfWeek != DayOfWeek.MONDAY) {
        // DayOfWeek.values() starts on Monday, so the array is rotated: with Sunday first (ordinal
        // 6) it becomes slice 6..6 plus slice 0..5, that is Sunday, Monday through Saturday.
        daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last) +
                daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
    } else {
        daysOfWeek
    }
}

fun animateTextViewWithSign(initialValue: Int, finalValue: Int, textView: TextView) {
    val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
    valueAnimator.duration = 1000
    // Over 1000 ms the text steps through the integers from initialValue to finalValue with a
    // percent sign appended, e.g. 0 to 80 ends showing 80%.
    valueAnimator.addUpdateListener { textView.text = "${valueAnimator?.animatedValue.toString()}%" }
    valueAnimator.start()
}

fun animateTextView(initialValue: Int, finalValue: Int, textView: TextView) {
    val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
    valueAnimator.duration = 1000
    valueAnimator.addUpdateListener { textView.text = valueAnimator?.animatedValue.toString() }
    valueAnimator.start()
}

fun isAppInstalledOrNot(context: Context, applicationId: String)= try {
    // getPackageInfo throws when the package is not installed, and the catch turns that into false
    // after reporting it to Crashlytics.
    context.packageManager?.getPackageInfo(applicationId, PackageManager.GET_ACTIVITIES)
    true
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    false
}

fun EditText.showKeyboard() {
    // Focus comes first, because the input method shows the keyboard for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

val volume: Float get() {
    // Scales a 0–100 progress value to a 0–1 fraction, e.g. 50 becomes 0.5.
    return TinyDB.backgroundSoundProgress.toFloat() / 100
}

@Suppress("DEPRECATION")
fun Activity.getDisplayMetrics(): DisplayMetrics {
    val dm = DisplayMetrics()
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        // From API 30 the real metrics of the activity's display are read; if the activity has no
        // display, dm keeps its default values.
        this.display?.apply { getRealMetrics(dm) }
    } else {
        this.windowManager.defaultDisplay.getMetrics(dm)
    }
    return dm
}
fun Activity.getScreenSizeInDp(): Point {
    val point = Point()
    getDisplayMetrics().apply {
        // Pixels divided by density give dp, rounded to the nearest whole number, e.g. 1080 px at
        // density 2.625 gives 411.
        point.x = (widthPixels / density).roundToInt()
        point.y = (heightPixels / density).roundToInt()
    }
    return point
}
