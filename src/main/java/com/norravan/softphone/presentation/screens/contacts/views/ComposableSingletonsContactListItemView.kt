/*
 * Keeps one shared composable lambda, created once with the object, that draws the call_icon
 * drawable, so callers reuse the same instance rather than allocating a new lambda each time.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R

object ContactListItemViewComposableSingletons {

    // Unscaled call icon shown in a contact list item
    internal val callIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.call_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None
        )
    }
}
