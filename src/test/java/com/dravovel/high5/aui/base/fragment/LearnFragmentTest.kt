/*
 * Robolectric tests of the Learn tab in MainActivity, judged by which of its panels is visible.
 * learnTabOnANewDay backdates the stored day with its words and repeat used up, so a new
 * MainActivity opens on the day-finished panel, and newDay presses that panel's button once. The
 * tests check what the press resets and advances, how trialPeriod counts down with and without a
 * subscription, and that a view rebuilt on the same fragment shows its panel again.
 */
package com.dravovel.high5.aui.base.fragment

import android.view.View
import android.widget.TextView
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.revenuecat.PaidPurchases
import com.revenuecat.purchases.Purchases
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LearnFragmentTest : AppTest() {

    /**
     * shown() expects exactly one of these panels to be visible at a time.
     */
    private val learnLayouts = listOf(
        R.id.layoutSystematicRepeat, R.id.layoutChooseWords, R.id.layoutLearnWords,
        R.id.layoutDayFinished, R.id.layoutPremium, R.id.layoutPremiumInfo,
    )

    /** Yesterday's lessons all taken: the Learn tab of a new MainActivity offers the new day. */
    private fun learnTabOnANewDay(): MainActivity {
        TinyDB.today = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        TinyDB.takenWordCount = TinyDB.wordLimit
        TinyDB.systematicRepeatDone = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("day finished") { main.shown() == R.id.layoutDayFinished }
        return main
    }

    /**
     * singleOrNull gives null when no panel or more than one is visible, so a wait on a panel id
     * also fails when panels overlap.
     */
    private fun MainActivity.shown() = learnLayouts.singleOrNull { findViewById<View>(it).visibility == View.VISIBLE }

    private fun MainActivity.newDay() {
        val button = findViewById<View>(R.id.buttonNewDay)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertFalse(button.isClickable)
    }

    @Test
    fun newDayResetsTheDayAndCountsTheTrialDown() {
        signedInWithContent()
        val course = TinyDB.courseNumber
        val main = learnTabOnANewDay()
        main.newDay()
        assertEquals(0, TinyDB.takenWordCount)
        assertFalse(TinyDB.systematicRepeatDone)
        assertEquals(course + 1, TinyDB.courseNumber)
        // Only the day of the year is compared, so the time of day that newDay stored does not
        // matter.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
            Calendar.getInstance().apply { time = TinyDB.today }.get(Calendar.DAY_OF_YEAR))
        assertEquals(2, TinyDB.trialPeriod)
        // After this new day the premium info panel shows, and its text starts with the remaining
        // trial count, 2 here.
        assertEquals(R.id.layoutPremiumInfo, main.shown())
        assertTrue(main.findViewById<TextView>(R.id.txtDescriptionPI).text.startsWith("2 "))

        main.findViewById<View>(R.id.buttonContinueTrial).performClick()
        idleUntil("words to choose") { main.shown() == R.id.layoutChooseWords }
    }

    @Test
    fun trialAtZeroLeavesOnlyThePremiumPanelToUnpaidUsers() {
        signedInWithContent()
        TinyDB.trialPeriod = 1
        // The instance in place is kept so the unpaid case below can put it back.
        val unpaid = Purchases.sharedInstance
        Purchases.sharedInstance = PaidPurchases()
        learnTabOnANewDay().apply {
            newDay()
            idleUntil("words to choose") { shown() == R.id.layoutChooseWords }
        }
        // As a subscriber, the new day leaves trialPeriod at 1.
        assertEquals(1, TinyDB.trialPeriod)

        Purchases.sharedInstance = unpaid
        learnTabOnANewDay().newDay()
        assertEquals(0, TinyDB.trialPeriod)

        // A fresh launch with trialPeriod at 0 and no subscription shows only the premium panel.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("premium panel") { main.shown() == R.id.layoutPremium }
    }

    @Test
    fun aViewMadeAgainOnTheSameFragmentShowsItsLayout() {
        signedInWithContent()
        TinyDB.systematicRepeatDone = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("words to choose") { main.shown() == R.id.layoutChooseWords }
        val learn = main.supportFragmentManager.findFragmentById(R.id.container)!!
        // Detach then attach destroys and recreates the view on the same fragment instance, and
        // commitNow runs each step before the next line.
        main.supportFragmentManager.beginTransaction().detach(learn).commitNow()
        main.supportFragmentManager.beginTransaction().attach(learn).commitNow()
        idleUntil("words to choose again") { main.shown() == R.id.layoutChooseWords }
    }
}
