/*
 * Holds numpad screen state; every field has a default, so NumPadViewModelState() is valid.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.SipAccount

/**
 * All fields but toastNotificationType are var; that one changes only through copy().
 */
data class NumPadViewModelState(
    var currentSipAccount: SipAccount? = null,
    var numberB : String = "",
    var formattedNumberB: String = "",
    var country : String = "",
    var numberTypeResId : Int? = null,
    var price : String? = null,
    var flagResId : Int? = null,
    val toastNotificationType: ToastNotificationTypes? = null
)
