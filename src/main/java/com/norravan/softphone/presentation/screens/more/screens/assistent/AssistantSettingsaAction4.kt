package com.norravan.softphone.presentation.screens.more.screens.assistent

/**
 * Callback that does nothing when invoked.
 */
private object AssistantSettingsaAction4 : () -> Unit {
    /**
     * Being an object, one stateless instance serves every caller.
     */
    override fun invoke() {
        // No-op
    }
}
