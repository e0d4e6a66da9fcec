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

internal class NewSmsOutlineButtonLabel(
	private val searchQueryOrDstNumber: MutableState<String>,
) {
	@Composable
	operator fun invoke(
		scope: RowScope,
	) {
		// The number is put into the resource string and passed again as the part to show in
		// bold. Long text is cut to one ellipsized line.
		Text(
			text = getAnnotateString(
				stringResource(R.string.sms_screen_new_sms_send_message_to, getSearchQueryOrDstNumber(searchQueryOrDstNumber)),
				getSearchQueryOrDstNumber(searchQueryOrDstNumber),
				isBold = true,
			),
			style = Theme.typography.medium16,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
		)
	}
}
