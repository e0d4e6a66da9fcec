/*
 * Events the screen sends to obtainEvent; the single case selects the main phone.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent.models

sealed class AssistentEvent {
    data class SetAssistentEvent(
        val phoneNumber: String,
    ) : AssistentEvent()
}
