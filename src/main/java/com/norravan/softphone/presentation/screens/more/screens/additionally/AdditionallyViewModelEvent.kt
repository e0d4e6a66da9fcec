/*
 * Defines the closed set of events the additionally screen sends to its view model, so a when over
 * them can be exhaustive; three carry no data, while the launch-with-system change carries a
 * Context.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally

import android.content.Context

sealed class AdditionallyViewModelEvent {
    data object ChangePushMode : AdditionallyViewModelEvent()

    data object ChangeThemeMode : AdditionallyViewModelEvent()

    data object ChangeAutoAddPlus : AdditionallyViewModelEvent()

    data class ChangeLaunchWithSystem(val context: Context) : AdditionallyViewModelEvent()
}
