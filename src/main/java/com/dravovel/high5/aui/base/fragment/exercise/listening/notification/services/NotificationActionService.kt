package com.dravovel.high5.aui.base.fragment.exercise.listening.notification.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the listening notification's action and relays it to the listening screen's
 * "LISTENING_ACTION" receiver as the extra "actionName".
 */
class NotificationActionService : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.sendBroadcast(
            Intent("LISTENING_ACTION").putExtra("actionName", intent.action).setPackage(context.packageName)
        )
    }
}
