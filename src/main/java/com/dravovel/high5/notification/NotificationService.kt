/*
 * Builds and posts the daily reminder notification as JobIntentService work. enqueueWork queues an
 * Intent under a fixed job id. onHandleWork then makes sure the channel exists, builds a
 * notification whose tap opens StartScreenActivity with title and message extras, and posts it
 * under a fixed id. The text comes only from string resources, so every run posts the same
 * message.
 */
package com.dravovel.high5.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat

import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.StartScreenActivity

class NotificationService : JobIntentService() {

    /**
     * A fixed id means each post replaces any earlier daily notification still shown; the backup
     * service uses 1001, so the two can coexist.
     */
    private val mNotificationId = 1000
    private lateinit var mNotification: Notification

    companion object {
        /**
         * Job id 1 keeps this service's work apart from the backup service, which uses job id 2.
         */
        private const val JOB_ID = 1
        const val CHANNEL_ID = "CHANNEL_ID_101"
        const val CHANNEL_NAME = "Daily Notification"
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, NotificationService::class.java, JOB_ID, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Runs first because on Android 8.0 and later a notification naming a missing channel is
        // not shown. Re-creating an existing channel leaves user-changed settings as they were.
        createChannel()
        val context = applicationContext
        val notificationM = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val mainIntent = Intent(this, StartScreenActivity::class.java)
        val title: String = context.getString(R.string.hello)
        var message: String = context.getString(R.string.notification_message_0)
        // Resource text with an alarm-clock emoji appended; used both as an extra and as the
        // notification body.
        val notificationText = "$message ⏰"
        mainIntent.putExtra("title", title)
        mainIntent.putExtra("message", notificationText)
        mainIntent.putExtra("notification", true)
        var requestCode = 0
        // Needed to start an activity from a service context rather than from an activity.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // FLAG_IMMUTABLE exists from API 23. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing pending intent with request code 0.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getActivity(context, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getActivity(context, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // From Android 8.0, sound and vibration come from the channel, so only the older builder
        // sets them itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mNotification = Notification.Builder(this, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_fore_ground)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))

                .setStyle(Notification.BigTextStyle().bigText(notificationText))
                .setContentText(notificationText)
                .build()
        } else {

            mNotification = Notification.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_fore_ground)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setVibrate(longArrayOf(1000, 1000))
                .setSound(alarmSound)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setStyle(Notification.BigTextStyle().bigText(notificationText))
                .setContentText(notificationText)
                .build()
        }

        notificationM.notify(mNotificationId, mNotification)

    }

    /**
     * Acts only on Android 8.0 and later, where channels exist. It sets high importance, a
     * vibration pattern of 1000 ms wait then 1000 ms vibrate, the default sound, a badge and a
     * fixed light colour.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val notificationM = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)

            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(1000, 1000)
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.parseColor("#e8334a")
            mChannel.description = getString(R.string.notification_channel_description)
            // VISIBILITY_PUBLIC shows the full content on the lock screen.
            mChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            notificationM.createNotificationChannel(mChannel)
        }
    }
}
