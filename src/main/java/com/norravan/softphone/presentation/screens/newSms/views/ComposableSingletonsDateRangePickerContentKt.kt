package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.runtime.Composable

/**
 * One shared no-op composable instance; invoking it draws nothing.
 */
internal object `ComposableSingletons$DateRangePickerContentKt` {
    // Empty content slot
    internal var lambda_1: @Composable () -> Unit = {}
}
