/*
 * Immutable snapshot of the softphone screen's state; with all defaults, nothing is loading, both
 * enable flags are false, and no account, bottom sheet or toast is set.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import com.norravan.softphone.core.enums.ToastNotificationTypes

data class SoftphoneViewModelState(
    val currentAccount : String? = null,
    val isLoading: Boolean = false,
    val isSumsubEnable : Boolean = false,
    val isEsiaEnable : Boolean = false,
    val bottomSheetType: BottomSheetTypes? = null,
    val toastNotificationTypes: ToastNotificationTypes? = null,
)
