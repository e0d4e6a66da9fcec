/*
 * Factory whose every call returns a new Boolean MutableState starting at false.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object AllSmsOpenBottomSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}
