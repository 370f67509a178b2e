/*
 * Opens ChangeWordLimitActivity from the settings screen's daily limit row and checks that a pick
 * is stored only when Okay is pressed.
 */
package com.dravovel.high5.aui.base.fragment

import android.view.View
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ChangeWordLimitActivityTest : AppTest() {

    @Test
    fun limitIsStoredOnlyOnOkay() {
        val main = openSettings()
        main.findViewById<View>(R.id.dailyWordLimitLayout).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Each call builds a new screen from the same intent, so it shows what TinyDB holds at
        // that moment.
        fun screen() = Robolectric.buildActivity(ChangeWordLimitActivity::class.java, intent).setup().get()

        val first = screen()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.imgChecked1).visibility)
        first.findViewById<View>(R.id.wordLimit15).performClick()
        first.findViewById<View>(R.id.btnBack).performClick()
        // Picking 15 and then Back leaves the stored limit at 1, the value the first item marks as
        // checked.
        assertEquals(1, TinyDB.wordLimit)

        val second = screen()
        second.findViewById<View>(R.id.wordLimit15).performClick()
        second.findViewById<View>(R.id.wordLimit10).performClick()
        second.findViewById<View>(R.id.btnOkay).performClick()
        // The last pick counts: 15 then 10 stores 2, and a new screen checks the second item.
        assertEquals(2, TinyDB.wordLimit)
        assertTrue(second.isFinishing)
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.imgChecked2).visibility)
    }
}
