/*
 * Tests MainActivity's bottom navigation, its rating dialog with the feedback form that follows a
 * low rating, and the update and review flows it asks of PlayStore. start() builds a fresh
 * MainActivity each time, so the TinyDB fields set just before each call decide which prompt
 * shows.
 */
package com.dravovel.high5.aui.base

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.dravovel.high5.helper.TinyDB
import java.io.File
import java.time.Duration
import java.util.Calendar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.dravovel.high5.AppTest
import com.dravovel.high5.PlayStore
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.ExercisesFragment
import com.dravovel.high5.aui.base.fragment.LearnFragment
import com.dravovel.high5.aui.base.fragment.SettingsFragment
import com.dravovel.high5.aui.base.fragment.stats.ProgressFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    @Test
    fun bottomNavigationSwitchesTabsAndBackCloses() {
        signedInWithContent()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each call reads the fragment that is in the container at that moment.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(shown() is LearnFragment)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        listOf(
            R.id.navigation_exercises to ExercisesFragment::class.java,
            R.id.navigation_progress to ProgressFragment::class.java,
            R.id.navigation_settings to SettingsFragment::class.java,
            R.id.navigation_learn to LearnFragment::class.java,
        ).forEach { (item, type) ->
            nav.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(type.isInstance(shown()))
        }
        // One back press after the round of tabs finishes the activity, so tab switches leave
        // nothing to pop.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** The day's course lessons are taken: MainActivity may ask for a rating 500 ms after it starts. */
    private fun start(): Pair<MainActivity, Dialog?> {
        val before = ShadowDialog.getLatestDialog()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The dialog is compared by identity with the one seen before, so a dialog left over from
        // an earlier start counts as none.
        return main to ShadowDialog.getLatestDialog().takeIf { it !== before }
    }

    /**
     * Stars one to five in order, so index 2 is the third star.
     */
    private fun Dialog.stars() = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)
        .map { findViewById<ImageButton>(it) }

    private fun Dialog.rate() = findViewById<Button>(R.id.btnRate).performClick()

    @Test
    fun ratingLowSendsFeedbackAndHighOpensTheStore() {
        signedInWithContent()
        TinyDB.fromCourse = true
        // With fromCourse set and the limit reached, the first start shows the rating dialog.
        TinyDB.takenWordCount = TinyDB.wordLimit
        val rate = start().second!!
        rate.rate()
        // Pressing Rate with no star chosen leaves the dialog open and nothing rated.
        assertTrue(rate.isShowing)
        assertFalse(TinyDB.rated)
        rate.stars()[2].performClick()
        val on = R.drawable.ic_star_single_on
        val off = R.drawable.ic_star_single_off
        // Picking star three lights stars one to three; the ids compared are the resources each
        // drawable was created from.
        assertEquals(listOf(on, on, on, off, off), rate.stars().map { shadowOf(it.drawable).createdFromResId })
        rate.rate()
        assertFalse(rate.isShowing)
        // Three stars close the dialog, store 3 and open the feedback form rather than the store.
        assertEquals(3, TinyDB.userStar)

        val feedback = ShadowDialog.getLatestDialog()
        val message = feedback.findViewById<EditText>(R.id.txtMessage)
        val send = feedback.findViewById<Button>(R.id.btnReport)
        message.setText("too short")
        send.performClick()
        // A short message gets an error and is not stored: single() below finds only one stored
        // document.
        assertNotNull(message.error)
        message.setText("The words come too fast for me")
        send.performClick()
        idleUntil("feedback stored") { !feedback.isShowing }
        assertEquals(app.getString(R.string.feedback_send), ShadowToast.getTextOfLatestToast())
        // Feedback is stored in filesDir/firestore.json, keyed by document path under
        // rate_feedback/<appBackupName>/users/.
        val stored = JSONObject(File(app.filesDir, "firestore.json").readText())
        val path = stored.keys().asSequence().single()
        assertTrue(path.startsWith("rate_feedback/${TinyDB.appBackupName}/users/"))
        assertEquals("The words come too fast for me", stored.getJSONObject(path).getString("message"))

        TinyDB.rated = false
        assertNull(start().second)
        // With rated cleared, the next start asks nothing; moving notificationToday back a day
        // makes the following start ask again.
        TinyDB.notificationToday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        val (main, high) = start()
        high!!.stars()[4].performClick()
        high.rate()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Five stars open the store as an ACTION_VIEW intent on TinyDB.playStoreUrl and store 5.
        assertEquals(TinyDB.playStoreUrl, store.dataString)
        assertEquals(5, TinyDB.userStar)

        // Rated: the next start asks no more.
        assertNull(start().second)
    }

    @Test
    fun playShowsTheImmediateUpdateWhenOneIsAvailableAndTheReviewOnceRatedWellOrWithoutStars() {
        signedInWithContent()
        // PlayStore.of(app) gives the object whose update and review state each start below
        // changes.
        val play = PlayStore.of(app)
        start()
        assertFalse(play.updates.isImmediateFlowVisible)
        assertEquals(0, play.reviewsLaunched)
        // After setUpdateAvailable(2), the next start shows the immediate update flow.
        play.updates.setUpdateAvailable(2)
        start()
        assertTrue(play.updates.isImmediateFlowVisible)

        TinyDB.rated = true
        // Each pair is a star count and the total of reviews launched so far: 3 stars launch none,
        // no stars launch one, and 4 stars launch one more, making 2.
        listOf(3 to 0, 0 to 1, 4 to 2).forEach { (stars, reviews) ->
            TinyDB.userStar = stars
            start()
            assertEquals(reviews, play.reviewsLaunched)
        }
    }
}
