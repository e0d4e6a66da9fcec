/*
 * Builds the app's notification channels and the notifications posted on them: missed calls,
 * incoming and ongoing calls, and the status of the SIP registration service. All members live in
 * a companion object, so callers use them statically with a Context. A channel creator has to run
 * before anything is posted on its channel ID, because on Android 8 and later a notification on a
 * channel that does not exist is not shown. The registration status builders share one private
 * helper, and their results are meant to be posted under REGISTRATION_SERVICE_NOTIFICATION_ID so
 * that each new status replaces the last one.
 */
package com.norravan.softphone.infrastructure

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.R
import com.norravan.softphone.infrastructure.receivers.NotificationDismissedReceiver

class NotificationsManager {

    companion object {


        /**
         * The system tracks channels by these IDs, so renaming one creates a separate channel and
         * leaves the old one behind with whatever the user set for it.
         */
        const val MISSED_CALL_CHANNEL_ID = "missed_call_channel"
        const val INCOMING_CALLS_CHANNEL_ID = "incoming_calls_channel"
        const val REGISTRATION_SERVICE_CHANNEL_ID = "registration_service_channel"
        /**
         * Posting again under the same notification ID replaces the notification already shown,
         * which is how the registration service swaps its status text in place.
         */
        const val REGISTRATION_SERVICE_NOTIFICATION_ID = 1
        const val CALL_SERVICE_NOTIFICATION_ID = 2

        const val CALLS_SERVICE_CHANNEL_ID = "calls_service_channel"

        /**
         * High importance with the default notification sound; passing null audio attributes
         * leaves the platform defaults in place. Android keeps most settings of a channel that
         * already exists, so later edits here do not reach users who already have it.
         */
        fun createMissedCallNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                MISSED_CALL_CHANNEL_ID,
                ContextCompat.getString(context, R.string.missed_call_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = context.getString(R.string.missed_call_channel_description)
                setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    null
                )
            }

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }

        /**
         * Incoming calls get a high-importance channel with no sound and no vibration, so any
         * ringing has to come from somewhere else. The channel is also set to show on the lock
         * screen.
         */
        fun createIncomingCallNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                INCOMING_CALLS_CHANNEL_ID,
                ContextCompat.getString(context, R.string.incoming_calls_service_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = ContextCompat.getString(context, R.string.incoming_calls_service_channel_description)
                enableLights(true)
                setShowBadge(false)
                setSound(null, null)
                enableVibration(false)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }

        /**
         * High importance keeps the foreground status visible, while the disabled sound, vibration
         * and badge stop status changes from alerting the user.
         */
        fun createSipRegistrationNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                REGISTRATION_SERVICE_CHANNEL_ID,
                ContextCompat.getString(context, R.string.registration_service_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description =
                    ContextCompat.getString(context, R.string.registration_service_channel_description)
                setShowBadge(false)
                setSound(null, null)
                enableVibration(false)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * Ongoing-call notifications use this channel. It is silent but shows a badge and stays
         * visible on the lock screen.
         */
        fun createCallNotificationChannel(context: Context) {
            val callChannel = NotificationChannel(
                CALLS_SERVICE_CHANNEL_ID,
                ContextCompat.getString(context, R.string.calls_service_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = ContextCompat.getString(context, R.string.calls_service_channel_description)
                setShowBadge(true)
                enableLights(true)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                setSound(null, null)
                enableVibration(false)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(callChannel)
        }

        /**
         * Posts or refreshes one missed-call notification per phone number. The count comes from
         * missedCallsMap, which the caller keeps up to date. For example, {"+100": 3} picks the
         * plural text with 3, and a number that is missing from the map counts as 0 and gets the
         * singular text.
         */
        fun showMissedCallNotification(
            context: Context,
            phoneNumber: String,
            fromContact: String,
            missedCallsMap: Map<String, Int>
        ) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val missedCallsCount: Int = missedCallsMap[phoneNumber] ?: 0
            val message = if (missedCallsCount > 1) {
                context.getString(
                    R.string.missed_call_notification_plural,
                    missedCallsCount,
                    fromContact
                )
            } else {
                context.getString(R.string.missed_call_notification_singular, fromContact)
            }
            val title = context.getString(R.string.missed_call_notification_title)

            // Notification builder setup
            val notificationBuilder =
                NotificationCompat.Builder(context, MISSED_CALL_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_missed_call)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_CALL)

            // Update the existing notification if it exists, otherwise create a new one
            val existingNotification = notificationManager.activeNotifications.find {
                // The notification ID is the hash of the phone number, so every missed call from
                // the same number lands in the same notification slot.
                it.id == phoneNumber.hashCode()
            }

            // Both branches post under the same ID. Only the update branch also sets the badge
            // number to the current count.
            if (existingNotification != null) {
                val updatedNotification = NotificationCompat.Builder(context, MISSED_CALL_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_missed_call)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setNumber(missedCallsCount)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .build()
                notificationManager.notify(phoneNumber.hashCode(), updatedNotification)
            } else {
                notificationManager.notify(phoneNumber.hashCode(), notificationBuilder.build())
            }
        }

        /**
         * Builds the incoming-call notification but does not post it; posting it or using it for a
         * foreground service is up to the caller.
         */
        fun incomingCallsNotification(
            context: Context,
            phoneNumber: String,
            fromContact: String,
            contactPhoto: Bitmap? = null
        ): Notification {
            // CallStyle needs a Person for the caller. The photo becomes that Person's icon only
            // when one is supplied.
            val personBuilder = Person.Builder().setName(fromContact).setImportant(true)
            if (contactPhoto != null) {
                personBuilder.setIcon(IconCompat.createWithBitmap(contactPhoto))
            }
            val callerPerson = personBuilder.build()

            // Accept and decline both use request code 0 but have different actions, so the system
            // keeps them as two separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras
            // of a matching PendingIntent that already exists.
            val acceptIntent = Intent(context, OwnCallService::class.java).setAction("ACTION_ACCEPT")
            val acceptPendingIntent = PendingIntent.getService(context, 0, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val declineIntent = Intent(context, OwnCallService::class.java).setAction("ACTION_DECLINE")
            val declinePendingIntent = PendingIntent.getService(context, 0, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The extras carry the view name and the caller's number to CallsActivity when the
            // full-screen intent fires.
            val fullScreenIntent = Intent(context, CallsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("initialView", "IncomingCallChoice")
                putExtra("phoneNumber", phoneNumber)
            }
            val fullScreenPendingIntent = PendingIntent.getActivity(context, 0, fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // setTimeoutAfter takes milliseconds, so an unanswered call notification is removed
            // after 45 seconds. Being ongoing, it cannot be swiped away before then, and
            // CallStyle.forIncomingCall supplies the answer and decline buttons.
            return NotificationCompat.Builder(context, INCOMING_CALLS_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(phoneNumber)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setAutoCancel(false)
                .setFullScreenIntent(fullScreenPendingIntent, true)
                .setTimeoutAfter(45000)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(NotificationCompat.CallStyle.forIncomingCall(callerPerson, declinePendingIntent, acceptPendingIntent))
                .addPerson(callerPerson)
                .setSound(null)
                .build()
        }

        /**
         * Shared builder for the registration status notifications: title and content are string
         * resource IDs, and the color is an ARGB int. Dismissing the notification sends a
         * broadcast to NotificationDismissedReceiver with the channel ID as an extra.
         * FOREGROUND_SERVICE_IMMEDIATE makes the system show it at once rather than after its
         * usual foreground-service delay.
         */
        private fun createNotification(
            context: Context,
            title: Int,
            content: Int,
            color: Int,
            pendingIntent: PendingIntent,
            channelId: String,
        ): Notification {
            val deleteIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                putExtra("channelId", channelId) // Pass the channel id to the receiver
            }
            val deletePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )

            return NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(content))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setColor(color)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setDeleteIntent(deletePendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
        }

        /**
         * Each status variant differs only in its content string and color and always posts on the
         * registration channel.
         */
        fun notificationConnectionError(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            return createNotification(
                context,
                R.string.notification_title,
                R.string.notification_connection_error,
                0xFFFF0000.toInt(),
                pendingIntent,
                REGISTRATION_SERVICE_CHANNEL_ID,
            )
        }

        fun foreground(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            return createNotification(
                context,
                R.string.notification_title,
                R.string.notification_foreground_mode,
                0xFF00FF00.toInt(),
                pendingIntent,
                REGISTRATION_SERVICE_CHANNEL_ID,
            )
        }

        fun push(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            return createNotification(
                context,
                R.string.notification_title,
                R.string.notification_push_mode,
                Color.parseColor("#FF2A7BA7"), // Очень мягкий серо-голубой
                pendingIntent,
                REGISTRATION_SERVICE_CHANNEL_ID,
            )
        }

        fun registrationInProgress(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            return createNotification(
                context,
                R.string.notification_title,
                R.string.notification_in_progress,
                0xFF888888.toInt(), // Серый
                pendingIntent,
                REGISTRATION_SERVICE_CHANNEL_ID,
            )
        }

        /**
         * This uses the same color value as the connection error status; only the text tells the
         * two apart.
         */
        fun networkError(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            return createNotification(
                context,
                R.string.notification_title,
                R.string.notification_network_error,
                0xFFFF0000.toInt(), // Красный
                pendingIntent,
                REGISTRATION_SERVICE_CHANNEL_ID,
            )
        }

        /**
         * Plain ongoing status for the calls channel. Its delete PendingIntent uses an explicit
         * action and request code CALL_SERVICE_NOTIFICATION_ID, so it stays distinct from the
         * request-code-0 delete intent built in createNotification.
         */
        fun callInProcess(
            context: Context,
            pendingIntent: PendingIntent,
        ): Notification {
            val deleteIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                action = "android.intent.action.NOTIFICATION_DISMISSED"
                putExtra("channelId", CALLS_SERVICE_CHANNEL_ID)
            }
            val deletePendingIntent = PendingIntent.getBroadcast(context, CALL_SERVICE_NOTIFICATION_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            return NotificationCompat.Builder(context, CALLS_SERVICE_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_call_in_progress))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(0xFFFFFF00.toInt()) // Желтый
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .build()
        }

        /**
         * Has to be rebuilt and posted again whenever the mute state changes, because the icon and
         * label of the mute action are fixed when the notification is built. The elapsed time is
         * shown by the system chronometer, counting from a start time derived from
         * callDurationSeconds.
         */
        fun ongoingCallNotification(
            context: Context,
            contactName: String,
            phoneNumber: String,
            callDurationSeconds: Int,
            contactPhoto: Bitmap? = null,
            isMuted: Boolean = false
        ): Notification {
            val personBuilder = Person.Builder().setName(contactName).setImportant(true)
            contactPhoto?.let { personBuilder.setIcon(IconCompat.createWithBitmap(it)) }
            val callerPerson = personBuilder.build()

            val fullScreenIntent = Intent(context, CallsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Вычисляем время начала звонка для корректной работы хроно в свёрнутом виде
            val callStartTimeMillis = System.currentTimeMillis() - (callDurationSeconds * 1000)

            // Using CALL_SERVICE_NOTIFICATION_ID as the request code keeps this activity
            // PendingIntent apart from the request-code-0 one built for incoming calls.
            val fullScreenPendingIntent = PendingIntent.getActivity(context, CALL_SERVICE_NOTIFICATION_ID, fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val hangupIntent = Intent(context, OwnCallService::class.java).setAction("ACTION_END_CALL")
            val hangupPendingIntent = PendingIntent.getService(context, 0, hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val muteToggleIntent = Intent(context, OwnCallService::class.java).setAction("ACTION_TOGGLE_MUTE")
            val mutePendingIntent = PendingIntent.getService(context, 0, muteToggleIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The action shows the state the user would switch to: while muted it shows the
            // microphone-off icon with the unmute label.
            val muteAction = NotificationCompat.Action.Builder(
                if (isMuted) R.drawable.ic_microphone_off else R.drawable.ic_microphone_on,
                context.getString(if (isMuted) R.string.unmute_mic else R.string.mute),
                mutePendingIntent
            ).build()

            // With callDurationSeconds = 90, setWhen receives now minus 90,000 ms, so the
            // chronometer starts at 1:30 and keeps counting up on its own without repeated
            // updates.
            return NotificationCompat.Builder(context, CALLS_SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(contactName)
                .setContentText(context.getString(R.string.notification_call_in_progress))
                .setSubText(phoneNumber)
                .setLargeIcon(contactPhoto)
                .setColor(0xFF00FF00.toInt())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(fullScreenPendingIntent)
                .setStyle(NotificationCompat.CallStyle.forOngoingCall(callerPerson, hangupPendingIntent))
                .addAction(muteAction)
                .setUsesChronometer(true) // Хронометр, он сам отсчитывает
                .setWhen(callStartTimeMillis) // Передаем системе реальное время начала разговора
                .setChronometerCountDown(false) // Чтобы считал вверх (count up), а не вниз
                .setShowWhen(true) // Показать таймер в заголовке
                .build()
        }
    }
}
