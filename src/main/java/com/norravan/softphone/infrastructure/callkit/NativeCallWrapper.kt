/*
 * Connects the system call UI to linphone: each Telecom callback looks the call up again by callId
 * in MainApplication.sipCoreManager's core and applies the action to it. Because no Call object is
 * held, every action does nothing once the call has left the core. TelecomConnectionService
 * creates these connections and sets their states; this class only carries actions the other way.
 */
package com.norravan.softphone.infrastructure.callkit

import android.telecom.CallAudioState
import android.telecom.Connection
import com.norravan.softphone.MainApplication
import com.norravan.softphone.utils.AudioRouteUtils
import org.linphone.core.Call

/**
 * One Telecom connection for one linphone call, matched by the call-log id. What the system call UI
 * does with the connection is done to that call.
 */
class NativeCallWrapper(val callId: String) : Connection() {

    /**
     * VoIP audio mode, and hold and mute capabilities, so the system UI offers hold and mute for
     * this connection.
     */
    init {
        audioModeIsVoip = true
        connectionCapabilities = CAPABILITY_SUPPORT_HOLD or CAPABILITY_HOLD or CAPABILITY_MUTE
    }

    /**
     * Null once the call has ended and left the core.
     */
    private fun findCall(): Call? =
        MainApplication.sipCoreManager.core.calls.find { it.callLog.callId == callId }

    override fun onAnswer() {
        findCall()?.let { MainApplication.sipCoreManager.answerCall(it) }
    }

    override fun onReject() {
        findCall()?.let { MainApplication.sipCoreManager.declineCall(it) }
    }

    override fun onDisconnect() {
        findCall()?.let { MainApplication.sipCoreManager.terminateCall(it) }
    }

    /**
     * An aborted connection is ended like a user hang-up.
     */
    override fun onAbort() {
        onDisconnect()
    }

    override fun onHold() {
        findCall()?.pause()
    }

    override fun onUnhold() {
        findCall()?.resume()
    }

    override fun onPlayDtmfTone(c: Char) {
        findCall()?.sendDtmf(c)
    }

    /**
     * Both mute and route are copied from Telecom; any route other than speaker, Bluetooth or
     * wired headset falls back to the earpiece.
     */
    @Deprecated("Deprecated in Java")
    override fun onCallAudioStateChanged(state: CallAudioState) {
        val call = findCall() ?: return
        call.microphoneMuted = state.isMuted
        when (state.route) {
            CallAudioState.ROUTE_SPEAKER -> AudioRouteUtils.routeAudioToSpeaker(call, true)
            CallAudioState.ROUTE_BLUETOOTH -> AudioRouteUtils.routeAudioToBluetooth(call, true)
            CallAudioState.ROUTE_WIRED_HEADSET -> AudioRouteUtils.routeAudioToHeadset(call, true)
            else -> AudioRouteUtils.routeAudioToEarpiece(call, true)
        }
    }
}
