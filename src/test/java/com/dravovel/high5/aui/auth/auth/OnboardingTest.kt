/*
 * Walks AuthActivity's onboarding pager as opened by the launcher's intent, tapping rows and
 * buttons and moving the main looper clock on after each tap so delayed work runs. The first test
 * passes all five pages, then checks what TinyDB stores, the anonymous sign-in, the daily alarm
 * and the switch to UpdateCheckActivity. The second shows that Next waits for a language and the
 * final step waits for a network; the third tears the screen down early.
 */
package com.dravovel.high5.aui.auth.auth

import android.app.AlarmManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.dravovel.high5.adapter.LanguageAdapter
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.StartScreenActivity
import com.dravovel.high5.aui.start.UpdateCheckActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.appInfoList
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

class OnboardingTest : AppTest() {

    private lateinit var activity: AuthActivity
    private val pager get() = activity.findViewById<ViewPager2>(R.id.authViewPager)
    private val next get() = activity.findViewById<View>(R.id.btnNext)

    private fun startFromLauncher() {
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // The launcher's started intent is passed on, so AuthActivity runs with whatever the
        // launcher put in it.
        activity = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The root view of the page the pager shows. */
    private fun page(): View = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()

    private fun rows(): RecyclerView = page().findViewById(R.id.recycler_view)

    private fun tapRow(position: Int) {
        rows().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun tapNext() {
        next.performClick()
        settle()
    }

    @Test
    fun onboardingStoresChoicesSignsInAndOpensUpdateCheck() {
        network(wifi = true)
        startFromLauncher()

        val expected = appInfoList.filter { it.countryCode != "ar_EG" }.map { it.language }
        assertEquals(expected, (rows().adapter as LanguageAdapter).data)
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnBack).visibility)
        val progress = activity.findViewById<LinearProgressIndicator>(R.id.progressBar)
        // Progress is currentItem plus one, out of 5: page 0 shows 1 of 5, and page 4 shows 5 of 5
        // further down.
        assertEquals(1 to 5, progress.progress to progress.max)

        tapRow(2)
        tapNext()
        assertEquals(1, pager.currentItem)
        page().findViewById<View>(R.id.levelAdvance).performClick()
        tapNext()
        tapRow(0)
        tapNext()
        page().findViewById<View>(R.id.wordLimit10).performClick()
        // Going back from the word-limit page to page 2 keeps the 10 choice made there, so
        // wordLimit still ends as 2.
        activity.findViewById<View>(R.id.btnBack).performClick()
        settle()
        assertEquals(2, pager.currentItem)
        tapNext()
        tapNext()
        assertEquals(4 to 5, pager.currentItem to progress.progress)
        // On page 4 Next becomes the ready button that ends onboarding instead of paging.
        assertEquals(activity.getString(R.string.i_am_ready), (next as TextView).text)
        val picker = page().findViewById<NumberPicker>(R.id.numberPicker)
        // Only the listener is called, with old value 10 and new value 7, and the picker's own
        // value is left alone, so the stored hour of 7 comes from the listener's new value.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 10, 7)
        tapNext()

        // Each stored value traces to a tap: es_ES to row 2 of the language list, level 3 to
        // levelAdvance, the seven categories to row 0 of page 2, limit 2 to wordLimit10 and hour 7
        // to the picker.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals("es_ES", TinyDB.localeMain)
        assertEquals("3", TinyDB.level)
        assertEquals(setOf("food", "animals", "family", "home", "travel", "work", "nature"), TinyDB.getCategories(app).toSet())
        assertEquals(2, TinyDB.wordLimit)
        assertEquals(7, TinyDB.notificationTime[Calendar.HOUR_OF_DAY])
        assertTrue(TinyDB.notificationActive)
        assertTrue(System.currentTimeMillis() - TinyDB.getCreatedDate() < 60_000)
        assertTrue(System.currentTimeMillis() - TinyDB.today.time < 60_000)
        // The reminder is a repeating alarm set for the stored notification time, once a day.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(TinyDB.notificationTime.timeInMillis, alarm.triggerAtTime)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateCheckActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "en-rAU")
    fun nextWaitsForALanguageAndReadyWaitsForTheNetwork() {
        network(wifi = false)
        startFromLauncher()
        // Under en-rAU, Next starts GONE, while with the default qualifiers of the first test it
        // starts VISIBLE with a language already chosen.
        assertEquals(View.GONE, next.visibility)
        tapRow(0)
        assertEquals(View.VISIBLE, next.visibility)
        repeat(4) { tapNext() }
        tapNext()

        // Without a network the ready tap only shows a toast: no user, no started activity, not
        // finishing, and the pager stays on page 4.
        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertEquals(4, pager.currentItem)

        // A network lost before its capabilities are read counts as none.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        tapNext()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun leavingWithinHalfASecondOfThePreselectedLanguageIsQuiet() {
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        activity = controller.get()
        // Only 100 ms pass, less than the 600 ms that settle uses, yet the language list is
        // already shown and en_US is already stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, rows().visibility)
        assertEquals("en_US", TinyDB.localeMain)
        // Destroying the activity and then running 600 ms of its pending work must end without an
        // exception.
        controller.pause().stop().destroy()
        settle()
    }
}
