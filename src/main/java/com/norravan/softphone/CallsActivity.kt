/*
 * Hosts the in-call user interface: an incoming-call choice, an active-call screen and an
 * outgoing-call screen, shown through a Compose NavHost. Its starting destination comes from the
 * intent's "initialView" extra. Call state arrives from two places: a listener on the shared SIP
 * core and a broadcast receiver for app-internal call actions. Both drive the same navController
 * and finish(), so they depend on setContent having composed first. A contact for the caller is
 * looked up in the background and held in Compose state, and the screens recompose when it is
 * found. onCreate registers the listener, receiver and proximity wake lock, and onPause and
 * onDestroy release them.
 */
package com.norravan.softphone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.theme.ThemeProvider
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import com.norravan.softphone.domain.useCase.sip.AnswerCallUseCase
import com.norravan.softphone.domain.useCase.sip.DeclineCallUseCase
import com.norravan.softphone.domain.useCase.sip.TerminateCallUseCase
import com.norravan.softphone.presentation.screens.callScreens.IncomingCallChoiceScreen
import com.norravan.softphone.presentation.screens.callScreens.IncomingCallScreen
import com.norravan.softphone.presentation.screens.callScreens.OutgoingCallChoiceScreen
import com.norravan.softphone.utils.AudioRouteUtils
import com.norravan.softphone.utils.RingtonesManager
import com.norravan.softphone.viewModel.ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Reason
import javax.inject.Inject

/**
 * Log tag for proximity wake lock messages.
 */
private const val TAG_PROXIMITY_SENSOR = "ProximitySensor"

@AndroidEntryPoint
class CallsActivity : Hilt_CallsActivity() {

    /**
     * Assigned in onCreate after the early-finish check, so it is unset on that path.
     */
    private lateinit var audioManager: AudioManager

    /**
     * Tracks whether enableProximitySensor last enabled the lock, which makes repeated enable or
     * disable calls no-ops.
     */
    private var proximitySensorEnabled = false
    private var powerManager: PowerManager? = null
    private var proximityWakeLock: PowerManager.WakeLock? = null

    private val viewModel: ActivityViewModel by viewModels()

    @Inject
    lateinit var ringtoneManager: RingtonesManager

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var answerCallUseCase: AnswerCallUseCase

    @Inject
    lateinit var declineCallUseCase: DeclineCallUseCase

    @Inject
    lateinit var terminateCallUseCase: TerminateCallUseCase

    @Inject
    lateinit var sipCoreManager: SipCoreManager

    /**
     * Stays empty unless contact permission is granted, in which case no caller lookup can match.
     */
    private var contactList: List<Contact> = emptyList()
    /**
     * Set true on Connected and cleared on End or Released with no calls left, on Error, and in
     * removeListenerIfNoCalls.
     */
    var isCallConnected = false
    /**
     * Holds the reason of the most recent call event seen by coreListener.
     */
    private var lastCallReason = Reason.None
    private var receiverRegistered = false

    /**
     * Assigned inside setContent, and read by coreListener and endCallReceiver.
     */
    lateinit var navController: NavController

    /**
     * Add a listener to handle call state changed events (Call.State.IncomingReceived,
     * IncomingEarlyMedia, Connected, End, Released and Error)
     */
    private val coreListener: CoreListenerStub = object : CoreListenerStub() {
        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {

            // Stored before the state branch so that the reason check below uses this same event's
            // reason.
            lastCallReason = call.reason

            when (state) {

                Call.State.IncomingReceived,
                Call.State.IncomingEarlyMedia -> {

                    // Audio is rerouted only when this is the sole call, so a second incoming call
                    // does not move the audio of a call already in progress. Bluetooth is chosen
                    // only when such a route is available.
                    if (core.callsNb <= 1) {
                        AudioRouteUtils.getActiveAudioOutput(applicationContext)
                        if (AudioRouteUtils.isBluetoothAudioRouteAvailable()) {
                            AudioRouteUtils.routeAudioToBluetooth()
                        }
                    }

                }

                // launchSingleTop keeps repeated Connected events from stacking several
                // active_call entries.
                Call.State.Connected -> {
                    navController.navigate("active_call") { launchSingleTop = true }
                    isCallConnected = true
                }

                Call.State.End,
                Call.State.Released -> {
                    // The screen closes only when the core reports no calls. If one of two calls
                    // ends, the activity stays open.
                    if (core.callsNb < 1) {
                        ringtoneManager.stopRingtone(applicationContext)
                        isCallConnected = false
                        finish()
                    }
                }

                // Unlike End, an error closes the screen without checking how many calls remain.
                Call.State.Error -> {
                    ringtoneManager.stopRingtone(applicationContext)
                    isCallConnected = false
                    finish()
                }

                else -> {}

            }

            when (lastCallReason) {
                // A declined or unanswered call also closes the screen once no calls remain,
                // whatever state this event carried.
                Reason.Declined, Reason.NotAnswered -> {


                    if (sipCoreManager.core.callsNb < 1) {

                        ringtoneManager.stopRingtone(applicationContext)
                        finish()

                    }
                }

                else -> {}
            }

        }
    }

    /**
     * Runs only when no calls remain; the listener itself is also removed in onDestroy.
     */
    private fun removeListenerIfNoCalls() {
        // Terminates through the use case and detaches the listener only when the core has no
        // calls. With a call still present, nothing changes.
        if (sipCoreManager.core.callsNb < 1) {
            terminateCallUseCase.invoke()
            sipCoreManager.core.removeListener(coreListener)
            isCallConnected = false
        }
    }

    private fun handleOngoingCall() {
        // When calls remain, the activity is started again with REORDER_TO_FRONT, which brings an
        // existing CallsActivity instance in the task to the front instead of creating one.
        if (sipCoreManager.core.callsNb >= 1) {
            val intent = Intent(this, CallsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
    }


    /**
     * Receives the action strings registered in onCreate. The receiver is not exported, so only
     * broadcasts from this app reach it.
     */
    private val endCallReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {

                "END_CALL" -> {
                    // With at most one call counted, the ringtone stops and the screen closes.
                    // With two or more calls, the screen stays.
                    if (sipCoreManager.core.callsNb <= 1) {
                        ringtoneManager.stopRingtone(applicationContext)
                        finish()
                    }
                }

                "Decline_CALL" -> {
                    if (sipCoreManager.core.callsNb <= 1) {
                        ringtoneManager.stopRingtone(applicationContext)
                        finish()
                    }
                }

                "Accept_CALL" -> {
                    // Accepting stops the ringtone and shows the active call screen, regardless of
                    // the call count.
                    ringtoneManager.stopRingtone(applicationContext)
                    navController.navigate("active_call") { launchSingleTop = true }
                }
            }
        }
    }


    /**
     * Volume keys adjust the volume through AudioManager with the system volume UI shown.
     * Returning true consumes the event, so the default key handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                mAudioManager.adjustVolume(
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                mAudioManager.adjustVolume(
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Only logs when the device lacks proximity wake lock support. The wake lock is still
        // requested below.
        if (powerManager?.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) == false) {
            Log.d(
                TAG_PROXIMITY_SENSOR,
                "PROXIMITY_SCREEN_OFF_WAKE_LOCK isn't supported on this device!"
            )
        }
        proximityWakeLock = powerManager?.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            packageName + ":" + "TAG_PROXIMITY_SENSOR"
        )

        // An instance launched as the launcher MAIN entry while not being the task root finishes
        // at once. It returns before the listener and receiver are registered, which is why
        // onDestroy checks receiverRegistered.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }


        // Added on every creation; removed in onDestroy.
        sipCoreManager.core.addListener(coreListener)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.setParameters("AGC=true")

        // Monitor call broadcast intents
        val intentFilter = IntentFilter()
        intentFilter.addAction("END_CALL")
        intentFilter.addAction("Accept_CALL")
        intentFilter.addAction("Decline_CALL")
        intentFilter.addAction("Ringtone_CALL_ON")
        intentFilter.addAction("Ringtone_CALL_OFF")

        // Android 13 and later take the RECEIVER_NOT_EXPORTED flag directly. Older versions go
        // through ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(endCallReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(
                this,
                endCallReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this flag guards the call in onDestroy.
        receiverRegistered = true

        supportActionBar?.hide()

        // The intent's phoneNumber extra takes priority. Without it, a current call must exist, or
        // the !! throws.
        val callAddress = intent.getStringExtra("phoneNumber")
            ?: getPhoneNumber(sipCoreManager.core.currentCall!!)
        // An empty value makes the NavHost start at active_call.
        val initialView = intent.getStringExtra("initialView") ?: ""

        // Compose state, so the screens that read contact recompose when the coroutine below
        // assigns it.
        var contact by mutableStateOf<Contact?>(null)

        // The lookup runs asynchronously, so contact can still be null when a destination first
        // composes; screens recompose once it is set.
        CoroutineScope(Dispatchers.Main).launch {
            // Contacts are read only when permission is granted. Otherwise contactList keeps its
            // previous value.
            if (contactRepository.checkContactPermission()) {
                contactList = contactRepository.getContacts()
            }
            // Addresses made only of letters skip the phone lookup, and contact stays null.
            if (!containsOnlyLetters(callAddress)) {
                var cleanedPhoneNumber = callAddress.filter { it.isDigit() }

                if (cleanedPhoneNumber.startsWith("+8")) {
                    contact = contactList.firstOrNull { contact ->
                        contact.phones.any { phone ->
                            phone.replace(Regex("[^0-9]"), "") == cleanedPhoneNumber
                        }
                    }
                } else {
                    // For digits 79001234567 this gives a plus form +79001234567 and an 8-form
                    // 89001234567. For digits not starting with 7, both equal the plain digits.
                    val cleanedPhoneNumberPlus = if (cleanedPhoneNumber.startsWith("7")) "+$cleanedPhoneNumber" else cleanedPhoneNumber
                    val cleanedPhoneNumberWith8 = if (cleanedPhoneNumber.startsWith("7")) "8${cleanedPhoneNumber.substring(1)}" else cleanedPhoneNumber
                    if (cleanedPhoneNumber.startsWith("+7")) {
                        cleanedPhoneNumber = "8${cleanedPhoneNumber.substring(2)}"
                    }

                    // A stored phone matches when its digits equal any of the three forms. The
                    // first matching contact in list order wins, and contact stays null if none
                    // matches.
                    contact = contactList.firstOrNull { contact ->
                        contact.phones.any { phone ->
                            phone.replace(Regex("[^0-9]"), "") == cleanedPhoneNumber ||
                                    phone.replace(Regex("[^0-9]"), "") == cleanedPhoneNumberWith8 ||
                                    phone.replace(Regex("[^0-9]"), "") == cleanedPhoneNumberPlus
                        }
                    }
                }
            }
        }


        // Each theme emission calls setContent again, which rebuilds the NavHost and replaces
        // navController with a new controller.
        val isDarkTheme = viewModel.isDarkTheme()
        isDarkTheme.observe(this) { isDarkTheme ->
            setContent {
                // Below values ensure that the value for NavController is set before being passed on to composable
                val localNavController = rememberNavController()
                navController = localNavController
                // While the observed theme is null, nothing is drawn.
                isDarkTheme?.let { darkTheme ->
                    ThemeProvider(darkTheme) {
                        Surface(color = Theme.colors.primaryBackgroundColor) {

                            NavHost(localNavController,
                                startDestination = if (initialView.isNotEmpty()) initialView else "active_call",
                                builder = {

                                    // Check if its an incoming Call and requires a choice to answer or decline
                                    composable("IncomingCallChoice") {
                                        // The ringtone is started from the composable body, so it
                                        // is called again each time this destination recomposes,
                                        // for example when contact is set.
                                        ringtoneManager.playRingtone(applicationContext)
                                        val thumbnail = contact?.thumbnailPath
                                        // A letter-only address is shown as it is. Otherwise the
                                        // contact name is used, and failing that the number: "123"
                                        // stays raw, while "79001234567" goes through
                                        // conditionalFormatPhoneNumber.
                                        val username = if (containsOnlyLetters(callAddress)) callAddress else (contact?.displayName
                                            ?: if (callAddress.length >= 6) conditionalFormatPhoneNumber(callAddress) else callAddress)
                                        // The second line is blank when the first line already
                                        // shows the number or the letter address.
                                        val phoneNumber = if (containsOnlyLetters(callAddress) || contact?.displayName == null) "" else conditionalFormatPhoneNumber(callAddress)


                                        // Accept answers first and navigates only if the current
                                        // back stack entry is at least RESUMED, logging otherwise.
                                        // The ringtone is stopped in both cases.
                                        IncomingCallChoiceScreen(
                                            thumbnailPath = thumbnail,
                                            fromContact = username,
                                            phoneNumber = phoneNumber,
                                            onAcceptCall = {
                                                answerCallUseCase.invoke()
                                                if (navController.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(
                                                        Lifecycle.State.RESUMED
                                                    ) == true
                                                ) {
                                                    navController.navigate("active_call") { launchSingleTop = true }
                                                } else {
                                                    Log.e(
                                                        "NavigationError",
                                                        "NavController not in a valid state for navigation"
                                                    )
                                                }
                                                ringtoneManager.stopRingtone(
                                                    applicationContext
                                                )
                                            },

                                            onRejectCall = {
                                                declineCallUseCase.invoke()
                                                ringtoneManager.stopRingtone(
                                                    applicationContext
                                                )
                                                finish()
                                            },
                                            isDarkTheme = darkTheme
                                        )
                                    }

                                    composable("active_call") {

                                        // Remembered per destination and starting false. It flips
                                        // after each pause or resume request and is not read from
                                        // the call itself.
                                        var isCallPaused by remember { mutableStateOf(false) }
                                        // Entering the active call silences any ringing. This also
                                        // runs on recomposition.
                                        ringtoneManager.stopRingtone(applicationContext)

                                        // Only shown while there is a current call
                                        sipCoreManager.core.currentCall?.let { currentCall ->
                                            val username = if (containsOnlyLetters(callAddress)) callAddress else (contact?.displayName
                                                ?: if (callAddress.length >= 6) conditionalFormatPhoneNumber(callAddress) else callAddress)
                                            val thumbnail = contact?.thumbnailPath
                                            val phoneNumber = if (containsOnlyLetters(callAddress) || contact?.displayName == null) "" else conditionalFormatPhoneNumber(callAddress)

                                            // The screen is composed only while the core has a
                                            // current call, and that call is passed in. Key
                                            // presses map to DTMF only for single characters 0-9,
                                            // # and *; any other string is ignored.
                                            IncomingCallScreen(
                                                fromContact = username,
                                                thumbnailPath = thumbnail,
                                                phoneNumber = phoneNumber,
                                                onMute = {
                                                    sipCoreManager.mute()
                                                },
                                                onTonePressed = { digit ->
                                                    val char =
                                                        when (digit) {
                                                            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "#", "*" -> digit.first()
                                                            else -> null
                                                        }
                                                    char?.let { nonNullChar ->
                                                        sipCoreManager.sendDtmfTone(nonNullChar)
                                                    }
                                                },
                                                onPause = {
                                                    if (isCallPaused) {
                                                        // A second press on pause resumes the call because
                                                        // isCallPaused is already true.
                                                        sipCoreManager.resume()
                                                    } else {
                                                        sipCoreManager.pause()
                                                    }
                                                    isCallPaused = !isCallPaused
                                                },
                                                endCall = {
                                                    terminateCallUseCase.invoke()
                                                    finish()
                                                },
                                                toggleAudioDevice = { audioDevice ->
                                                    AudioRouteUtils.setOutputAudioDevice(
                                                        null,
                                                        audioDevice
                                                    )
                                                },
                                                currentAudioDevice = AudioRouteUtils.getActiveAudioOutput(
                                                    applicationContext
                                                ),
                                                isDarkTheme = darkTheme,
                                                call = currentCall
                                            )
                                        }
                                    }
                                    // Outgoing call
                                    composable("OutgoingCallChoiceScreen") {

                                        // Uses the same name and number rules as the incoming
                                        // screen. Rejecting ends the call through the core manager
                                        // and closes the activity.
                                        val thumbnail = contact?.thumbnailPath
                                        val username = if (containsOnlyLetters(callAddress)) callAddress else (contact?.displayName
                                            ?: if (callAddress.length >= 6) conditionalFormatPhoneNumber(callAddress) else callAddress)
                                        val phoneNumber = if (containsOnlyLetters(callAddress) || contact?.displayName == null) "" else conditionalFormatPhoneNumber(callAddress)

                                        OutgoingCallChoiceScreen(
                                            thumbnailPath = thumbnail,
                                            fromContact = username,
                                            phoneNumber = phoneNumber,
                                            onRejectCall = {
                                                sipCoreManager.endCall()
                                                finish()
                                            },
                                            isDarkTheme = darkTheme
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * The number is formatted only when autoAddPlus is exactly true. A false or null setting
     * returns the input unchanged.
     */
    private fun conditionalFormatPhoneNumber(phoneNumber: String): String {

        return when {
            // AutoAddPlus enabled: format the number
            viewModel.autoAddPlus.value == true -> Utils.formatPhoneNumber(phoneNumber)
            // Otherwise return the original phone number
            else -> phoneNumber
        }

    }

    /**
     * An empty string returns true because the loop never runs, so an empty address is treated as
     * letter-only and shown blank.
     */
    fun containsOnlyLetters(str: String): Boolean {
        for (char in str) {
            if (!char.isLetter()) {
                return false
            }
        }
        return true
    }

    /**
     * The remote display name is preferred, then the username, then an empty string.
     */
    fun getPhoneNumber(call: Call): String {
        return call.remoteAddress.displayName
            ?: call.remoteAddress.username ?: ""
    }

    /**
     * The proximity wake lock is held only while the activity is in the foreground.
     */
    override fun onResume() {
        enableProximitySensor(true)
        super.onResume()
    }

    override fun onPause() {
        enableProximitySensor(false)
        super.onPause()
    }

    override fun onDestroy() {
        enableProximitySensor(false)
        super.onDestroy()
        // Call cleanup runs only on a real finish, not when the activity is recreated. The
        // ongoing-call check comes before the listener removal.
        if (isFinishing) {
            handleOngoingCall()
            // Skipped while calls remain, so the listener and use case stay untouched for the
            // remaining call.
            removeListenerIfNoCalls()
            ringtoneManager.stopRingtone(applicationContext)
        }
        // The listener and receiver belong to this instance and are released on every destroy.
        sipCoreManager.core.removeListener(coreListener)
        if (receiverRegistered) {
            unregisterReceiver(endCallReceiver)
            receiverRegistered = false
        }
    }

    /**
     * Enable/disable the proximity sensor to avoid the screen running out
     */
    private fun enableProximitySensor(enable: Boolean) {
        if (enable) {
            if (!proximitySensorEnabled) {
                Log.d(TAG_PROXIMITY_SENSOR, "Enabling proximity sensor turning off screen")
                if (proximityWakeLock != null && proximityWakeLock?.isHeld == false) {
                    proximityWakeLock?.acquire(2 * 3600 * 1000L /*2 hour*/)
                }
                proximitySensorEnabled = true
            }
        } else {
            if (proximitySensorEnabled) {
                Log.d(TAG_PROXIMITY_SENSOR, "Disabling proximity sensor turning off screen")
                if (proximityWakeLock != null && proximityWakeLock?.isHeld == true) {
                    proximityWakeLock?.release()
                }
                proximitySensorEnabled = false
            }
        }
    }
}
