/*
 * Gives the outlined and filled continue buttons of the new issue screen one shared label lambda
 * each, both taking a RowScope receiver.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsNewIssue {
  internal val continueOutlineLabel: @Composable RowScope.() -> Unit =
      newIssueOutlineButtonContent

  internal val continueFilledLabel: @Composable RowScope.() -> Unit =
      newIssueButtonContent
}
