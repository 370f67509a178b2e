/*
 * Posts the daily backup reminder as JobIntentService work. It follows the daily reminder service
 * but has its own channel, job id, notification id and pending-intent request code. enqueueWork
 * queues an Intent under job id 2. onHandleWork creates the channel, builds a notification from
 * the backup title and description resources whose tap opens StartScreenActivity, and posts it.
 */
package com.dravovel.high5.notification.backup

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

class BackupNotificationService : JobIntentService() {

    /**
     * Distinct from the daily reminder's 1000, so posting here replaces only an earlier backup
     * notification.
     */
    private val mNotificationId = 1001
    private lateinit var mNotification: Notification

    companion object {
        private const val JOB_ID = 2
        /**
         * A separate channel id lets users mute backup reminders apart from daily ones; its name
         * is shown in system settings.
         */
        const val CHANNEL_ID = "CHANNEL_ID_102"
        const val CHANNEL_NAME = "Backup Notification"

        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, BackupNotificationService::class.java, JOB_ID, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Must come first: on Android 8.0 and later, a notification posted to a channel that does
        // not exist yet is dropped.
        createChannel()
        val context = applicationContext
        val notificationM = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val mainIntent = Intent(this, StartScreenActivity::class.java)
        val title: String = context.getString(R.string.backup_title)
        val notificationText = context.getString(R.string.backup_description)

        // The extras mark the launch as coming from a notification and carry its title and text.
        mainIntent.putExtra("title", title)
        mainIntent.putExtra("message", notificationText)
        mainIntent.putExtra("notification", true)

        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 keeps this activity pending intent apart from the daily one's 0. With
            // equal request codes, FLAG_UPDATE_CURRENT would overwrite the other's extras.
            PendingIntent.getActivity(context, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Only the pre-8.0 builder uses this URI; newer versions take the sound from the channel.
        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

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
        // notify posts or replaces by id, so at most one backup notification is shown.
        notificationM.notify(mNotificationId, mNotification)
    }

    private fun createChannel() {
        // Channel setup exists only from Android 8.0. The settings match the daily channel,
        // including the same description string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val notificationM = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
            )

            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(1000, 1000)
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.parseColor("#e8334a")
            mChannel.description = getString(R.string.notification_channel_description)
            mChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            notificationM.createNotificationChannel(mChannel)
        }
    }
}
