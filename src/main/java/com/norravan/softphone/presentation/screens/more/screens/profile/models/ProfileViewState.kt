/*
 * Immutable state of the profile screen: loading and error flags, flags for finished updates, and
 * the phone number.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.models

/**
 * With every default, ProfileViewState() has all flags false and an empty phone number.
 */
data class ProfileViewState(
    val isLoading: Boolean = false,
    val isLoadingPhoneUpdate: Boolean = false,
    val isError: Boolean = false,
    val emailWasUpdate: Boolean = false,
    val changePhoneRequestWasSend: Boolean = false,
    val passwordCallWasUpdated: Boolean = false,
    val phoneWasUpdate: Boolean = false,
    val isMcnPhone: Boolean = false,
    val isAuthStatusChanged: Boolean = false,
    val phoneNumber: String = ""
)
