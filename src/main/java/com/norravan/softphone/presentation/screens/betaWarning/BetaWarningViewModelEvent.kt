/*
 * Events sent to the beta warning view model; CloseApp carries the context used to shut the app
 * down.
 */
package com.norravan.softphone.presentation.screens.betaWarning

import android.content.Context

sealed class BetaWarningViewModelEvent {

    data object AcceptBetaWarning : BetaWarningViewModelEvent()
    data class CloseApp(val context: Context) : BetaWarningViewModelEvent()

}
