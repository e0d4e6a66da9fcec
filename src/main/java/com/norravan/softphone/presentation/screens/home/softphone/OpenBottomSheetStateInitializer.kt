/*
 * Provides a new Compose boolean state, starting false, for whether a bottom sheet is open.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OpenBottomSheetStateInitializer : () -> MutableState<Boolean>{
    override fun invoke() = mutableStateOf(false)

}
