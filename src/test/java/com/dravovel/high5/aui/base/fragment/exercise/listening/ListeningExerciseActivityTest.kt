/*
 * Robolectric tests of ListeningExerciseActivity, started as a user would start it from the
 * Exercises tab of MainActivity. The @Before setup records every ShadowMediaPlayer in players and
 * gives every source a 60-second length. It also stores three learned words and copies their audio
 * into filesDir/audio. Sounds are then told apart by comparing each player's DataSource with
 * speech() or raw(). Time moves only through idle(ms) or idleUntil on the main looper, so each
 * step of playback, the sleep timer and the notification is checked at a chosen clock. The tests
 * cover word order and the language swap, the background sound menu, pausing from the notification
 * and on audio focus loss, the sleep timer, and freeing players on each loop and on leaving.
 */
package com.dravovel.high5.aui.base.fragment.exercise.listening

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.services.OnClearFromRecentService
import com.dravovel.high5.helper.BackgroundSound
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileDescriptor
import java.time.Duration

class ListeningExerciseActivityTest : AppTest() {
    /**
     * Every player created in a test, in creation order; all access locks the list, because the
     * create listener writes to it.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    private lateinit var screen: ActivityController<ListeningExerciseActivity>

    @Before
    fun learnedWordsWithTheirAudio() {
        // Descriptor sources are keyed by offset alone, so a source built by raw() equals the one
        // the activity built for the same resource from another descriptor.
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        // Every source lasts 60_000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> synchronized(players) { players.add(shadow) } }
        signedInWithContent()
        val repository = DataRepository(app)
        listOf("w01", "w02", "w03").forEach {
            repository.insertLearned(Learned(it, 0, 0, 0, 0, 0, 0, 0, TinyDB.localeLearn, TinyDB.today, 0, false))
        }
        // The audio that DownloadAllActivity fetches for learned words before the exercises open.
        val audio = File(app.filesDir, "audio").apply { mkdirs() }
        // Flattens each voice subfolder into filesDir/audio, where speech() looks up files by
        // name.
        File("stubs/storage/dravovel/voice").listFiles()!!.forEach { dir -> dir.listFiles()!!.forEach { it.copyTo(File(audio, it.name)) } }
    }

    /**
     * Moves the main looper clock forward by ms and runs the tasks that come due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun sources() = synchronized(players) { players.map { it.dataSource } }
    private fun speech(name: String) = DataSource.toDataSource(File(app.filesDir, "audio/$name").absolutePath)
    /**
     * use closes the resource's file descriptor once the DataSource is built.
     */
    private fun raw(id: Int) = app.resources.openRawResourceFd(id).use { DataSource.toDataSource(it.fileDescriptor, it.startOffset, it.length) }

    /** The player that plays [source], if any. */
    private fun playing(source: DataSource) = synchronized(players) { players.lastOrNull { it.dataSource == source && it.state == State.STARTED } }

    private fun ListeningExerciseActivity.notification(): Notification =
        shadowOf(getSystemService(NotificationManager::class.java)).getNotification(1003)

    private fun ListeningExerciseActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Exercises tab, Listening, All words: the activity MainActivity starts. */
    private fun listening(): ListeningExerciseActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_exercises
        // Waits for the exercises fragment to show its content before clicking Listening.
        idleUntil("exercises") { main.findViewById<View>(R.id.layoutMainNested)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.layoutListening)!!.performClick()
        // Gives the click's delayed work time to show the word-choice dialog.
        idle(600)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAllWords).performClick()
        var started: Intent? = null
        // Robolectric does not launch started activities, so the test polls for the started intent
        // and then builds the activity from it below.
        idleUntil("listening start") { started = shadowOf(main).nextStartedActivity; started != null }
        assertEquals(ListeningExerciseActivity::class.java.name, started!!.component!!.className)
        screen = Robolectric.buildActivity(ListeningExerciseActivity::class.java, started).setup()
        return screen.get()
    }

    /** Waits for both sounds of a word; gives them in the order they started. */
    private fun spoken(first: String, second: String): List<DataSource> {
        val both = listOf(speech(first), speech(second))
        idleUntil("both sounds") { sources().containsAll(both) }
        // Filtering sources() keeps creation order, so the result shows which sound of the word
        // started first.
        return sources().filter { it in both }
    }

    @Test
    fun listeningPlaysEachWordInTurnOverTheBackgroundSound() {
        val activity = listening()
        val words = TinyDB.plusWords
        assertEquals(listOf(words[0].wordLearn, words[0].wordMain, "1 / 3"), listOf(R.id.txtLearn, R.id.txtMain, R.id.txtCount).map { activity.text(it) })
        // While the exercise is playing, the notification cannot be swiped away.
        assertTrue(activity.notification().flags and Notification.FLAG_NO_CLEAR != 0)
        idle(0)
        // Background music starts at once, at half volume.
        assertEquals(0.5f, playing(raw(R.raw.piano))!!.leftVolume)

        idle(1000)
        // The first word's learn sound is created before its main sound.
        assertEquals(listOf(speech(words[0].speechLearn), speech(words[0].speechMain)), spoken(words[0].speechLearn, words[0].speechMain))
        idleUntil("learn sound plays") { playing(speech(words[0].speechLearn)) != null }

        idle(3600)
        // Each further idle(3600) brings the next word, as the count confirms.
        assertEquals(listOf(speech(words[1].speechLearn), speech(words[1].speechMain)), spoken(words[1].speechLearn, words[1].speechMain))
        assertEquals("2 / 3", activity.text(R.id.txtCount))

        activity.findViewById<View>(R.id.imageViewChange)!!.performClick()
        // The swap button exchanges the two texts and, from the next word on, plays the main sound
        // first.
        assertEquals(listOf(words[1].wordMain, words[1].wordLearn), listOf(activity.text(R.id.txtLearn), activity.text(R.id.txtMain)))
        idle(3600)
        assertEquals(listOf(speech(words[2].speechMain), speech(words[2].speechLearn)), spoken(words[2].speechMain, words[2].speechLearn))
        assertEquals("3 / 3", activity.text(R.id.txtCount))
        idle(3600)
        // After the third of three words, the count wraps back to the first.
        assertEquals("1 / 3", activity.text(R.id.txtCount))
    }

    @Test
    fun backgroundMenuNotificationToggleAndAudioFocus() {
        val activity = listening()
        idle(0)
        activity.findViewById<View>(R.id.backgroundSoundLayout)!!.performClick()
        var menu = ShadowDialog.getLatestDialog()
        val seekBar = menu.findViewById<SeekBar>(R.id.seekBar)
        // The seek bar's 50 matches the 0.5 volume, and setting it to 20 changes the playing music
        // to 0.2 at once.
        assertEquals(50, seekBar.progress)
        seekBar.progress = 20
        assertEquals(0.2f, playing(raw(R.raw.piano))!!.leftVolume)
        menu.findViewById<RadioButton>(R.id.radioBtnRain).performClick()
        idle(0)
        // Choosing a sound closes the menu, stores the sound by enum name and swaps the player
        // while keeping the same volume.
        assertFalse(menu.isShowing)
        assertEquals(listOf("Rain", BackgroundSound.RAIN.name), listOf(activity.text(R.id.txtBackgroundSound), TinyDB.backgroundSound))
        assertEquals(0.2f, playing(raw(R.raw.rain))!!.leftVolume)
        assertEquals(null, playing(raw(R.raw.piano)))

        // The notification's button reaches the screen through NotificationActionService.
        activity.notification().actions[0].actionIntent.send()
        idle(0)
        assertFalse(activity.isPlaying)
        assertEquals(null, playing(raw(R.raw.rain)))
        // Once paused, the notification becomes clearable.
        assertEquals(0, activity.notification().flags and Notification.FLAG_NO_CLEAR)
        val heard = sources().size
        idle(8000)
        // No player is created during eight seconds of pause.
        assertEquals(heard, sources().size)

        // A choice made while paused is kept for the next play.
        activity.findViewById<View>(R.id.backgroundSoundLayout)!!.performClick()
        menu = ShadowDialog.getLatestDialog()
        menu.findViewById<RadioButton>(R.id.radioBtnBirds).performClick()
        // Choosing a sound while paused creates no player for it.
        assertFalse(sources().contains(raw(R.raw.birds)))
        activity.notification().actions[0].actionIntent.send()
        idle(0)
        assertTrue(activity.isPlaying)
        assertNotEquals(null, playing(raw(R.raw.birds)))

        // Losing audio focus pauses; regaining it resumes only a pause that the loss made.
        val focus = shadowOf(activity.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(activity.isPlaying)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(activity.isPlaying)
        activity.findViewById<View>(R.id.btnPlayPause)!!.performClick()
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertFalse(activity.isPlaying)
    }

    @Test
    fun sleepTimerCountsOnlyWhilePlayingAndTheNotificationGoesWithTheTask() {
        val activity = listening()
        activity.findViewById<View>(R.id.btnTime)!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(dialog).view as FrameLayout).getChildAt(0) as NumberPicker).value = 1
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
        assertEquals("05:00", activity.text(R.id.txtTimer))
        idle(120_000)
        activity.findViewById<View>(R.id.btnPlayPause)!!.performClick()
        idle(600_000)
        // Two minutes of play leave 03:00, and ten paused minutes leave it unchanged.
        assertEquals("03:00", activity.text(R.id.txtTimer))
        activity.findViewById<View>(R.id.btnPlayPause)!!.performClick()
        idle(175_000)
        // 300 s minus 120 s leaves 180 s, so play goes on at 175 s and has stopped 10 s later,
        // which also clears the timer text.
        assertTrue(activity.isPlaying)
        idle(10_000)
        assertFalse(activity.isPlaying)
        assertEquals("", activity.text(R.id.txtTimer))

        // The activity starts OnClearFromRecentService; removing the task cancels the
        // notification, and the service stops itself.
        assertEquals(OnClearFromRecentService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        val service = Robolectric.buildService(OnClearFromRecentService::class.java).create().get()
        service.onTaskRemoved(null)
        assertEquals(null, shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(1003))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun eachLoopFreesThePlayerAndDescriptorItEndsAndLeavingEndsTheSleepTimer() {
        val fds = mutableListOf<FileDescriptor>()
        // Also records every descriptor that a source is built from, so the test can check later
        // that each one was closed.
        DataSource.setFileDescriptorTransform { fd, offset -> synchronized(fds) { fds.add(fd) }; "raw@$offset" }
        val activity = listening()
        activity.findViewById<View>(R.id.btnTime)!!.performClick()
        // Starts the sleep timer with the picker's initial value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
        val first = playing(raw(R.raw.piano))!!
        // This runs past the reported 60_000 ms length, so the first loop of the background music
        // has ended.
        idle(61_000)
        screen.pause().stop().destroy()
        idle(1_800_000)
        // The first player has reached END, no recorded descriptor is still valid, and no
        // notification remains.
        assertEquals(listOf(State.END, 0, null), listOf(first.state, synchronized(fds) { fds.count { it.valid() } },
            shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(1003)))
    }
}
