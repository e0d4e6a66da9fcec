/*
 * Turns the SIP core's call-state changes into this app's own notifications, ringtone broadcasts
 * and CallsActivity launches, unless the native calling view setting is on. Notification actions
 * and the call screen reach the service through onStartCommand: the intent's action answers,
 * declines, ends or mutes the current call, and its CALL_IN_PROGRESS extra puts the service in the
 * foreground. onCreate registers the listener and starts following the setting, and onDestroy
 * undoes both, so the companion's isActive flag tells whether the listener is live. Other
 * components learn what happened from broadcasts with plain action strings such as
 * "Ringtone_CALL_ON" or "Accept_CALL".
 */
package com.norravan.softphone.infrastructure

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.norravan.softphone.CallsActivity
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import com.norravan.softphone.domain.useCase.GetContactByPhoneNumberUseCase
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase
import com.norravan.softphone.domain.useCase.sip.AnswerCallUseCase
import com.norravan.softphone.domain.useCase.sip.DeclineCallUseCase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/**
 * The in-app call service: while it runs, calls are shown in CallsActivity and in this app's own
 * notifications instead of the system call UI.
 */
@AndroidEntryPoint
class OwnCallService : Hilt_OwnCallService() {

    /**
     * Injected fields are set by the generated base class's inject() during super.onCreate(), so
     * none of them may be read before that call returns.
     */
    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var settingsDataStore: SettingsDataStore

    @Inject
    lateinit var getIsNativeCallingViewUseCase: GetIsNativeCallingViewUseCase

    @Inject
    lateinit var answerCallUseCase: AnswerCallUseCase

    @Inject
    lateinit var declineCallUseCase: DeclineCallUseCase

    @Inject
    lateinit var sipCoreManager: SipCoreManager

    @Inject
    lateinit var getContactByPhoneNumberUseCase: GetContactByPhoneNumberUseCase

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, and cancelling it in
     * onDestroy ends the settings collection; the Main dispatcher means isNativeCallingView is
     * written on the main thread.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Starts false, so the listener handles calls itself until the settings flow gives its first
     * value.
     */
    private var isNativeCallingView = false

    /**
     * Missed calls per number since the service started; the missed-call notification shows the
     * count.
     */
    private val missedCallsMap = mutableMapOf<String, Int>()

    /**
     * Registered on the shared core in onCreate, so it sees the state changes of every call for as
     * long as the service lives.
     */
    private val listener: CoreListenerStub = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            // With the native calling view on, the system call UI handles calls.
            if (isNativeCallingView) return

            when (state) {
                // Every incoming call is posted under the same id, so a second incoming call
                // replaces the notification of the first.
                Call.State.IncomingReceived -> {
                    val phoneNumber = getPhoneNumber(call)
                    notificationManager().notify(
                        INCOMING_CALL_NOTIFICATION_ID,
                        NotificationsManager.incomingCallsNotification(
                            applicationContext,
                            phoneNumber,
                            getFromContact(phoneNumber)
                        )
                    )
                    // Ringing is switched by broadcast; the Connected and End branches send the
                    // matching "Ringtone_CALL_OFF".
                    sendBroadcast(Intent("Ringtone_CALL_ON"))
                    // The screen is opened at once as well as notified, with the default NEW_TASK
                    // and CLEAR_TOP flags.
                    startCallsActivity("IncomingCallChoice", phoneNumber)
                }

                Call.State.OutgoingProgress -> {
                    startCallsActivity("OutgoingCallChoiceScreen", getPhoneNumber(call))
                }

                // Answered from either side: the incoming-call notification goes and ringing
                // stops.
                Call.State.Connected -> {
                    notificationManager().cancel(INCOMING_CALL_NOTIFICATION_ID)
                    sendBroadcast(Intent("Ringtone_CALL_OFF"))
                }

                // Also runs for outgoing and already-connected calls; cancelling a notification
                // that is not showing does nothing.
                Call.State.End -> {
                    notificationManager().cancel(INCOMING_CALL_NOTIFICATION_ID)
                    sendBroadcast(Intent("Ringtone_CALL_OFF"))
                    // An incoming call the far side gave up on before it was answered.
                    if (call.dir == Call.Dir.Incoming && call.callLog.status == Call.Status.Missed) {
                        val phoneNumber = getPhoneNumber(call)
                        // The count only grows while the service lives, e.g. a first missed call
                        // from a number stores 1 and a second stores 2, and the whole map is
                        // passed so the notification can show it.
                        missedCallsMap[phoneNumber] = (missedCallsMap[phoneNumber] ?: 0) + 1
                        NotificationsManager.showMissedCallNotification(
                            applicationContext,
                            phoneNumber,
                            getFromContact(phoneNumber),
                            missedCallsMap
                        )
                    }
                    // The ongoing-call notification stays while another call is still alive.
                    if (core.callsNb < 1) {
                        // STOP_FOREGROUND_REMOVE also takes down the ongoing-call notification.
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The action strings and extra key that onStartCommand reads from its intents.
     */
    companion object {
        const val CALL_IN_PROGRESS = "CALL_IN_PROGRESS"
        const val ACTION_ACCEPT = "ACTION_ACCEPT"
        const val ACTION_DECLINE = "ACTION_DECLINE"
        const val ACTION_END_CALL = "ACTION_END_CALL"
        const val ACTION_TOGGLE_MUTE = "ACTION_TOGGLE_MUTE"

        /**
         * The incoming-call notification has its own id, so a second incoming call does not
         * replace the ongoing-call notification (CALL_SERVICE_NOTIFICATION_ID).
         */
        const val INCOMING_CALL_NOTIFICATION_ID = 3

        /**
         * True only between onCreate and onDestroy.
         */
        private var isActive = false

        /**
         * Kept in the companion, so it is one flag per process that other code can read without
         * binding to the service.
         */
        fun isCallOwnServiceActive(): Boolean = isActive
    }

    /**
     * Start-only service: a bind request gets no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * super.onCreate() must come first, because that is where the injected fields are filled.
     */
    override fun onCreate() {
        super.onCreate()
        // The channels are created before the listener is added, so they exist before anything is
        // posted.
        NotificationsManager.createIncomingCallNotificationChannel(applicationContext)
        NotificationsManager.createCallNotificationChannel(applicationContext)
        NotificationsManager.createMissedCallNotificationChannel(applicationContext)
        sipCoreManager.core.addListener(listener)
        isActive = true
        // If the use case fails, nothing is collected and isNativeCallingView stays false; collect
        // suspends until serviceScope is cancelled.
        serviceScope.launch {
            getIsNativeCallingViewUseCase.invoke().onSuccess {
                it.collect { value ->
                    isNativeCallingView = value
                }
            }
        }
    }

    /**
     * The action and the CALL_IN_PROGRESS extra are checked independently, so one intent can carry
     * both.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent, as in a sticky restart, matches no action and carries no extra, so
        // nothing happens.
        when (intent?.action) {
            ACTION_ACCEPT -> {
                // The notification is cancelled and the broadcast sent right after the answer
                // request, without waiting for the Connected state.
                answerCallUseCase.invoke()
                notificationManager().cancel(INCOMING_CALL_NOTIFICATION_ID)
                sendBroadcast(Intent("Accept_CALL"))
                // Brings the call screen forward, or opens it on the active call if it was closed.
                sipCoreManager.core.currentCall?.let { call ->
                    startCallsActivity(
                        "active_call",
                        getPhoneNumber(call),
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                }
            }

            // Same pattern as accept: decline, drop the notification, tell listeners by broadcast.
            ACTION_DECLINE -> {
                declineCallUseCase.invoke()
                notificationManager().cancel(INCOMING_CALL_NOTIFICATION_ID)
                sendBroadcast(Intent("Decline_CALL"))
            }

            ACTION_END_CALL -> {
                // Sent while the call still counts, as CallsActivity expects.
                sendBroadcast(Intent("END_CALL"))
                sipCoreManager.endCall()
            }

            // Without a current call nothing is muted; otherwise the notification is reposted
            // after mute(), so it reads the call's new microphoneMuted state.
            ACTION_TOGGLE_MUTE -> {
                sipCoreManager.core.currentCall?.let { call ->
                    sipCoreManager.mute()
                    notificationManager().notify(
                        NotificationsManager.CALL_SERVICE_NOTIFICATION_ID,
                        ongoingCallNotification(call)
                    )
                }
            }
        }

        // The call screen starts the service with CALL_IN_PROGRESS once a call is talked on, which
        // promotes it to foreground with the ongoing-call notification.
        if (intent?.getBooleanExtra(CALL_IN_PROGRESS, false) == true) {
            (sipCoreManager.core.currentCall ?: sipCoreManager.core.calls.firstOrNull())?.let { call ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The current call is preferred, else the first of the core's calls; with no
                    // call at all the service is not promoted. From Android S the microphone
                    // foreground type is passed so the call can use the microphone.
                    startForeground(
                        NotificationsManager.CALL_SERVICE_NOTIFICATION_ID,
                        ongoingCallNotification(call),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    )
                } else {
                    // Before Android S startForeground takes no service type.
                    startForeground(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID, ongoingCallNotification(call))
                }
            }
        }

        // START_STICKY makes the system recreate a killed service with a null intent, which the
        // code above handles as a no-op.
        return START_STICKY
    }

    /**
     * Built anew each time from the call's current duration and mute state, so each post is a
     * snapshot of that moment.
     */
    private fun ongoingCallNotification(call: Call) = getPhoneNumber(call).let { phoneNumber ->
        NotificationsManager.ongoingCallNotification(
            applicationContext,
            getFromContact(phoneNumber),
            phoneNumber,
            call.duration,
            isMuted = call.microphoneMuted
        )
    }

    /**
     * The defaults NEW_TASK and CLEAR_TOP are needed to start an activity from a service;
     * ACTION_ACCEPT passes REORDER_TO_FRONT instead of CLEAR_TOP.
     */
    private fun startCallsActivity(
        initialView: String,
        phoneNumber: String,
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    ) {
        // The extras name the screen to open and the remote number.
        val intent = Intent(this, CallsActivity::class.java).apply {
            this.flags = flags
            putExtra("initialView", initialView)
            putExtra("phoneNumber", phoneNumber)
        }
        startActivity(intent)
    }

    /**
     * The user part of the remote SIP address; a null username becomes "", which is then shown and
     * used as the missed-call key.
     */
    private fun getPhoneNumber(call: Call): String = call.remoteAddress.username ?: ""

    /**
     * The contact's name when the number is in the contacts, otherwise the number itself.
     */
    private fun getFromContact(phoneNumber: String): String =
        getContactByPhoneNumberUseCase.invoke(phoneNumber).getOrNull()?.displayName ?: phoneNumber

    private fun notificationManager(): NotificationManager =
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Scope, listener and flag are taken down before super.onDestroy(), and the foreground
     * notification is removed even if a call is still going.
     */
    override fun onDestroy() {
        serviceScope.cancel()
        sipCoreManager.core.removeListener(listener)
        isActive = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
