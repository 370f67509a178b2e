/*
 * Drives a ViewPager page animation from each page's position, where 0 is centred and -1 or 1 is
 * one page width away. A page leaving to the left is held in place while it fades and shrinks
 * toward MIN_SCALE. The page on the right is pushed further right and grows from MIN_SCALE as it
 * nears 0. Past 0.5 that page is hidden.
 */
package com.dravovel.high5.helper.transform

import android.view.View

import androidx.viewpager.widget.ViewPager

private const val MIN_SCALE = 0.75f

class DrawFromBackTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {

        val pageWidth = view.width
        when {
            position < -1 -> { // [-Infinity,-1)
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                view.alpha = 1f + position
                // Cancels the pager's own offset so the page stays put; at -0.5, alpha is 0.5 and
                // scale is 0.875.
                view.translationX = pageWidth * -position
                val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))

                view.scaleX = scale
                view.scaleY = scale

            }
            position > 0.5 && position <= 1 -> { // (0.5,1]
                view.alpha = 0f
                // While invisible, the page is moved back to where it would sit at position 0.
                view.translationX = pageWidth * -position
            }
            position > 0.3 && position <= 0.5 -> { // (0.3,0.5]
                view.alpha = 1f
                view.translationX = pageWidth * position
                view.scaleX = MIN_SCALE
                view.scaleY = MIN_SCALE
            }

            position <= 0.3 -> { // (0,0.3]
                view.alpha = 1f
                view.translationX = pageWidth * position
                val scale = 0.3 - position
                // Growth is capped at 1 - MIN_SCALE: at 0.1 the scale is 0.95, and at 0.02 the cap
                // gives 1.
                view.scaleX = MIN_SCALE + if (scale >= 1 - MIN_SCALE) 1 - MIN_SCALE else scale.toFloat()

                view.scaleY = MIN_SCALE + if (scale >= 1 - MIN_SCALE) 1 - MIN_SCALE else scale.toFloat()
            }

            else -> { // (1,+Infinity]

                view.alpha = 0f
            }
        }
    }
}
