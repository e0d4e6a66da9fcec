/*
 * Posts a foreground-service notification again after the user dismisses it, using the channelId
 * extra to pick which one. For the calls channel, it reposts only while a call is active. A tap
 * then opens CallsActivity when the app's own call service is active, or otherwise sends a
 * broadcast to PressOnNativeCallServiceNotificationReceiver. For the registration channel, the
 * notification is rebuilt from RegistrationService.lastAction. Every PendingIntent here uses
 * request code 0 and FLAG_IMMUTABLE.
 */
package com.norravan.softphone.infrastructure.receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.MainActivity
import com.norravan.softphone.infrastructure.NotificationsManager
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.RegistrationService
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationDismissedReceiver : Hilt_NotificationDismissedReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        restartNotification(context, intent.getStringExtra("channelId"))
    }

    private fun restartNotification(context: Context, channelId: String?) {
        // The double-bang throws if the notification service cannot be obtained.
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!

        // A null or unknown channelId matches neither branch, so nothing is posted.
        when (channelId) {
            "calls_service_channel" -> if (RegistrationService.isCallActive) notificationManager.notify(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID, NotificationsManager.callInProcess(context, if (OwnCallService.isCallOwnServiceActive()) callsActivityPendingIntent(context) else showCallNativeScreenPendingIntent(context)))
            "registration_service_channel" -> notificationManager.notify(NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID, getRegistrationNotification(context))
        }
    }

    private fun getRegistrationNotification(context: Context): Notification {
        val lastAction = RegistrationService.lastAction
        // Each branch compares lastAction with the name RegistrationService builds for a key. A
        // null or unmatched value falls back to the in-progress notification, the same as the
        // in_progress branch.
        return when {
            lastAction == RegistrationService.getActionName("push") -> NotificationsManager.push(context, mainActivityPendingIntent(context))
            lastAction == RegistrationService.getActionName("foreground") -> NotificationsManager.foreground(context , mainActivityPendingIntent(context))
            lastAction == RegistrationService.getActionName("connection_error") -> NotificationsManager.notificationConnectionError(context, mainActivityPendingIntent(context))
            lastAction == RegistrationService.getActionName("in_progress") -> NotificationsManager.registrationInProgress(context, mainActivityPendingIntent(context))
            else -> NotificationsManager.registrationInProgress(context, mainActivityPendingIntent(context))
        }
    }

    fun callsActivityPendingIntent(context: Context): PendingIntent {
        val callActivity = Intent(context, CallsActivity::class.java)
        // REORDER_TO_FRONT brings an existing CallsActivity forward instead of stacking a new one.
        callActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        return PendingIntent.getActivity(context, 0, callActivity, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun mainActivityPendingIntent(context: Context): PendingIntent {
        val activity = Intent(context, MainActivity::class.java)
        // SINGLE_TOP reuses MainActivity when it is already on top instead of creating another
        // instance.
        activity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(context, 0, activity, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun showCallNativeScreenPendingIntent(context: Context): PendingIntent {
        // The tap is sent to a receiver, not an activity.
        val intent = Intent(context, PressOnNativeCallServiceNotificationReceiver::class.java)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
