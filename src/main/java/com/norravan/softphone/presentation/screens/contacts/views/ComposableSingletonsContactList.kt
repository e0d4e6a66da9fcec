/*
 * Keeps one shared header lambda that forwards a section title and index to ContactListTitleView
 * for lazy list items.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ContactListComposableSingletons {

    // Section header of the contact list
    internal val sectionHeader: @Composable LazyItemScope.(String, Int) -> Unit = { title, index ->
        ContactListTitleView(title, index)
    }
}
