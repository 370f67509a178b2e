/*
 * Builds and posts one media-style notification whose only action is a play button that sends a
 * broadcast to NotificationActionService. Each call builds a new notification and media session
 * and posts it under the same id, so it replaces the one already shown. The object keeps the last
 * notification and its session between calls, which is why the old session is released before the
 * new one is made.
 */
package com.dravovel.high5.aui.base.fragment.exercise.listening.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.services.NotificationActionService

object CreateNotification {
    /**
     * Action string set on the play intent, so whoever receives the broadcast can tell that the
     * play button was tapped.
     */
    const val ACTION_PLAY = "actionPlay"
    private lateinit var notification: Notification
    // The session of the posted notification, released when the next one replaces it.
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Every call posts under this one id, so the notification is replaced on each call rather than
     * a second one being added.
     */
    const val notificationId = 1003
    /**
     * On API 26 and up the builder targets this channel id; the platform shows nothing unless a
     * channel with this id exists.
     */
    const val CHANNEL_ID = "CHANNEL_ID_103"
    const val CHANNEL_NAME = "Listening Notification"

    /**
     * playButton is a drawable resource id used as the action icon, so callers switch between play
     * and pause looks by passing a different icon. removable false makes the notification
     * non-dismissable.
     */
    fun createNotification(context: Context, playButton: Int, removable: Boolean) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Releases the previous session before creating its replacement, so only the newest
        // session stays alive.
        mediaSession?.release()
        val mediaSessionCompat = MediaSessionCompat(context, "NotificationActionService").also { mediaSession = it }
        val playIntent = Intent(context, NotificationActionService::class.java).setAction(ACTION_PLAY)
        // FLAG_IMMUTABLE exists only from API 23. Request code 0 with FLAG_UPDATE_CURRENT makes
        // every call reuse and update the same PendingIntent.
        val pendingIntentPlay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val title = context.getString(R.string.app_name)
        val subTitle = context.getString(R.string.listening)

        // The two branches differ only in the channel-aware builder and the priority: HIGH on API
        // 26 and up, DEFAULT below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The play action is the only action added, so compact-view index 0 points to it; its
            // empty title leaves just the icon.
            notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_fore_ground)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .addAction(playButton, "", pendingIntentPlay)
                .setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                        .setMediaSession(mediaSessionCompat.sessionToken)
                )
                .setVibrate(longArrayOf(0))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                .setDefaults(0)
                .build()
        } else {
            notification = NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_fore_ground)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .addAction(playButton, "", pendingIntentPlay)
                .setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                        .setMediaSession(mediaSessionCompat.sessionToken)
                )
                .setVibrate(longArrayOf(0))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                .setDefaults(0)
                .build()
        }

        // Plain assignment leaves FLAG_NO_CLEAR as the only bit in flags, which stops clear-all
        // from removing the notification.
        if (!removable) {
            notification.flags = Notification.FLAG_NO_CLEAR
        }

        notificationManagerCompat.notify(notificationId, notification)
    }
}
