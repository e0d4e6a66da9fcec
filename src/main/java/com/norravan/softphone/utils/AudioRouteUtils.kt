/*
 * Picks a Linphone audio device by type and attaches it to the active conference, call or core,
 * and can infer the current output from Android's connected devices. The public routeAudioTo*
 * helpers pass a list of types to routeAudioTo, which resolves a call and hands off to
 * applyAudioRouteChange; that method finds a device and chooses where to set it.
 * getActiveAudioOutput and setOutputAudioDevice build on those helpers and always pass skipTelecom
 * as true. All state lives in the shared core reached through MainApplication.sipCoreManager, so
 * results depend on the calls and devices it holds when a method runs.
 */
package com.norravan.softphone.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.norravan.softphone.MainApplication
import org.linphone.core.AudioDevice
import org.linphone.core.Call

class AudioRouteUtils {
    companion object {
        private fun applyAudioRouteChange(
            call: Call?,
            types: List<AudioDevice.Type>,
            output: Boolean = true,
        ) {
            // Detect if a call is established and choose the appropriate call to route audio to
            val callInProgress: Boolean = MainApplication.sipCoreManager.core.callsNb > 0

            // Determine the correct call (after callInProgress calculation)
            val currentCall: Call? = if (callInProgress) {
                // The fallback to the current call and then the first call runs only when callsNb
                // is above zero, so calls[0] is read from a non-empty list; with no call at all,
                // currentCall is null whatever was passed.
                call
                    ?: MainApplication.sipCoreManager.core.currentCall
                    ?: MainApplication.sipCoreManager.core.calls[0]
            } else null

            // Detect if the active call is a conference
            val currentConference = MainApplication.sipCoreManager.core.conference

            val wantedCapability = if (output) AudioDevice.Capabilities.CapabilityPlay else AudioDevice.Capabilities.CapabilityRecord
            // The default device for the chosen direction is matched by driver name, so a device
            // on the same driver as the current default wins over other devices of a wanted type.
            val defaultDeviceForStream = if (output) {
                MainApplication.sipCoreManager.core.defaultOutputAudioDevice?.driverName
            } else {
                MainApplication.sipCoreManager.core.defaultInputAudioDevice?.driverName
            }
            val allAudioDevices = MainApplication.sipCoreManager.core.extendedAudioDevices
            // For example, with types Bluetooth and HearingAid and a default output on driver D, a
            // Bluetooth device on D is chosen; if none on D fits, the first Bluetooth or
            // HearingAid device that can play is used, in list order.
            val audioDevice =
                allAudioDevices.find {
                    it.driverName == defaultDeviceForStream &&
                            types.contains(it.type) &&
                            it.hasCapability(wantedCapability)
                } ?: allAudioDevices.find { types.contains(it.type) &&
                        it.hasCapability(wantedCapability) }

            // With no device of a wanted type and direction, nothing is set and the existing route
            // stays.
            if (audioDevice == null) {
                for (audioDev in allAudioDevices) {
                }
                return
            }
            // A conference the core is in takes priority over the call; with neither, the device
            // is set on the core itself.
            if (currentConference != null && currentConference.isIn) {
                if (output) {
                    currentConference.outputAudioDevice = audioDevice
                } else {
                    currentConference.inputAudioDevice = audioDevice
                }
            } else if (currentCall != null) {
                if (output) {
                    currentCall.outputAudioDevice = audioDevice
                } else {
                    currentCall.inputAudioDevice = audioDevice
                }
            } else {
                if (output) {
                    MainApplication.sipCoreManager.core.outputAudioDevice = audioDevice
                } else {
                    MainApplication.sipCoreManager.core.inputAudioDevice = audioDevice
                }
            }
        }

        /**
         * The resolved call only decides which argument is forwarded: without skipTelecom and with
         * some call present it is passed on, otherwise the caller's call, possibly null, is passed
         * and applyAudioRouteChange resolves its own fallback.
         */
        private fun routeAudioTo(call: Call?, types: List<AudioDevice.Type>, skipTelecom: Boolean = false) {
            val currentCall: Call? = call
                ?: MainApplication.sipCoreManager.core.currentCall
                ?: MainApplication.sipCoreManager.core.calls.firstOrNull()

            if (currentCall != null && !skipTelecom) {
                applyAudioRouteChange(currentCall, types)
            } else {
                applyAudioRouteChange(call, types)
            }
        }

        fun routeAudioToEarpiece(call: Call? = null, skipTelecom: Boolean = false) {
            routeAudioTo(call, arrayListOf(AudioDevice.Type.Earpiece), skipTelecom)
        }

        fun routeAudioToSpeaker(call: Call? = null, skipTelecom: Boolean = false) {
            routeAudioTo(call, arrayListOf(AudioDevice.Type.Speaker), skipTelecom)
        }

        fun routeAudioToBluetooth(call: Call? = null, skipTelecom: Boolean = false) {
            // Both types are accepted, and the default-device match decides which one wins when
            // both exist.
            routeAudioTo(call, arrayListOf(AudioDevice.Type.Bluetooth, AudioDevice.Type.HearingAid), skipTelecom)
        }

        fun routeAudioToHeadset(call: Call? = null, skipTelecom: Boolean = false) {
            routeAudioTo(call, arrayListOf(AudioDevice.Type.Headphones, AudioDevice.Type.Headset), skipTelecom)
        }

        /**
         * Routes as well as reports, judging from Android's connected outputs rather than the
         * core's list. With a wired headset and Bluetooth both connected it routes to the headset
         * and returns Headset, and a USB headset also reports Headset. The returned type is the
         * choice made here even when the core has no matching device and the route is left
         * unchanged.
         */
        fun getActiveAudioOutput(context: Context): AudioDevice.Type {
            val currentCall = MainApplication.sipCoreManager.core.currentCall
                ?: MainApplication.sipCoreManager.core.calls.firstOrNull()

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

            val isBluetoothConnected =
                devices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||  it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        it.type ==  AudioDeviceInfo.TYPE_HEARING_AID }

            val isWiredHeadsetConnected =
                devices.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        it.type == AudioDeviceInfo.TYPE_USB_HEADSET }

            // Every phone lists its built-in speaker among the outputs, so whether it is in use
            // comes from the speakerphone state.
            val isSpeakerActive = audioManager.isSpeakerphoneOn

            // Route to the detected device (headset > bluetooth > speaker > earpiece) and report it
            return when {
                isWiredHeadsetConnected -> {
                    routeAudioToHeadset(currentCall, true)
                    AudioDevice.Type.Headset
                }
                isBluetoothConnected -> {
                    routeAudioToBluetooth(currentCall, true)
                    AudioDevice.Type.Bluetooth
                }
                isSpeakerActive -> {
                    routeAudioToSpeaker(currentCall, true)
                    AudioDevice.Type.Speaker
                }
                else -> {
                    routeAudioToEarpiece(currentCall, true)
                    AudioDevice.Type.Earpiece
                }
            }
        }

        /**
         * Acts only when the core has a call; with none, the request is dropped. BluetoothA2DP
         * uses the same Bluetooth and hearing-aid list as Bluetooth, and any type not listed, such
         * as Headphones, falls back to the earpiece.
         */
        fun setOutputAudioDevice(call: Call? = null, deviceType: AudioDevice.Type) {
            // Detect if a call is established
            val callInProgress: Boolean = MainApplication.sipCoreManager.core.callsNb > 0

            // Determine the correct call
            val currentCall: Call? = if (callInProgress) {
                call
                    ?: MainApplication.sipCoreManager.core.currentCall
                    ?: MainApplication.sipCoreManager.core.calls[0]
            } else {
                null
            }

            if (currentCall != null) {
                when (deviceType) {
                    AudioDevice.Type.Speaker -> routeAudioToSpeaker(currentCall, true)
                    AudioDevice.Type.Bluetooth, AudioDevice.Type.BluetoothA2DP, AudioDevice.Type.HearingAid -> routeAudioToBluetooth(currentCall, true)
                    AudioDevice.Type.Earpiece -> routeAudioToEarpiece(currentCall, true)
                    AudioDevice.Type.Headset -> routeAudioToHeadset(currentCall, true)
                    else -> {
                        routeAudioToEarpiece(currentCall, true)
                    }
                }
            }
        }

        /**
         * Plays a DTMF-style touch tone (same mechanism as keypad digits).
         */
        fun playDtmfTone(digit: Char) {
            // 200 is passed to the core as the tone duration.
            MainApplication.sipCoreManager.core.playDtmf(digit, 200)
        }

        /**
         * Whether a Bluetooth or hearing-aid audio device with playback capability is available.
         */
        fun isBluetoothAudioRouteAvailable(): Boolean {
            val core = MainApplication.sipCoreManager.core
            // Scans core.audioDevices and returns on the first match, so an empty list gives
            // false.
            for (audioDevice in core.audioDevices) {
                if ((audioDevice.type == AudioDevice.Type.Bluetooth ||
                    audioDevice.type == AudioDevice.Type.HearingAid) &&
                    audioDevice.hasCapability(AudioDevice.Capabilities.CapabilityPlay)
                ) {
                    return true
                }
            }
            return false
        }
    }
}
