/*
 * Holds one shared composable lambda that draws nothing, for use as an empty content slot.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.runtime.Composable

internal object DateRangePickerContentComposableSingletons {
    // Empty content slot
    internal var emptyContent: @Composable () -> Unit = {}
}
