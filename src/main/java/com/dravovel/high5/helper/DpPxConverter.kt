/*
 * Converts between dp, px and sp using the display metrics of the given context.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.util.TypedValue

object DpPxConverter {
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // 160 dpi is the baseline where 1 dp equals 1 px. For example, at 480 dpi the factor is 3,
        // so 10 dp gives 30 px.
        return dp * (metrics.densityDpi / 160f)
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.densityDpi / 160f)
    }

    private fun dpToPx(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    fun dpToSp(dp: Float, context: Context): Int {
        // Converts to whole pixels first, then divides by scaledDensity and truncates. For
        // example, with density 3 and font scale 1.1, 10 dp gives 30 px, then 9.09, then 9.
        return (dpToPx(dp, context) / context.resources.displayMetrics.scaledDensity).toInt()
    }

    /**
     * The result is truncated toward zero, not rounded.
     */
    fun spToPx(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp, context.resources.displayMetrics).toInt()
    }
}
