/*
 * Schedules a roughly daily, device-waking broadcast to AlarmReceiver and cancels it, both through
 * a PendingIntent built the same way, so cancel matches what was set.
 */
package com.dravovel.high5.notification.daily

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Schedules and cancels the repeating daily reminder broadcast.
 */
class NotificationUtils {

    fun cancelNotification(activity: Activity) {
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(broadcast(activity))
    }

    fun setNotification(timeInMilliSeconds: Long, context: Context) {
        if (timeInMilliSeconds > 0) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Starts at the given wall-clock time and repeats about once a day; a new call
            // replaces the alarm for the same PendingIntent, and zero or negative times are
            // ignored.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, AlarmManager.INTERVAL_DAY, broadcast(context))
        }
    }

    private fun broadcast(context: Context): PendingIntent {
        val notificationIntent = Intent(context.applicationContext, AlarmReceiver::class.java)
        // FLAG_IMMUTABLE exists from API 23.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, 0, notificationIntent, flags)
    }
}
