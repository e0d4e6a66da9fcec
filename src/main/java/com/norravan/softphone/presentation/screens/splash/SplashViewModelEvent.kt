/*
 * Events the splash screen sends to its view model; two of them carry a Context for device checks
 * or closing.
 */
package com.norravan.softphone.presentation.screens.splash

import android.content.Context

sealed class SplashViewModelEvent {
    data class CheckIsAndroidGo(val context: Context) : SplashViewModelEvent()

    data class CloseApp(val context: Context) : SplashViewModelEvent()

    data object ResetNotification : SplashViewModelEvent()
}
