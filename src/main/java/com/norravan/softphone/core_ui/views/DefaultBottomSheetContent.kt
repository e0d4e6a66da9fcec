/*
 * Lays out a bottom sheet body: a themed box holding a column with an indented title, a spacer, a
 * divider, then the caller's content. The content runs in ColumnScope, so its children stack
 * vertically after the divider.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    bottomPadding: Dp = 0.dp,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Padding comes before background, so the bottomPadding strip is left unpainted; 30.dp leaves
    // a 30dp band below the colored area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding)
            .background(Theme.colors.primaryBackgroundColor),
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 30.dp,
                ),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            DefaultSpacer()
            HorizontalDivider(color = Theme.colors.borderColorPrimary)

            // Content is invoked last, so whatever it emits appears beneath the title and divider.
            content()
        }
    }
}

@Preview
@Composable
fun PreviewDefaultBottomSheetContent() {
    DefaultBottomSheetContent(
        title = "Выберете что-нибудь",
        bottomPadding = 30.dp,
    ) {
        // Three rows show how content stacks below the divider.
        Text(text = "Hello world")
        Text(text = "Hello world")
        Text(text = "Hello world")
    }
}
