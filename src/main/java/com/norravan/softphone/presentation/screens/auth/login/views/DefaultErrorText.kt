/*
 * Renders a fixed error line from a string resource, full width with 8.dp above it, in the theme's
 * error color and medium 12 style. The caller chooses only the alignment, so the line can match
 * the input it sits under.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * The error line under the login input when no user has that login.
 */
@Composable
fun DefaultErrorText(textAlign: TextAlign) {
    Text(
        text = stringResource(id = R.string.user_not_found_error),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        style = Theme.typography.medium12,
        color = Theme.colors.errorColor,
        textAlign = textAlign
    )
}
