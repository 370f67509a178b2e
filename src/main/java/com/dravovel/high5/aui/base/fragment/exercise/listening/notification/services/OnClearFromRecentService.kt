package com.dravovel.high5.aui.base.fragment.exercise.listening.notification.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.CreateNotification

/**
 * Removes the listening notification when the app's task is swiped away from recents.
 */
class OnClearFromRecentService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        NotificationManagerCompat.from(this).cancel(CreateNotification.notificationId)
        stopSelf()
    }
}
