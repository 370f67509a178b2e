/*
 * Robolectric tests for the daily and backup reminders set from the settings screen. Clicking a
 * reminder layout flips its TinyDB flag and sets or cancels a daily repeating alarm. Firing the
 * alarm makes its receiver schedule a job, whose service posts a notification that opens
 * StartScreenActivity. A boot broadcast re-arms both alarms from the stored flags and time. The
 * helpers gather alarms from every AlarmManager in play, key them by receiver class, and run the
 * job's onHandleWork directly.
 */
package com.dravovel.high5.notification

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.TimePickerDialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.StartScreenActivity
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.fragment.openSettings
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.revenuecat.PaidPurchases
import com.dravovel.high5.notification.backup.BackupAlarmReceiver
import com.dravovel.high5.notification.backup.BackupNotificationService
import com.dravovel.high5.notification.daily.AlarmReceiver
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class RemindersTest : AppTest() {

    /** A device has one AlarmManager; Robolectric gives the activity that sets the reminders its own, and the boot receiver the application's. */
    private fun alarms(main: Activity) = listOf(app, main).map { it.getSystemService(AlarmManager::class.java) }.distinct()
        .flatMap { shadowOf(it).scheduledAlarms }

    /** The next [hour]:[minute] from now, as the reminders count it. */
    private fun next(hour: Int, minute: Int) = Calendar.getInstance().apply {
        // The current time is captured before the fields are overwritten. If the target has
        // already passed today it moves to tomorrow: at 10:00, next(8, 45) gives tomorrow 08:45,
        // while a target equal to now stays today.
        val now = timeInMillis
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        if (timeInMillis < now) add(Calendar.DATE, 1)
    }.timeInMillis

    /** Receiver of each alarm set, to the minute of its first time. */
    private fun scheduled(main: Activity) = alarms(main).associate {
        // Every alarm must repeat daily, and this is checked while the map is built.
        assertEquals(AlarmManager.INTERVAL_DAY, it.intervalMs)
        // Integer division truncates the trigger to the whole minute, so 08:45:12 becomes 08:45:00
        // and compares equal to next().
        shadowOf(it.operation).savedIntent.component!!.className to it.triggerAtMs / 60_000 * 60_000
    }

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        // Idling the main looper runs the work the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fires the alarm of [receiver], then runs the work its receiver enqueued; returns the notification posted. */
    private fun fire(main: Activity, receiver: Class<*>, service: Class<out Service>, jobId: Int, notificationId: Int): Notification {
        // Sending the PendingIntent of the alarm aimed at receiver stands in for the alarm going
        // off.
        alarms(main).first { shadowOf(it.operation).savedIntent.component!!.className == receiver.name }.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver must have scheduled jobId; if it has not, the !! fails the test.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(jobId)
        assertEquals(service.name, job!!.service.className)
        val running = Robolectric.buildService(service).create().get()
        // onHandleWork is reached through getDeclaredMethod with accessibility forced, and is
        // called with an empty Intent.
        service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(running, Intent())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(notificationId)
        assertEquals(StartScreenActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        return notification
    }

    @Test
    fun dailyReminderOnOffAndItsTime() {
        val main = openSettings()
        // By default the daily reminder is on at 08:45.
        assertEquals(mapOf(AlarmReceiver::class.java.name to next(8, 45)), scheduled(main))
        assertTrue(TinyDB.notificationActive)

        click(main, R.id.notificationLayout)
        assertFalse(TinyDB.notificationActive)
        assertTrue(scheduled(main).isEmpty())

        click(main, R.id.notificationLayout)
        // Cancelling the time picker must leave the reminder off.
        ShadowDialog.getLatestDialog().cancel()
        assertFalse(TinyDB.notificationActive)
        click(main, R.id.notificationLayout)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(TinyDB.notificationActive)
        // The stored time, truncated to the minute, must equal the next 09:30.
        assertEquals(next(9, 30), TinyDB.notificationTime.timeInMillis / 60_000 * 60_000)
        assertEquals(mapOf(AlarmReceiver::class.java.name to next(9, 30)), scheduled(main))

        val notification = fire(main, AlarmReceiver::class.java, NotificationService::class.java, 1, 1000)
        assertEquals(app.getString(R.string.hello), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun backupReminderForAnEntitlementAndBothAfterReboot() {
        TinyDB.notificationShowCaseShowed = true
        // The backup layout stays hidden without an entitlement. Settings is opened again after
        // PaidPurchases is installed so that the layout shows.
        assertEquals(View.GONE, openSettings().findViewById<View>(R.id.backupNotificationLayout).visibility)
        Purchases.sharedInstance = PaidPurchases()
        val main = openSettings()
        click(main, R.id.backupNotificationLayout)
        assertTrue(TinyDB.backupNotificationActive)
        assertEquals(mapOf(BackupAlarmReceiver::class.java.name to next(12, 0)), scheduled(main))
        val notification = fire(main, BackupAlarmReceiver::class.java, BackupNotificationService::class.java, 2, 1001)
        assertEquals(app.getString(R.string.backup_title), notification.extras.getString(Notification.EXTRA_TITLE))
        click(main, R.id.backupNotificationLayout)
        assertFalse(TinyDB.backupNotificationActive)
        assertTrue(scheduled(main).isEmpty())

        TinyDB.backupNotificationActive = true
        TinyDB.notificationActive = true
        // The stored time lies on a past day, yet after boot the alarm is expected at the next
        // 21:15 from now, so only its hour and minute count.
        TinyDB.notificationTime = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 3, 21, 15) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(AlarmReceiver::class.java.name to next(21, 15), BackupAlarmReceiver::class.java.name to next(12, 0)), scheduled(main))
    }
}
