/*
 * Checks DownloadAllActivity, which writes sound files for the learned words into filesDir/audio
 * before opening MainActivity. Here that means one file under ar_EG, the locale of the Learned
 * rows, and one under en_US for each word. MainActivity also opens when a sound cannot be fetched.
 */
package com.dravovel.high5.aui.base

import android.app.Activity
import android.widget.ProgressBar
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.StartScreenActivity
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.Learned
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

class AudioDownloadTest : AppTest() {

    private fun openFromLauncher(): Activity {
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        return Robolectric.buildActivity(DownloadAllActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * Class of the next started activity, or null when none was started.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun savesEachLearnedWordsSoundsThenOpensMain() {
        signedInWithContent("en_US")
        val none = openFromLauncher()
        // With no learned words, MainActivity starts during setup, before any idling.
        assertEquals(MainActivity::class.java.name, opened(none))

        listOf("w01", "w02").forEach {
            app.dataRepository.insertLearned(Learned(it, 0, 0, 0, 0, 0, 0, 0, "ar_EG", Date(), 0, false))
        }
        val audio = File(app.filesDir, "audio").apply { mkdirs() }
        // A file already present keeps its content and still counts: the bar ends at 4 of 4 with
        // only three files fetched.
        File(audio, "ar_EG_w01.wav").writeText("kept")
        val activity = openFromLauncher()
        idleUntil("main screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, opened(activity))
        val progress = activity.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(4 to 4, progress.progress to progress.max)
        assertEquals("kept", File(audio, "ar_EG_w01.wav").readText())
        listOf("en_US/en_US_w01.wav", "ar_EG/ar_EG_w02.wav", "en_US/en_US_w02.wav").forEach {
            // Each fetched file must equal, byte for byte, the file at the same locale path under
            // stubs/storage/dravovel/voice.
            assertArrayEquals(File("stubs/storage/dravovel/voice/$it").readBytes(), File(audio, it.substringAfter('/')).readBytes())
        }
        assertEquals(4, audio.list()!!.size)
    }

    @Test
    fun aSoundThatCanNotBeHadStillLetsTheMainScreenOpen() {
        signedInWithContent("en_US")
        app.dataRepository.insertLearned(Learned("w01", 0, 0, 0, 0, 0, 0, 0, "ar_EG", Date(), 0, false))
        // Points the en_US sound of w01 at gone.wav, which cannot be had; MainActivity still opens
        // and nothing named gone.wav is written.
        app.dataRepository.insertAllTogether(listOf(AllWords("w01", "en_US", "one", "gone.wav", 1)))
        // Built without the launcher's intent, unlike openFromLauncher.
        val activity = Robolectric.buildActivity(DownloadAllActivity::class.java).setup().get()
        idleUntil("main screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, opened(activity))
        assertFalse(File(app.filesDir, "audio/gone.wav").exists())
    }
}
