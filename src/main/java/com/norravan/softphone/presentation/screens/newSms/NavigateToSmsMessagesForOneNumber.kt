/*
 * Wraps a navigation callback as a no-argument action that passes the text derived from the shared
 * query state, with null as the second argument.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class NavigateToSmsMessagesForOneNumber(
	private val navigateToSmsMessagesForOneNumber: (String, String?) -> Unit,
	private val searchQueryOrDstNumber: MutableState<String>,
): () -> Unit {
	override fun invoke() = navigateToSmsMessagesForOneNumber(
		getSearchQueryOrDstNumber(searchQueryOrDstNumber), null
	)
}
