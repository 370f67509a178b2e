package com.dravovel.high5.notification.daily

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dravovel.high5.notification.NotificationService

/**
 * Hands the daily alarm to NotificationService, which posts the reminder.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationService.enqueueWork(context, intent)
    }
}
