/*
 * Draws an app header as a fixed-height row in the secondary background colour, with an optional
 * divider under it. The row has three parts: a left slot that holds either a back arrow or a 48dp
 * gap, a middle part that holds a title or caller content, and a 48dp right slot. Every part is
 * chosen by null and empty checks on the parameters. The file-level suppression allows the
 * deprecated ripple-theme composition local used below.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme

/**
 * All parameters are optional, so a bare call gives a plain bar with a 48dp gap at each end and
 * nothing in the middle.
 */
@Composable
fun DefaultHeader(
    title: String? = null,
    showBackButton: Boolean = false,
    goBack: (() -> Boolean)? = null,
    isDarkTheme: Boolean = false,
    centerItem: (@Composable BoxScope.() -> Unit)? = null,
    headerEnd: (@Composable BoxScope.() -> Unit)? = null,
) {
    // This ripple applies to everything inside the header, including centerItem and headerEnd
    // content.
    CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
        // The Column stacks the bar and the optional divider, so the divider sits below the header
        // height and does not take space from it.
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Defaults.headerHeight)
                    .background(Theme.colors.secondaryBackgroundColor)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow appears only when it is requested and there is a handler. The
                // Boolean returned by goBack is ignored.
                if (showBackButton && goBack != null) {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        IconButton(
                            onClick = {
                                goBack.invoke()
                            }
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_common_arrow_back),
                                contentDescription = "common arrow back",
                                colorFilter = ColorFilter.tint(color = Theme.colors.onPrimaryTextColor)
                            )
                        }
                    }
                } else {
                    // This gap stands in for the arrow when there is none, so the left side keeps
                    // the same width either way.
                    Spacer(Modifier.width(48.dp))
                }

                // Custom center content is used only when the title is null or empty, and it takes
                // the leftover width through weight(1f).
                if ((title == null || title.isEmpty()) && centerItem != null) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                        content = centerItem
                    )
                }
                // A title is drawn whenever it is non-null, even an empty one, and it is cut to
                // one ellipsized line so it cannot grow the header.
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = Theme.colors.onPrimaryTextColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.medium16
                    )
                }

                // With no title and no centerItem, the row holds only fixed 48dp pieces and
                // nothing weighted. For example, with no arrow and no headerEnd it holds three
                // 48dp spacers, and SpaceBetween pushes them apart across the width.
                if ((title == null || title.isEmpty()) && centerItem == null) {
                    Spacer(Modifier.width(48.dp))
                }

                // headerEnd is held to 48dp so both sides stay the same width. Wider content is
                // squeezed, not allowed to push the title off center.
                if (headerEnd != null) {
                    Box(
                        modifier = Modifier.width(48.dp),
                        contentAlignment = Alignment.Center,
                        content = headerEnd
                    )
                } else {
                    Spacer(Modifier.width(48.dp))
                }
            }
            // The divider is added only when isDarkTheme is true and uses the primary border
            // colour. In a light header the background change alone sets the header apart.
            if (isDarkTheme) {
                HorizontalDivider(
                    color = Theme.colors.borderColorPrimary
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewDefaultHeader() {
    // The preview covers the custom-content path: the title is null and there is no back button,
    // so a spacer fills the left slot. The trailing text is squeezed into the 48dp right slot and
    // ellipsized.
    DefaultHeader(
        isDarkTheme = false,
        centerItem = {
            Text(
                text = "Center Item",
                color = Theme.colors.onPrimaryTextColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = Theme.typography.medium16
            )
        },
        headerEnd = {
            Text(
                text = "Right Item",
                color = Theme.colors.onPrimaryTextColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = Theme.typography.medium16
            )
        }
    )
}
