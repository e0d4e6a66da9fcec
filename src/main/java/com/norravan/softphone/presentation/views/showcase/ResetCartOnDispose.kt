/*
 * DisposableEffectResult whose dispose sends ResetCart to the held ShowcaseViewModel, so the event
 * fires when the owning DisposableEffect leaves composition or restarts.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.DisposableEffectResult
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseEvent

private class ResetCartOnDispose(
    private val viewModel: ShowcaseViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.obtainEvent(ShowcaseEvent.ResetCart)
    }
}
