/*
 * Holds a composable lambda that draws a 24 by 24 dp arrow icon, tinted with the theme's tertiary
 * icon color, in a singleton object.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Because the property is an internal var, other code in the module can replace the lambda, and
 * every later read gets the replacement.
 */
object LoginComposableSingletons {
    // Arrow icon shown on the login screen
    internal var arrowIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow),
            "arrow icon",
            Modifier.size(24.dp, 24.dp),
            Theme.colors.tertiaryIconColor
        )
    }
}
