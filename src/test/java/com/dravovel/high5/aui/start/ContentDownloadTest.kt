/*
 * Robolectric tests for the content update that the launcher opens. StartScreenActivity hands off
 * to UpdateCheckActivity; on Wi-Fi this replaces the old main words and media and the downloaded
 * locales in the Room database, then starts DownloadAllActivity and finishes. Without network it
 * toasts and stays. The third test runs app.checkUpdates twice, with AllWords emptied in between.
 * All assertions read the database through rows().
 */
package com.dravovel.high5.aui.start

import android.app.Activity
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.StartScreenActivity
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.AppDatabase
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.MainWords
import com.dravovel.high5.room.entity.Media
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ContentDownloadTest : AppTest() {

    /**
     * Anonymous sign-in and the main locale are set before the launcher starts. The update screen
     * is then built from the intent the launcher started, so the test follows the launcher's own
     * routing.
     */
    private fun openFromLauncher(): Activity {
        FirebaseAuth.getInstance().signInAnonymously()
        TinyDB.localeMain = "en_US"
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        return Robolectric.buildActivity(UpdateCheckActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * Runs raw SQL and collects column 0 of every row as a string, so counts come back as text,
     * e.g. "18". The use block closes the cursor.
     */
    private fun rows(sql: String): List<String> =
        AppDatabase.get(app).openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun downloadReplacesContentAndOpensAudioDownload() {
        network(wifi = true)
        // Rows under wid "old" and two extra locales let the test tell replaced data from kept
        // data.
        app.dataRepository.insertAllMainWords(listOf(MainWords("old", "1", "basics", "1")))
        app.dataRepository.insertAllMediaTogether(listOf(Media("old", "old.jpg")))
        app.dataRepository.insertAllTogether(listOf(
            AllWords("old", "ar_EG", "x", "x.wav", 1), AllWords("old", "tr_TR", "y", "y.wav", 1)))
        val activity = openFromLauncher()

        // Peeking leaves the started intent queued, so the next line can still take it.
        idleUntil("audio download screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(DownloadAllActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(TinyDB.updated)
        assertEquals("18", rows("SELECT COUNT(*) FROM MainWords WHERE wid <> 'old'").single())
        assertEquals(listOf<String>(), rows("SELECT wid FROM MainWords WHERE wid = 'old' UNION SELECT wid FROM Media WHERE wid = 'old'"))
        // tr_TR keeps its single seeded row, so only the locales that were downloaded are
        // replaced.
        assertEquals(listOf("ar_EG:18", "en_US:18", "tr_TR:1"), rows("SELECT locale || ':' || COUNT(*) FROM AllWords GROUP BY locale ORDER BY locale"))
        assertEquals(listOf("all"), rows("SELECT localeLearn FROM UpdateCheck"))
    }

    @Test
    fun noNetworkToastsAndStays() {
        network(wifi = false)
        val activity = openFromLauncher()

        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertFalse(TinyDB.updated)
    }

    @Test
    fun aFailedDownloadIsNotCountedInTheNextCheck() {
        network(wifi = true)
        app.checkUpdates("first", TinyDB.localeLearn, "xx_XX")
        // UNION ALL keeps one count per table even when two counts are equal, where UNION would
        // merge them.
        val sets = "SELECT COUNT(*) FROM MainWords UNION ALL SELECT COUNT(*) FROM Media UNION ALL SELECT COUNT(*) FROM AllWords"
        idleUntil("three data sets") { rows(sets).none { it == "0" } }
        // The sleep gives the first check time to finish after its tables fill and before AllWords
        // is emptied.
        Thread.sleep(500)
        AppDatabase.get(app).openHelper.writableDatabase.execSQL("DELETE FROM AllWords")
        app.checkUpdates("second", TinyDB.localeLearn, "xx_XX")
        idleUntil("three data sets again") { rows(sets).none { it == "0" } }
        Thread.sleep(1000)
        // After the second check, UpdateCheck must hold no rows at all.
        assertEquals(listOf<String>(), rows("SELECT time FROM UpdateCheck"))
    }
}
