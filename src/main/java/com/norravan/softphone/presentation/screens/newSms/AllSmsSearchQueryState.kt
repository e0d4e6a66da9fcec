/*
 * Factory whose every call returns a new String MutableState starting empty.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object AllSmsSearchQueryState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf<String>("")
}
