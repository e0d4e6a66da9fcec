/*
 * An outline button labelled with the login_by_esia string from the localization module, plus a
 * preview of it. The modifier is passed straight to the button, so its size and placement come
 * from the caller.
 */
package com.norravan.softphone.presentation.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.localization.R as LocalizationR

/**
 * The outline form of EsiaOrSumsubButton, for dark backgrounds: the same label in the theme's
 * outline button.
 */
@Composable
fun EsiaOrSumsubOutlineButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    DefaultOutlineButton(
        modifier = modifier,
        onClick = onClick
    ) {
        Text(
            text = stringResource(id = LocalizationR.string.login_by_esia),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Preview
@Composable
fun PreviewEsiaOrSumsubOutlineButton() {
    // An empty onClick is enough here, since the preview only renders the button.
    EsiaOrSumsubOutlineButton(onClick = {})
}
