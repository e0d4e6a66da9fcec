package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared label lambdas; both render the same continue text and style.
 */
object ComposableSingletonsNewIssue {
  internal val lambda_1: @Composable RowScope.() -> Unit =
      newIssueOutlineButtonContent

  internal val lambda_2: @Composable RowScope.() -> Unit =
      newIssueButtonContent
}
