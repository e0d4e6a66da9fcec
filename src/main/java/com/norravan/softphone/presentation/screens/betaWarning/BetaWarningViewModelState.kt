/*
 * Immutable UI state for the beta warning screen; every field is nullable and defaults to null, so
 * a new instance carries no values.
 */
package com.norravan.softphone.presentation.screens.betaWarning

import androidx.compose.runtime.Immutable
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.AppStatuses

@Immutable
data class BetaWarningViewModelState(
    val isAndroidGo: Boolean? = null,
    val isBetaWarningAccept: Boolean? = null,
    val isAuth: Boolean? = null,
    val appStatus: AppStatuses? = null,
    val toastNotificationType: ToastNotificationTypes? = null
)
