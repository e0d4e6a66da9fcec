package com.norravan.softphone.presentation.screens.more.screens.assistent

import androidx.compose.runtime.MutableState

/**
 * Add button click callback.
 *
 * Passes the current input value to onAddNumber() and then clears the input.
 */
private class BlacklistSettingsAddAction(
    private val onAddNumber: (String) -> Unit,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Read before clearing, so the callback gets the typed text; empty text is passed too.
        onAddNumber(phoneNumber.value)
        phoneNumber.value = ""
    }
}
