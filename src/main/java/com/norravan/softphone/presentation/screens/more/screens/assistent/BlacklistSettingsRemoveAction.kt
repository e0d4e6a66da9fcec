package com.norravan.softphone.presentation.screens.more.screens.assistent

/**
 * Remove button click callback for a specific number.
 *
 * Captures the number and passes it to onRemoveNumber when invoked.
 *
 * @param number The phone number to remove (captured from closure)
 * @param onRemoveNumber Callback invoked with the number
 */
private class BlacklistSettingsRemoveAction(
    private val onRemoveNumber: (String) -> Unit,
    private val number: String,
) : () -> Unit {
    override fun invoke() {
        // Always passes the number fixed at construction, so each instance targets one entry
        // whatever changes later.
        onRemoveNumber(number)
    }
}
