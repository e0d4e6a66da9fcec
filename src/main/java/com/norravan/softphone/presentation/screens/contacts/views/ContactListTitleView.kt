/*
 * Draws one full-width section header for the contact list, with the title text in the theme's
 * tertiary text color, padded inside a box whose bottom edge carries a 1dp line in the primary
 * border color.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun ContactListTitleView(
    title: String,
    index: Int,
) {
    // Read once during composition and captured, so the drawBehind lambda below uses a plain color
    // value when it draws.
    val borderColorPrimary = Theme.colors.borderColorPrimary
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Both ends sit at y = size.height, which puts the line on the box's bottom edge,
                // beneath the Row's 17dp bottom padding.
                drawLine(
                    color = borderColorPrimary,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
        ,
        contentAlignment = Alignment.TopStart)
    {
        Row(
            modifier = Modifier.padding(bottom = 17.dp, top = 16.dp, start = 23.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {
            Text(
                text = title,

                style = TextStyle(
                    color = Theme.colors.tertiaryTextColor
                ),
            )
        }
    }
}
