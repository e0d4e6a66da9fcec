package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravan.softphone.core_ui.R
import com.norravan.softphone.core_ui.theme.Theme

// Reload label inside a DefaultOutlineButton.
internal val serverErrorLambda1Content: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.reload_btn),
		textAlign = TextAlign.Center,
		style = Theme.typography.medium18
	)
}

// Reload label inside a DefaultButton.
internal val serverErrorLambda2Content: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.reload_btn),
		textAlign = TextAlign.Center,
		style = Theme.typography.medium18
	)
}
