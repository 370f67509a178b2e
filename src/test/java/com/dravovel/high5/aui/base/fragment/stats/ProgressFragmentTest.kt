/*
 * Checks the progress tab's figures, its three tabs, the learning-day calendar and the My Words
 * entry against learned words dated days apart. Each Learned row is inserted while TinyDB.today is
 * set back, so its date drives both the percentages and the calendar marks. progressTab() opens
 * the tab and lets the looper settle, tab() switches tabs and reads the three figures, and
 * markedDays() finds the calendar cells drawn in the primary colour. The last part detaches and
 * reattaches the fragment to check that the figures are rebuilt the same.
 */
package com.dravovel.high5.aui.base.fragment.stats

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.fragment.exercise.mywords.MyWordsListActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.time.Duration
import java.util.Date

class ProgressFragmentTest : AppTest() {

    /** A word learned [daysAgo] days ago with all six stage scores [stars], put in as LessonHelper does. */
    private fun learned(id: String, daysAgo: Int, stars: Int = 0) {
        // Sets TinyDB.today back by whole days of 86,400,000 ms; each later insert takes that
        // date.
        TinyDB.today = Date(System.currentTimeMillis() - daysAgo * 86_400_000L)
        DataRepository(app).insertLearned(
            Learned(id, stars, stars, stars, stars, stars, stars, 0, TinyDB.localeLearn, TinyDB.today, 0, false)
        )
    }

    /**
     * After the learned count shows, another 2 s of looper time lets the remaining figures fill in
     * before they are read.
     */
    private fun progressTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_progress
        idleUntil("learned words") { main.text(R.id.txtLearnedWordsRate).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return main
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun MainActivity.text(id: Int) = window.decorView.text(id)
    /**
     * The order is total words, success and attendance, which matches the expected lists below.
     */
    private fun MainActivity.figures() = listOf(R.id.txtTotalWords, R.id.txtTotalSuccess, R.id.txtAttendanceRate).map { text(it) }

    private fun MainActivity.tab(i: Int): List<String> {
        findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(i)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return figures()
    }

    /** The day cells of the shown month that are marked as learning days. */
    private fun MainActivity.markedDays(): List<String> {
        // A day counts as marked only when its text colour equals colorPrimary; each calendar
        // child is a row of day TextViews.
        val primary = ContextCompat.getColor(this, R.color.colorPrimary)
        return (findViewById<ViewGroup>(R.id.calendar)!!.children.flatMap { (it as ViewGroup).children })
            .map { it as TextView }.filter { it.currentTextColor == primary }.map { it.text.toString() }.toList()
    }

    @Test
    fun progressFiguresTabsAndCalendar() {
        signedInWithContent()
        // Four words over three learning days: w01 and w02 today, w03 three days ago and w04 forty
        // days ago, so the span is 41 days.
        learned("w01", 0, stars = 3)
        learned("w02", 0)
        learned("w03", 3)
        learned("w04", 40)
        val main = progressTab()

        assertEquals("4/18", main.text(R.id.txtLearnedWordsRate))
        // 6*3 points over 4 words: ceil(18*50/9 / 4) = 25; 3 learning days over 41 days: ceil(7.3) = 8.
        assertEquals(listOf("4", "25%", "8%"), main.figures())
        // Tabs 1 and 2 count 3 words, so w04 falls outside both spans; with the existing formula,
        // ceil(18*50/9/3) = ceil(33.3) = 34, and 29% fits two learning days over seven (28.6
        // rounded up).
        assertEquals(listOf("3", "34%", "7%"), main.tab(1))
        assertEquals(listOf("3", "34%", "29%"), main.tab(2))
        // Going back to tab 0 restores the all-time figures.
        assertEquals(listOf("4", "25%", "8%"), main.tab(0))

        val legend = main.findViewById<ViewGroup>(R.id.legendLayout)!!.children.map { (it as TextView).text.toString() }
        // The weekday legend starts on Sunday.
        assertEquals(listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"), legend.toList())

        val today = LocalDate.now()
        // Today appears once even though two words were learned today; distinct() below also keeps
        // a day from being expected twice.
        val days = listOf(today, today.minusDays(3), today.minusDays(40))
        var month = YearMonth.now()
        // Checks the current month and the two before it; each should mark just the listed days
        // falling in that month, and which month holds the day forty days ago depends on today's
        // date.
        repeat(3) {
            // The header is the month name with only its first letter capitalised, then a space
            // and the year.
            assertEquals("${month.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${month.year}", main.text(R.id.txtMonthYear))
            assertEquals(days.filter { YearMonth.from(it) == month }.map { it.dayOfMonth.toString() }.distinct().sorted(), main.markedDays().sorted())
            main.findViewById<View>(R.id.imageViewPreviousMonth)!!.performClick()
            month = month.minusMonths(1)
        }
        // After three previous-month taps the calendar shows three months back, so one next tap
        // shows month.plusMonths(1); only the year part is compared.
        main.findViewById<View>(R.id.imageViewNextMonth)!!.performClick()
        assertEquals(month.plusMonths(1).year.toString(), main.text(R.id.txtMonthYear).substringAfter(' '))

        main.findViewById<View>(R.id.layoutMyWords)!!.performClick()
        // With learned words present, the My Words entry starts MyWordsListActivity.
        assertEquals(MyWordsListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val progress = main.supportFragmentManager.findFragmentById(R.id.container)!!
        // Detaching and reattaching destroys and rebuilds the fragment's view, and the figures and
        // the tab 2 values must come back unchanged.
        main.supportFragmentManager.beginTransaction().detach(progress).commitNow()
        main.supportFragmentManager.beginTransaction().attach(progress).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("4", "25%", "8%"), main.figures())
        assertEquals(listOf("3", "34%", "29%"), main.tab(2))
    }

    @Test
    fun noLearnedWordsShowsZerosAndKeepsMyWordsClosed() {
        signedInWithContent()
        val main = progressTab()
        assertEquals("0/18", main.text(R.id.txtLearnedWordsRate))
        assertEquals(listOf("0", "0%", "0%"), main.figures())
        main.findViewById<View>(R.id.layoutMyWords)!!.performClick()
        // With no learned words, tapping My Words starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
