/*
 * Checks where the launcher sends the user as state builds up, with a fresh StartScreenActivity
 * for each launch.
 */
package com.dravovel.high5.aui.auth

import com.dravovel.high5.AppTest
import com.dravovel.high5.aui.auth.auth.AuthActivity
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.aui.start.UpdateCheckActivity
import com.dravovel.high5.helper.TinyDB
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartScreenActivityTest : AppTest() {

    /**
     * Returns the class of the activity the launcher started and whether the launcher is
     * finishing; the !! fails the test when nothing was started.
     */
    private fun launch(): Pair<String, Boolean> {
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        return shadowOf(activity).nextStartedActivity.component!!.className to activity.isFinishing
    }

    @Test
    fun launcherRoutesByUserAndContent() {
        assertEquals(AuthActivity::class.java.name to true, launch())

        // Sign-in and TinyDB.updated both carry over, so the third launch has a user and updated
        // content.
        FirebaseAuth.getInstance().signInAnonymously()
        assertEquals(UpdateCheckActivity::class.java.name to true, launch())

        TinyDB.updated = true
        assertEquals(DownloadAllActivity::class.java.name to true, launch())
    }
}
