package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One shared header lambda, passing title and index straight to ContactListTitleView.
 */
object `ComposableSingletons$ContactListKt` {

    // Section header of the contact list
    internal val `lambda-1`: @Composable LazyItemScope.(String, Int) -> Unit = { title, index ->
        ContactListTitleView(title, index)
    }
}
