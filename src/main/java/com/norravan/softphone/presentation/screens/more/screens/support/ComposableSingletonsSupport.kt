package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared instance of each support lambda; lambda_2 to lambda_4 need a LazyItemScope
 * receiver.
 */
object ComposableSingletonsSupport {
  internal val lambda_1: @Composable () -> Unit =
      supportAddIcon

  internal val lambda_2: @Composable LazyItemScope.() -> Unit =
      supportNoIssuesItem

  internal val lambda_3: @Composable LazyItemScope.() -> Unit =
      supportSmallSpacerItem

  internal val lambda_4: @Composable LazyItemScope.() -> Unit =
      supportBottomSpacerItem
}
