/*
 * Function object that produces a fresh Compose Boolean state set to false each time it is
 * invoked.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object OpenBottomSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
