/*
 * Wraps a Linphone Core to manage SIP accounts, registration modes and calls for the app. start()
 * must run first: it sets the push flag and adjusts accounts, applies session and audio options,
 * attaches the registration listener, starts the core and subscribes to audio device changes.
 * Registration state changes become broadcast intents whose action depends on stored settings and
 * on whether the main activity is minimized. Push and foreground modes rewrite account params by
 * editing a clone and assigning it back. Outgoing calls take one of two paths chosen by build
 * flavor and store the new call in currentCall, which resume() later uses.
 */
package com.norravan.softphone.data.services.sip

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.MainApplication
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.domain.model.RegistrationTypes
import com.norravan.softphone.infrastructure.RegistrationService
import com.norravan.softphone.utils.SipManagerUtils

import dagger.hilt.android.qualifiers.ApplicationContext

import java.security.MessageDigest
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.linphone.core.Account
import org.linphone.core.AccountCreator
import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.MediaEncryption
import org.linphone.core.Reason
import org.linphone.core.RegistrationState
import org.linphone.core.SessionExpiresRefresher
import org.linphone.core.TransportType

@Singleton
class SipCoreManager @Inject constructor(
  var core: Core,
  @ApplicationContext var context: Context
) {
  /**
   * Written by the outgoing call paths, sendDtmfTone and pause, and read only by resume, so resume
   * acts on the last call recorded here, not necessarily on core.currentCall.
   */
  private var currentCall: Call? = null
  private val job = SupervisorJob()

  /**
   * The SupervisorJob keeps one failed coroutine from cancelling the scope, and the IO dispatcher
   * runs the settings DataStore reads used by setPushMode and the registration listener.
   */
  private val sipCoreManagerScope = CoroutineScope(Dispatchers.IO + job)

  /**
   * One creator is shared, so each createAccountAndAuthInfo call overwrites the fields left by the
   * previous one.
   */
  private val accountCreator: AccountCreator = core.createAccountCreator(null)

  /**
   * Passed to registerAudioDeviceCallback so device change callbacks run on the main thread.
   */
  private val handler =
    Handler(
      Looper.getMainLooper()
    )

  private var audioManager: AudioManager =
    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  var stopped: Boolean = false

  /**
   * Looks up the main activity by its class name string; used only when a registration succeeds,
   * to choose between the push and foreground broadcasts.
   */
  internal fun isActivityMinimized(): Boolean {
    val application = context.applicationContext as MainApplication
    return application.activityMonitor.isActivityMinimizedOrClosed("com.norravan.softphone.MainActivity")
  }

  /** Создание SIP-аккаунта и auth info */
  fun createAccountAndAuthInfo(
    username: String,
    password: String,
    domain: String,
    transportType: TransportType = TransportType.Udp,
  ) {
    accountCreator.username = username
    accountCreator.password = password
    accountCreator.domain = domain
    accountCreator.transport = transportType

    // If the core returns no account, no listener is attached; otherwise the listener only logs
    // state changes for this username.
    val account = accountCreator.createAccountInCore()
    account?.addListener { _, state, message ->
      Log.i("AccountRegistration", "name - $username $state, $message")
    }
  }

  /** Включает режим push-уведомлений */
  fun enterPushMode() {
    // Account params are edited on a clone and assigned back so Linphone applies the change; with
    // no accounts only the core-level push flag changes.
    core.accountList.forEach { account ->
      val params = account.params.clone()
      // A null domain leaves serverAddress null.
      val server =
        account.params.domain?.let { SipManagerUtils.createSipAddress(it) }
      SipManagerUtils.userAgent(core, true)
      // Only push mode sets the expiry; enterForegroundMode does not reset it, so an account keeps
      // this value after switching back.
      params.expires = 45000
      params.serverAddress = server
      params.pushNotificationAllowed = true
      account.params = params
    }
    core.setPushNotificationEnabled(true)
  }

  /** Устанавливает режим push или foreground на основе настроек */
  fun setPushMode() {
    // Returns before the mode is applied, because the setting is read asynchronously; first()
    // takes the value stored at that moment.
    sipCoreManagerScope.launch {
      val isPushMode = MainApplication.settingsDataStore.getPushMode().first()
      if (isPushMode) {
        enterPushMode()
      } else {
        enterForegroundMode()
      }
    }
  }

  /** Включает режим foreground */
  fun enterForegroundMode() {
    core.accountList.forEach { account ->
      val params = account.params.clone()
      val server =
        account.params.domain?.let { SipManagerUtils.createSipAddress(it) }
      SipManagerUtils.userAgent(core, false)
      params.serverAddress = server
      params.pushNotificationAllowed = false
      account.params = params
    }
    core.setPushNotificationEnabled(false)
  }

  /** Обновление регистрации аккаунта */
  fun updateRegister(
    username: String,
    registrationType: RegistrationTypes
  ) {
    // Only the first account whose identity username matches is changed; if none matches, nothing
    // happens.
    for (account in core.accountList) {
      if (account.params.identityAddress?.username == username) {
        val params = account.params.clone()
        val server =
          account.params.domain?.let { SipManagerUtils.createSipAddress(it) }
        SipManagerUtils.userAgent(core, registrationType == RegistrationTypes.PUSH)
        params.serverAddress = server
        params.pushNotificationAllowed = registrationType == RegistrationTypes.PUSH
        account.params = params
        break
      }
    }
  }

  /** Отключается от всех аккаунтов */
  fun unregisterAllAccounts() {
    core.clearAccounts()
  }

  /** Выбор аккаунта SIP */
  fun selectedAccountSip(username: String) {
    // If several accounts share the username, the first one in the list becomes default.
    val account =
      core.accountList.find { account -> account.params.identityAddress?.username == username }
    if (account != null) {
      core.defaultAccount = account
    } else {
      Log.w("sipCoreManager", "$username - учётка не найдена")
    }
  }

  /** Возвращает URI стандартного звука рингтона Linphone */
  fun getLinphoneRingtoneUri(): Uri {
    // Built from a plain file path, so the parsed Uri carries no scheme.
    return Uri.parse("${context.filesDir.absolutePath}/share/sounds/linphone/toy-mono.wav")
  }

  private val listener = object : CoreListenerStub() {
    override fun onAccountRegistrationStateChanged(
      core: Core,
      account: Account,
      state: RegistrationState?,
      message: String
    ) {
      when (state) {
        RegistrationState.Ok -> {
          // Settings are read on the IO scope, so the Ok broadcast is sent later than the Progress
          // and Failed ones, which go out directly from the callback.
          sipCoreManagerScope.launch {
            val isInBackground = MainApplication.settingsDataStore.getInBackgroundValue()
            val pushMode = MainApplication.settingsDataStore.getPushMode().first()
            val isMinimize = isActivityMinimized()

            // The push action is chosen only when push mode is on and the app is either in
            // background or minimized; for example, foreground app, push on, activity visible
            // gives the foreground action, and push off always gives foreground.
            val actionName = when {
              isInBackground && pushMode -> RegistrationService.getActionName("push")
              isInBackground && !pushMode -> RegistrationService.getActionName("foreground")
              !isInBackground && pushMode && isMinimize -> RegistrationService.getActionName("push")
              else -> RegistrationService.getActionName("foreground")
            }

            val broadcastIntent = Intent().apply { action = actionName }
            context.sendBroadcast(broadcastIntent)
          }
        }

        RegistrationState.Progress -> {
          val broadcastIntent =
            Intent().apply {
              action =
                RegistrationService.getActionName("in_progress")
            }
          context.sendBroadcast(broadcastIntent)
        }

        RegistrationState.Failed -> {
          val broadcastIntent =
            Intent().apply {
              action =
                RegistrationService.getActionName("connection_error")
            }
          context.sendBroadcast(broadcastIntent)
        }

        else -> {}
      }
    }
  }

  /**
   * Any added or removed device makes the core rescan, so a headset plugged in during a call
   * becomes selectable.
   */
  private val audioDeviceCallback =
    object : AudioDeviceCallback() {
      override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>?) {
        if (!addedDevices.isNullOrEmpty()) {
          core.reloadSoundDevices()
        }
      }

      override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>?) {
        if (!removedDevices.isNullOrEmpty()) {
          core.reloadSoundDevices()
        }
      }
    }

  /**
   * The push flag and account settings are applied before core.start(), and the listener is added
   * before it so the first registration events are not missed.
   */
  fun start(enterPushMode: Boolean = false) {
    core.setPushNotificationEnabled(enterPushMode)
    configureCore(enterPushMode)

    core.isSessionExpiresEnabled = true
    core.isAudioAdaptiveJittcompEnabled = true
    core.isAdaptiveRateControlEnabled = true
    core.isEchoCancellationEnabled = true

    // Session timers last 600 seconds and the called side is asked to refresh them.
    core.sessionExpiresValue = 600
    core.sessionExpiresRefresherValue = SessionExpiresRefresher.UAS

    // With native ringing, early-media ringing and the ring file all off, the core itself plays no
    // ringtone for incoming calls.
    core.isNativeRingingEnabled = false
    core.ringDuringIncomingEarlyMedia = false
    core.ring = null

    core.addListener(listener)
    core.start()
    audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler)
  }

  private fun configureCore(enterPushMode: Boolean = false) {
    // Any configured LIME server URL is cleared; an absent one is left as is.
    if ((core.limeX3DhServerUrl ?: "").isNotEmpty()) {
      core.limeX3DhServerUrl = null
    }

    SipManagerUtils.userAgent(core, enterPushMode)

    core.accountList.forEach { account ->
      val params = account.params.clone()
      params.pushNotificationAllowed = enterPushMode

      // Params are assigned back only for accounts whose RTP bundle was off; those get bundling
      // enabled together with the push flag.
      if (!account.params.isRtpBundleEnabled) {
        params.isRtpBundleEnabled = true
        params.pushNotificationAllowed = enterPushMode
        params.pushNotificationAllowed = enterPushMode
        account.params = params
      }
    }
  }

  /** Отклоняет входящий звонок */
  fun declineCall(call: Call) {
    // The declined call itself is counted, so "busy" only when another call exists
    val reason = if (core.callsNb > 1) Reason.Busy else Reason.Declined
    // With two calls present the reason is Busy; with only this call it is Declined.
    call.decline(reason)
  }

  /** Завершает звонок */
  fun terminateCall(call: Call) {
    call.terminate()
  }

  /** Принимает входящий звонок */
  fun answerCall(call: Call) {
    // When the core gives no params, the call is accepted as offered; otherwise low bandwidth mode
    // is turned on for slow networks before accepting.
    val params = core.createCallParams(call)
    if (params == null) {
      call.accept()
    } else {
      if (SipManagerUtils.checkIfNetworkHasLowBandwidth(context)) {
        params.isLowBandwidthEnabled = true
      }
      call.acceptWithParams(params)
    }

  }

  /** Совершает исходящий звонок */
  fun makeCall(phoneNumber: String, domain: String) {
    // Flavors containing the MCN key, and the stage flavor, use the custom header path; every
    // other flavor uses the plain one.
    if (Apps.MCN.key in BuildConfig.FLAVOR || BuildConfig.FLAVOR == Flavors.STAGE.flavorsName) {
      makeCallMcn(phoneNumber, domain)
    } else {
      makeCallKompaas(phoneNumber, domain)
    }
  }

  /**
   * Set only by makeCallMcn, so it stays empty for the plain call path.
   */
  var remoteSipUri = ""

  fun clearCallLogs() {
    core.clearCallLogs()
  }

  /** Совершает исходящий звонок без кастомного заголовка */
  private fun makeCallKompaas(phoneNumber: String, domain: String) {
    // With no network, no usable address or no params, the method returns silently and currentCall
    // is left unchanged.
    if (!core.isNetworkReachable) return
    val remoteUriString = "sip:$phoneNumber@$domain"
    val remoteAddress: Address = Factory.instance().createAddress(remoteUriString) ?: return
    val params = core.createCallParams(null) ?: return
    if (SipManagerUtils.checkIfNetworkHasLowBandwidth(context)) {
      params.isLowBandwidthEnabled = true
    }
    params.mediaEncryption = MediaEncryption.None
    currentCall = core.inviteAddressWithParams(remoteAddress, params)
  }

  fun endCall() {
    if (core.callsNb == 0) return
    // Prefers the core's current call and falls back to the first call, which covers a call that
    // is paused or not yet active.
    val coreCall = if (core.currentCall != null) core.currentCall else core.calls[0]
    if (coreCall == null) return
    coreCall.terminate()
  }

  /** Совершает исходящий звонок с кастомным заголовком MCN */
  private fun makeCallMcn(phoneNumber: String, domain: String) {
    if (!core.isNetworkReachable) return
    remoteSipUri = "sip:$phoneNumber@$domain"
    val uuid: String = UUID.randomUUID().toString()
    val uuidWithoutDashes: String = uuid.replace("-", "")
    val callId = "$uuidWithoutDashes@$domain"
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(callId.toByteArray())
    val md5Hex = digest.joinToString("") { "%02x".format(it) }
    val remoteAddress: Address = Factory.instance().createAddress(remoteSipUri) ?: return
    val params = core.createCallParams(null) ?: return

    if (SipManagerUtils.checkIfNetworkHasLowBandwidth(context)) {
      params.isLowBandwidthEnabled = true
    }

    // Both values travel as custom headers on the INVITE so the server side can match the call by
    // Call-ID and hash.
    params.addCustomHeader("X-MD5", md5Hex)
    params.addCustomHeader("Call-ID", callId)
    // Media is sent unencrypted on this path, as on the plain path.
    params.mediaEncryption = MediaEncryption.None

    currentCall = core.inviteAddressWithParams(remoteAddress, params)
  }

  /** Отправляет DTMF-сигнал */
  fun sendDtmfTone(tone: Char) {
    val call: Call? = core.currentCall
    // Also records the core's current call into currentCall; with no current call no tone is sent.
    currentCall = core.currentCall
    call?.sendDtmf(tone)
  }

  /** Включает или отключает микрофон во время звонка */
  fun mute() {
    val call: Call? = core.currentCall
    // Flips the mute state of the core's current call.
    call?.microphoneMuted = !call!!.microphoneMuted
  }

  /** Ставит вызов на паузу */
  fun pause() {
    val call: Call? = core.currentCall
    // Storing the call before pausing lets resume reach it later.
    currentCall = core.currentCall
    call?.pause()
  }

  /** Возобновляет вызов после паузы */
  fun resume() {
    // Resumes whichever call was last stored in currentCall; if none was stored, nothing happens.
    currentCall?.resume()
  }
}
