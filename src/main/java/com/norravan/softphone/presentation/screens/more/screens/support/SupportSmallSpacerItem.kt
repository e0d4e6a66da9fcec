/*
 * Defines a lazy list item that is a Spacer 4 dp tall with no set width, shared through
 * ComposableSingletonsSupport.smallSpacerItem.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val supportSmallSpacerItem: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.height(4.dp))
}
