package com.norravan.softphone.presentation.screens.more.screens.redirection.models

/**
 * Sealed, so a `when` over these events can be exhaustive with no else branch. Target events
 * identify their number by didId.
 */
sealed class RedirectionEvent {
    data class Init(val userId: String) : RedirectionEvent()
    data class  RefreshCompositeDids(val userId: String) : RedirectionEvent()
    data class AddTarget(val didId: String, val phone: String) : RedirectionEvent()
    data class RemoveTarget(val didId: String) : RedirectionEvent()
    data class UpdateTarget(val didId: String, val phone: String) : RedirectionEvent()
    data class ToggleForward(val didId: String, val enabled: Boolean) : RedirectionEvent()
}
