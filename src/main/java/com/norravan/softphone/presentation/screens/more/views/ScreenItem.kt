/*
 * Draws one tappable entry of a "more" screen list: a full-width row with a leading icon and
 * title, a trailing arrow, and a divider underneath. The caller supplies the title, icon and click
 * action; colours, text style and row height come from shared theme and size constants. The
 * DEPRECATION_ERROR suppression lets the file compile its use of the ripple-theme composition
 * local.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.more.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Ripple
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Design-time preview only, using a sample title, a call icon drawable and a click action that
 * does nothing.
 */
@Preview
@Composable

fun PreviewScreenItem() {
    ScreenItem(
        "Калькулятор роуминга",
        ImageVector.vectorResource(R.drawable.bottom_nav_bar_call),
        {}
    )
}

@Composable
fun ScreenItem(title: String, icon: ImageVector, onClick: () -> Unit) {
    // Every clickable inside this provider, here the whole item, draws its press feedback with the
    // theme's Ripple.
    CompositionLocalProvider(LocalRippleTheme provides Ripple) {
        // The clip comes before clickable so the press ripple is cut to the 8dp rounded corners;
        // swapping the two would let the ripple spill past the corners.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The row height is tied to the primary button height so list items match button
            // height, and SpaceBetween pins the icon and title to the start and the arrow to the
            // end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ButtonSizes.PRIMARY.height)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = title,
                        modifier = Modifier.size(24.dp),
                        tint = Theme.colors.secondaryIconColor
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = title,
                        color = Theme.colors.tertiaryTextColor,
                        style = Theme.typography.regular16
                    )
                }
                // The shared arrow drawable is turned 180 degrees so it points the opposite way
                // from how it is drawn.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(180F),
                    tint = Theme.colors.secondaryIconColor
                )
            }
            // The divider sits inside the clickable column, so tapping it also triggers onClick
            // and it shares the rounded clip.
            HorizontalDivider(
                color = Theme.colors.borderColorPrimary
            )
        }

    }
}
