package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norravan.softphone.presentation.screens.more.screens.support.views.NoIssues

// List item shown when there are no issues
internal val supportNoIssuesItem: @Composable LazyItemScope.() -> Unit = {
  NoIssues()
}
