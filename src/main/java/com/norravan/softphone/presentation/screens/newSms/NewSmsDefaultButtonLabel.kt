/*
 * Draws a one-line label that names the number a new message will go to, using the theme's regular
 * 16 typography.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

import unnamed.getAnnotateString

internal class NewSmsDefaultButtonLabel(
	private val searchQueryOrDstNumber: MutableState<String>,
) {
	@Composable
	operator fun invoke(
		scope: RowScope,
	) {
		// The derived number is computed twice: once to fill the placeholder in the resource
		// string and once as the text marked bold, and any text too long for the single line ends
		// in an ellipsis.
		Text(
			text = getAnnotateString(
				stringResource(R.string.sms_screen_new_sms_send_message_to, getSearchQueryOrDstNumber(searchQueryOrDstNumber)),
				getSearchQueryOrDstNumber(searchQueryOrDstNumber),
				isBold = true,
			),
			style = Theme.typography.regular16,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
		)
	}
}
