/*
 * Reloads the call logs through a LaunchedEffect keyed on the account; null is a key like any
 * other, so getCallLogs also runs when there is no account.
 */
package com.norravan.softphone.presentation.screens.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norravan.softphone.domain.model.SipAccount

/**
 * Asks for the call logs when the history screen is first shown and again each time the current
 * [sipAccount] changes.
 */
@Composable
fun CallLogsHandler(
    sipAccount: SipAccount?,
    getCallLogs: () -> Unit,
) {
    LaunchedEffect(sipAccount) {
        getCallLogs()
    }
}
