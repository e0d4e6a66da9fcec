/*
 * Runs a foreground service that keeps one status notification in step with SIP registration state
 * and with network loss. Other components send broadcasts whose actions are built with
 * getActionName, and the two receivers registered in onCreate turn them into notifications under
 * REGISTRATION_SERVICE_NOTIFICATION_ID. The shared lastAction makes them skip a status that
 * repeats the one handled just before. A core listener records in isCallActive whether a call is
 * up and, when a call ends while the app is in the background, puts that account back into push
 * registration. onStartCommand brings the service to the foreground and can re-register accounts
 * after a reboot; onDestroy releases what onCreate registered.
 */
package com.norravan.softphone.infrastructure

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.MainActivity
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.domain.model.RegistrationTypes
import com.norravan.softphone.domain.useCase.app.GetAppInBackgroundUseCase
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase
import com.norravan.softphone.domain.useCase.sip.NativeViews
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsAfterReboot
import com.norravan.softphone.domain.useCase.sip.SipData
import com.norravan.softphone.domain.useCase.sip.ToggleRegistrationForOneSipAccountCallUseCase
import com.norravan.softphone.infrastructure.callkit.TelecomHelper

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

private const val TAG = "RegistrationService"

@AndroidEntryPoint
class RegistrationService: Hilt_RegistrationService() {
    /**
     * With a SupervisorJob, a failing coroutine does not cancel its siblings. onDestroy cancels
     * the whole scope.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    @Inject
    lateinit var sipCoreManager: SipCoreManager

    @Inject
    lateinit var toggleRegistrationForOneSipAccountCallUseCase: ToggleRegistrationForOneSipAccountCallUseCase

    @Inject
    lateinit var getAppInBackgroundUseCase: GetAppInBackgroundUseCase

    @Inject
    lateinit var getIsNativeCallingViewUseCase: GetIsNativeCallingViewUseCase

    @Inject
    lateinit var registerSipAccountsAfterReboot: RegisterSipAccountsAfterReboot

    /**
     * These hold the latest values collected in init. coreListener and mainActivityPendingIntent
     * read them.
     */
    val isAppInBackground: MutableState<Boolean> = mutableStateOf(false)
    val isNativeCallingView: MutableState<Boolean> = mutableStateOf(false)

    private var networkStateReceiver: BroadcastReceiver? = null

    private var connectivityManager: ConnectivityManager? = null
    /**
     * Matches internet-capable Wi-Fi or cellular networks; onLost of networkCallback fires when a
     * matched network goes away.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()


    private val coreListener = object : CoreListenerStub() {
        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {
            when (state) {
                // isCallActive tells the CALL_END receiver whether refreshing registrations is
                // allowed yet.
                Call.State.Connected -> {
                    isCallActive = true
                    if (!isNativeCallingView.value) {

                    }
                }
                // isCallActive is cleared before the broadcast below, so the receiver sees no
                // active call when CALL_END arrives.
                Call.State.End -> {
                    isCallActive = false
                    // When the app is in the background, put the account back into push mode after the call
                    if (isAppInBackground.value && call.callLog.localAddress.username != null) {
                        toggleRegistrationForOneSipAccountCallUseCase.invoke(
                            SipData(
                                RegistrationTypes.PUSH,
                                call.callLog.localAddress.username!!
                            )
                        )
                    }
                    // The broadcast is sent only when the app's own call screen is in use, not the
                    // native one.
                    if (!isNativeCallingView.value) {
                        val intent = Intent()
                        intent.action = getActionName(ACTION_CALL_END)
                        sendBroadcast(intent)
                    }
                }
                else -> {
                }
            }

        }

    }


    /**
     * Runs when the service object is constructed, after the properties above are initialized in
     * source order. The collectors keep running until serviceScope is cancelled.
     */
    init {
        serviceScope.launch {
            getAppInBackgroundUseCase.invoke().collect {
                isAppInBackground.value = it
            }
        }
        serviceScope.launch {
            getIsNativeCallingViewUseCase.invoke().onSuccess {
                it.collect {
                    isNativeCallingView.value = it
                }
            }
        }
    }


    private var sipRegistrationReceiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        // The network callback stays registered until onDestroy unregisters it.
        connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager?.requestNetwork(networkRequest, networkCallback)
        // isActive lives in the companion object, so it reads true anywhere in the process between
        // onCreate and onDestroy.
        isActive = true
        sipCoreManager.core.addListener(coreListener)
        // The receiver registers itself on the application context from its own init block.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from inside this app.
        networkStateReceiver = object : BroadcastReceiver() {
            init {
                val filter = IntentFilter()
                filter.addAction(getActionName(ACTION_NETWORK_ERROR))
                ContextCompat.registerReceiver(
                    applicationContext,
                    this,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                if (intent.action == getActionName(ACTION_NETWORK_ERROR)) {
                    ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                        NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                        NotificationsManager.networkError(applicationContext, mainActivityPendingIntent())
                    )
                    // After a network error, lastAction differs from every registration status, so
                    // the next status broadcast always repaints the notification, even if that
                    // status matches the one shown before the loss.
                    lastAction = intent.action
                }

            }

        }
        // Turns registration status broadcasts into notification updates. It is also registered on
        // the application context and must be unregistered in onDestroy.
        sipRegistrationReceiver = object : BroadcastReceiver() {
            init {
                val filter = IntentFilter()
                filter.addAction(getActionName(ACTION_PUSH))
                filter.addAction(getActionName(ACTION_SWITCHING_PUSH))
                filter.addAction(getActionName(ACTION_FOREGROUND))
                filter.addAction(getActionName(ACTION_IN_PROGRESS))
                filter.addAction(getActionName(ACTION_CONNECTION_ERROR))
                filter.addAction(getActionName(ACTION_CALL_END))
                ContextCompat.registerReceiver(
                    applicationContext,
                    this,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                // Either way, lastAction ends up as the call-end action. With no active call, it
                // is set here and registrations are refreshed, and the check below then skips the
                // when. With a call still active, the check below stores it and no branch matches.
                // In both cases the next status broadcast is treated as new.
                if (intent.action == getActionName(ACTION_CALL_END)) {
                    if (!isCallActive) {
                        lastAction = intent.action
                        sipCoreManager.core.refreshRegisters()
                    }
                }
                // Only react when the action differs from the previously handled one
                if (intent.action != lastAction) {
                    lastAction = intent.action

                    // For example, two FOREGROUND broadcasts in a row post only once, while
                    // FOREGROUND, PUSH, FOREGROUND posts three times.
                    when (intent.action) {
                        getActionName(ACTION_FOREGROUND) -> {
                            ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                                NotificationsManager.foreground(applicationContext, mainActivityPendingIntent())
                            )
                        }
                        getActionName(ACTION_PUSH) -> {
                            ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                                NotificationsManager.push(applicationContext, mainActivityPendingIntent())
                            )
                        }
                        getActionName(ACTION_CONNECTION_ERROR) -> {
                            ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                                NotificationsManager.notificationConnectionError(
                                    applicationContext,
                                    mainActivityPendingIntent()
                                )
                            )
                        }
                        // Puts the core into push mode and shows the in-progress status until a
                        // PUSH or error broadcast reports the outcome.
                        getActionName(ACTION_SWITCHING_PUSH) -> {
                            sipCoreManager.enterPushMode()
                            ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                                NotificationsManager.registrationInProgress(
                                    applicationContext,
                                    mainActivityPendingIntent()
                                )
                            )
                        }
                        getActionName(ACTION_IN_PROGRESS) -> {
                            ContextCompat.getSystemService(this@RegistrationService, NotificationManager::class.java)!!.notify(
                                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                                NotificationsManager.registrationInProgress(
                                    applicationContext,
                                    mainActivityPendingIntent()
                                )
                            )
                        }
                    }
                }

            }

        }
    }

    /**
     * Each lost network turns into a network-error broadcast, which networkStateReceiver handles.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onLost(network: Network) {
            val intent = Intent()
            intent.action = getActionName(ACTION_NETWORK_ERROR)
            sendBroadcast(intent)
            super.onLost(network)
        }
    }

    /**
     * Targets MainActivity, reordering it to the front while the app is in the foreground and
     * using single-top launch while it is in the background.
     */
    private fun mainActivityPendingIntent(): PendingIntent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            if (!isAppInBackground.value) {
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        return PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Recreating the channel on every start makes sure it exists before startForeground posts on
     * it. The boolean extra is read under the flavor-specific key from getActionName.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationsManager.createSipRegistrationNotificationChannel(applicationContext)
        val startRegistrationAfterReboot = if (intent != null) {
            intent.getBooleanExtra(getActionName(
                ACTION_START_IN_PUSH_MODE), false)
        } else {
            false
        }

        // Clearing lastAction lets the first status broadcast after a start update the
        // notification even if it repeats the status shown earlier.
        lastAction = null
        // On API 30 and later, the foreground service type is passed explicitly as data sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                NotificationsManager.registrationInProgress(
                    applicationContext,
                    mainActivityPendingIntent()
                ),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(
                NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                NotificationsManager.registrationInProgress(
                    applicationContext,
                    mainActivityPendingIntent()
                )
            )
        }

        // The registration result decides which call service to start. NATIVE also starts telecom
        // call listening, and a failed result replaces the status with the connection error
        // notification.
        if(startRegistrationAfterReboot) {
            serviceScope.launch {
                val result = registerSipAccountsAfterReboot.invoke()
                if (result.isSuccess) {
                    when (result.getOrNull()) {
                        NativeViews.OWN -> {
                            val intentService = Intent(applicationContext,
                                OwnCallService::class.java)
                            applicationContext.startService(intentService)
                        }
                        NativeViews.NATIVE -> {
                            val intentService = Intent(applicationContext,
                                NativeCallService::class.java)
                            applicationContext.startService(intentService)
                            TelecomHelper.get(applicationContext).startCallsListening()
                        }
                        else -> {
                        }
                    }
                } else {
                    ContextCompat.getSystemService(
                        this@RegistrationService,
                        NotificationManager::class.java
                    )!!.notify(
                        NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID,
                        NotificationsManager.notificationConnectionError(
                            applicationContext,
                            mainActivityPendingIntent()
                        )
                    )
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY
    }

    /**
     * This undoes the registrations made in onCreate and then removes the foreground notification.
     */
    override fun onDestroy() {
        isActive = false
        serviceScope.cancel()
        sipCoreManager.core.removeListener(coreListener)
        applicationContext.unregisterReceiver(sipRegistrationReceiver)
        applicationContext.unregisterReceiver(networkStateReceiver)
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        const val ACTION_PUSH = "push"
        const val ACTION_SWITCHING_PUSH = "switching_push"
        const val ACTION_FOREGROUND = "foreground"
        const val ACTION_RESTART_NOTIFICATION = "action_restart_notification"
        const val ACTION_IN_PROGRESS = "in_progress"
        const val ACTION_CONNECTION_ERROR = "connection_error"
        const val ACTION_NETWORK_ERROR = "network_error"
        const val ACTION_CALL_END = "call_end"
        const val ACTION_START_IN_PUSH_MODE = "action_start_in_push_mode"

        /**
         * Shared by both receivers and reset in onStartCommand. It holds the last action handled,
         * as returned by getActionName.
         */
        var lastAction: String? = null

        var isActive: Boolean = false

        /**
         * Set and cleared by coreListener and read by the CALL_END receiver.
         */
        var isCallActive: Boolean = false

        // Dev flavor uses suffixed action names
        fun getActionName(baseAction: String): String {
            // In the dev flavor "push" becomes "push_Dev"; in any other flavor the action comes
            // back unchanged. Senders and receivers must both build names through this so that
            // they match.
            return if (BuildConfig.FLAVOR == Flavors.DEV.flavorsName) "${baseAction}_Dev" else baseAction
        }
    }
}
