package com.norravan.softphone.presentation.screens.more.screens.assistent

/**
 * Callback that does nothing when invoked.
 */
private object VoiceSelectionRowAction2 : () -> Unit {
    /**
     * Stateless singleton; each call only returns Unit.
     */
    override fun invoke() {
        // Empty implementation
    }
}
