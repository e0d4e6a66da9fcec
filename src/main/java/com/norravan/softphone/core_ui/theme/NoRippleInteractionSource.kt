/*
 * Swallows every interaction: emit does nothing and the flow is empty, so indications collecting
 * from it never see a press.
 */
package com.norravan.softphone.core_ui.theme

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()
    override suspend fun emit(interaction: Interaction) {}
    /**
     * Reports success even though nothing is kept.
     */
    override fun tryEmit(interaction: Interaction) = true
}
