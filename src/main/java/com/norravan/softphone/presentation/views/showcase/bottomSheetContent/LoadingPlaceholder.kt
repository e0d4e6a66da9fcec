/*
 * Reserves a full-width area 240 dp tall and shows the shared loader inside it, so the sheet keeps
 * a fixed size while no list is drawn.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.views.DefaultFullScreenLoader

/**
 * Stands in for the number list while a page of numbers loads.
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // Visibility is fixed on, so the caller shows or hides the loader only by composing this
        // placeholder or not.
        DefaultFullScreenLoader(isVisible = true)
    }
}
