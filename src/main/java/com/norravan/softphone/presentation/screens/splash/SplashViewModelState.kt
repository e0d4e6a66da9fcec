/*
 * Immutable holder of nullable flags, an app status and a toast notification type; every field
 * defaults to null, so a fresh instance carries no values.
 */
package com.norravan.softphone.presentation.screens.splash

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.AppStatuses

data class SplashViewModelState(
    val isAndroidGo: Boolean? = null,
    val isBetaWarningAccept: Boolean? = null,
    val isAuth: Boolean? = null,
    val appStatus: AppStatuses? = null,
    val toastNotificationType: ToastNotificationTypes? = null,
)
