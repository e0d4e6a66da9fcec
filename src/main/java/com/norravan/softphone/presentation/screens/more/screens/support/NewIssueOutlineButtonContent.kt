package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

// Label of the outlined continue button on the new issue screen
internal val newIssueOutlineButtonContent: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.continue_btn), style = Theme.typography.medium18)
}
