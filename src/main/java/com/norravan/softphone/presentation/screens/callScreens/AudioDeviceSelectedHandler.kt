/*
 * Reacts to an audio device choice by storing the type in shared state and passing it to the
 * toggle callback. It then launches a coroutine that hides the bottom sheet.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.linphone.core.AudioDevice

internal class AudioDeviceSelectedHandler(
    private val toggleAudioDevice: (AudioDevice.Type) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val selectedAudioDevice: MutableState<AudioDevice.Type>,
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>
) : (AudioDevice.Type) -> Unit {
    override fun invoke(value: AudioDevice.Type) {
        selectedAudioDevice.value = value
        toggleAudioDevice(value)
        // hide() suspends, so it is launched in the given scope, and the device switch does not
        // wait for the animation.
        coroutineScope.launch {
            HideBottomSheetAfterDeviceSelected(bottomSheetState, openBottomSheet)()
        }
    }
}
