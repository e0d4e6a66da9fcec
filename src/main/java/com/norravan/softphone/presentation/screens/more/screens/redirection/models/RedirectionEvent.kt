package com.norravan.softphone.presentation.screens.more.screens.redirection.models

/**
 * Sealed, so a `when` over these events can be exhaustive with no else branch. Target events
 * identify their number by id.
 */
sealed class RedirectionEvent {
    data class Init(val userId: String) : RedirectionEvent()
    data class  RefreshCompositeDids(val vpbxAccountId: String) : RedirectionEvent()
    data class AddTarget(val id: String, val target: String) : RedirectionEvent()
    data class RemoveTarget(val id: String) : RedirectionEvent()
    data class UpdateTarget(val id: String, val target: String) : RedirectionEvent()
    data class ToggleForward(val id: String, val isChecked: Boolean) : RedirectionEvent()
}
