/*
 * After boot, re-arms the daily reminder and the daily backup reminder when their TinyDB flags are
 * set. Each is set to the next occurrence of its time of day. The epoch-millisecond start is
 * handed to each utils class's setNotification.
 */
package com.dravovel.high5.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.notification.backup.BackupNotificationUtils
import com.dravovel.high5.notification.daily.NotificationUtils

import java.util.Calendar

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            if (TinyDB.notificationActive) {
                val now = Calendar.getInstance()
                val target = Calendar.getInstance()

                // Hour and minute come from TinyDB.notificationTime, read by Calendar field
                // constant; the date stays today.
                target.set(Calendar.HOUR_OF_DAY, TinyDB.notificationTime[Calendar.HOUR_OF_DAY])
                target.set(Calendar.MINUTE, TinyDB.notificationTime[Calendar.MINUTE])
                target.set(Calendar.SECOND, 0)

                // If that time has already passed, tomorrow is used: a boot at 14:00 with a 09:30
                // time schedules 09:30 tomorrow.
                if (target.before(now))
                    target.add(Calendar.DATE, 1)

                NotificationUtils().setNotification(target.timeInMillis, context)
            }

            if (TinyDB.backupNotificationActive) {
                val now = Calendar.getInstance()
                val target = Calendar.getInstance()

                // The backup reminder always targets 12:00.
                target.set(Calendar.HOUR_OF_DAY, 12)
                target.set(Calendar.MINUTE, 0)
                target.set(Calendar.SECOND, 0)

                if (target.before(now))
                    target.add(Calendar.DATE, 1)

                BackupNotificationUtils().setNotification(target.timeInMillis, context)
            }
        }
    }
}
