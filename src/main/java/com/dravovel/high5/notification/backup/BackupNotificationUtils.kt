/*
 * Schedules and cancels the daily repeating alarm that fires BackupAlarmReceiver. Both methods
 * build the same broadcast PendingIntent: request code 1 on an explicit Intent. This lets
 * cancelNotification match and remove what setNotification registered.
 */
package com.dravovel.high5.notification.backup

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

class BackupNotificationUtils {

    fun cancelNotification(activity: Activity) {
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val notificationIntent = Intent(activity.applicationContext, BackupAlarmReceiver::class.java)
        // Cancel works only if this PendingIntent equals the scheduled one, meaning the same
        // receiver class and request code; extras do not count.
        val broadcast: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getBroadcast(activity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getBroadcast(activity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.cancel(broadcast)
    }

    fun setNotification(timeInMilliSeconds: Long, context: Context) {

        // Zero or negative times schedule nothing and give no error.
        if (timeInMilliSeconds > 0) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val notificationIntent = Intent(context.applicationContext, BackupAlarmReceiver::class.java)
            var requestCode = 1

            val broadcast: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            else PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // RTC_WAKEUP wakes the device at the wall-clock time. Inexact repeating lets the
            // system shift each daily firing. Alarms are cleared on reboot, which BootReceiver
            // handles.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                timeInMilliSeconds,
                AlarmManager.INTERVAL_DAY,
                broadcast
            )
        }
    }
}
