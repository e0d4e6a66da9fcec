/*
 * Sets the navigation bar icon appearance from the theme and the bottom sheet state, as a side
 * effect on the hosting window.
 */
package com.norravan.softphone.core

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Keeps the navigation bar icons readable on what lies behind the edge-to-edge bar. In the light
 * theme an open bottom sheet puts the light sheet behind the bar, so the icons turn dark; with the
 * sheet closed the bar sits over the dark bottom navigation and the icons stay light. The dark
 * theme always keeps light icons.
 */
@Composable
fun NavBarColorController(
    isBottomSheetOpen: Boolean = false,
    isDarkTheme: Boolean
) {
    // Read during composition so that the effect can later reach the window through the view's
    // context.
    val view = LocalView.current
    // Reapplied whenever the sheet opens or closes or the theme changes.
    LaunchedEffect(isBottomSheetOpen, isDarkTheme) {
        // Outside an activity (for example in a preview) there is no window to style.
        val window = (view.context as? Activity)?.window ?: return@LaunchedEffect
        // Light theme with the sheet open gives !false && true = true, so dark icons. In the dark
        // theme !true makes it false whatever the sheet state.
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
            !isDarkTheme && isBottomSheetOpen
    }
}
