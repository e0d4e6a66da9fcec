/*
 * Defines a reusable composable that draws the ic_description drawable as an icon tinted with the
 * theme's tertiary icon color and described to accessibility services as a question mark.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

@Suppress("ktlint:standard:function-naming")
public val questionMarkIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_description),
        contentDescription = "question mark",
        tint = Theme.colors.tertiaryIconColor,
    )
}
