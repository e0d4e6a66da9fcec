package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared instance of each support lambda; noIssuesItem, smallSpacerItem and
 * bottomSpacerItem need a LazyItemScope receiver.
 */
object ComposableSingletonsSupport {
  internal val addIcon: @Composable () -> Unit =
      supportAddIcon

  internal val noIssuesItem: @Composable LazyItemScope.() -> Unit =
      supportNoIssuesItem

  internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit =
      supportSmallSpacerItem

  internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit =
      supportBottomSpacerItem
}
