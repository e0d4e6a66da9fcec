/*
 * Holds two reusable composable lambdas that draw the call and message icons from drawable
 * resources, each scaled with ContentScale.Fit to its bounds.
 */
package com.norravan.softphone.presentation.screens.contacts.screens.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R

internal object ComposableSingletonsPhoneListItem {

    /**
     * Declared as var, so callers can swap this lambda; the call icon keeps its drawable's own
     * colours.
     */
    internal var callIcon: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.call_icon),
                contentDescription = "image description",
                contentScale = ContentScale.Fit,
            )
        }

    /**
     * The message icon is tinted with a fixed opaque ARGB colour that replaces the drawable's
     * colours.
     */
    internal var messageIcon: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.message),
                contentDescription = "image description",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color(0xFF2A7BA7))
            )
        }
}
