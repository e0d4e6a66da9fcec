/*
 * Wraps screen content in a Material3 Scaffold with an optional header under the status bar, an
 * optional floating button, and a body box that moves down by the scaffold's top padding only when
 * a header is given. isNeedBottomInset and bottomNavPaddings set the bottom inset and the outer
 * bottom padding. There are two loading modes: a loader drawn inside the body before the content,
 * or a transparent loader layered above a blurred body.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultScreen(
    modifier: Modifier = Modifier,
    isNeedBottomInset: Boolean = false,
    bottomNavPaddings: Dp? = null,
    isLoading: Boolean = false,
    isScreenLoadingWithTransparency: Boolean = false,
    header: (@Composable () -> Unit)? = null,
    fab: (@Composable () -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Scaffold(
        topBar = {
            Box(
                Modifier
                    .background(Theme.colors.secondaryBackgroundColor)
                    .windowInsetsPadding(WindowInsets.statusBars)
            ) {
                header?.invoke()
            }
        },
        containerColor = Theme.colors.secondaryBackgroundColor,
        modifier = modifier.padding(bottom = bottomNavPaddings ?: 0.dp),
        floatingActionButton = { fab?.invoke() }
    ) {
        // Passing bottomNavPaddings on its own also turns on navigation-bar insets, so the body
        // clears the system bar as well as the outer padding.
        val paddingInsets = if (isNeedBottomInset || bottomNavPaddings != null)
            WindowInsets.navigationBars
        else WindowInsets(0, 0, 0, 0)
        // zIndex 1 keeps this loader above the body box that is declared after it, and it repeats
        // the body's insets and top padding so the two line up.
        if (isScreenLoadingWithTransparency) DefaultFullScreenLoader(
            modifier = Modifier
                .zIndex(1f)
                .windowInsetsPadding(paddingInsets)
                .padding(top = if (header != null) it.calculateTopPadding() else 0.dp),
            isVisible = true,
            withTransparency = true
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(radius = if (isScreenLoadingWithTransparency) 8.dp else 0.dp)
                .background(Theme.colors.primaryBackgroundColor)
                .windowInsetsPadding(paddingInsets)
                .padding(top = if (header != null) it.calculateTopPadding() else 0.dp)
                .imePadding(),
        ) {
            // The loader comes before content in the same Box, so the content is drawn on top of
            // it.
            if (isLoading) DefaultFullScreenLoader(isVisible = true)
            content()
        }
    }
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF2E0320)
@Composable
fun PreviewDefaultScreen() {
    DefaultScreen(
        isLoading = false,
        content = {}
    )
}
