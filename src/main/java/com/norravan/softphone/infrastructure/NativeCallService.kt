/*
 * Keeps a foreground call notification up while a SIP call runs and removes it when the call ends.
 * onCreate registers a listener on the linphone Core. Call state changes are relayed through a
 * main-thread coroutine scope, and an End or Released state drops the foreground notification.
 * onStartCommand goes to the foreground only when the start intent carries CALL_IN_PROGRESS.
 * onDestroy reverses onCreate and also stops Telecom call listening.
 */
package com.norravan.softphone.infrastructure

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.infrastructure.callkit.TelecomHelper
import com.norravan.softphone.infrastructure.receivers.PressOnNativeCallServiceNotificationReceiver

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

@AndroidEntryPoint
class NativeCallService : Hilt_NativeCallService() {

    private var notificationManager: NotificationManager? = null

    @Inject
    lateinit var sipCoreManager: SipCoreManager
    private val serviceJob = Job()
    /**
     * Main dispatcher, so stopForeground runs on the main thread; cancelling this scope in
     * onDestroy drops any handler not yet run.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    private val listener: CoreListenerStub = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            // The Core may call back on a different thread, so handling is queued onto
            // serviceScope rather than run inline.
            serviceScope.launch {
                handleCallStateChange(state, call)
            }
        }
    }

    companion object {
        /**
         * Set true in onCreate and false in onDestroy, so other code can tell whether a service
         * instance is alive.
         */
        var isNativeCallServiceActive = false
        const val CALL_IN_PROGRESS = "CALL_IN_PROGRESS"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        NotificationsManager.createCallNotificationChannel(applicationContext)
        sipCoreManager.core.addListener(listener)
        isNativeCallServiceActive = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent, as when the system restarts a START_STICKY service, or a missing flag
        // leaves the service running without a foreground notification.
        if (intent?.getBooleanExtra(CALL_IN_PROGRESS, false) == true) {
            showCallNotification()
        }

        return START_STICKY
    }

    suspend fun handleCallStateChange(state: Call.State, call: Call) {
        when (state) {
            // Both End and Released remove the notification, but the service itself keeps running
            // until it is stopped.
            Call.State.End -> {
                // Handle call end
                stopForeground(STOP_FOREGROUND_REMOVE)
            }

            Call.State.Released -> {
                // Handle call released
                stopForeground(STOP_FOREGROUND_REMOVE)
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun showCallNotification() {
        NotificationsManager.createCallNotificationChannel(applicationContext)
        val notification =
            NotificationsManager.callInProcess(applicationContext, showCallNativeScreenPendingIntent())

        // From Android 12 the foreground service type is passed explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, the notification is posted with the microphone foreground
            // service type.
            startForeground(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID, notification)
        }
    }

    private fun showCallNativeScreenPendingIntent(): PendingIntent {
        // Create an intent for the BroadcastReceiver
        val showInCallScreenIntent =
            Intent(this, PressOnNativeCallServiceNotificationReceiver::class.java)
        // The request code is 0 and the PendingIntent is immutable, so the receiver gets exactly
        // this extra.
        showInCallScreenIntent.putExtra("channelId", "calls_service_channel")

        // Create a PendingIntent that will broadcast the intent
        return PendingIntent.getBroadcast(
            this,
            0,
            showInCallScreenIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onDestroy() {
        // The scope is cancelled first, so queued state handlers cannot call stopForeground after
        // teardown begins.
        serviceScope.cancel()
        sipCoreManager.core.removeListener(listener)
        isNativeCallServiceActive = false
        // Stop calls listening via telecom
        TelecomHelper.get(applicationContext).stopCallsListening()

        // Stop the foreground service
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

}
