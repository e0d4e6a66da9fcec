/*
 * Invoking this action hands the navigation callback the value derived from the shared
 * query-or-number state, plus null for its optional second argument.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class NavigateToSmsMessagesForOneNumberButton(
	private val navigateToSmsMessagesForOneNumber: (String, String?) -> Unit,
	private val searchQueryOrDstNumber: MutableState<String>,
): () -> Unit {
	override fun invoke() = navigateToSmsMessagesForOneNumber(
		getSearchQueryOrDstNumber(searchQueryOrDstNumber), null
	)
}
