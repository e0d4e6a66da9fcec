/*
 * Defines a lazy list item that is only a blank full-width Spacer 90 dp tall, shared through
 * ComposableSingletonsSupport.bottomSpacerItem.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val supportBottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.fillMaxWidth().height(90.dp))
}
