/*
 * Exposes the value derived from the shared query state as a plain function, which is computed
 * again on each call.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class SearchQueryOrDstNumberGetter(
	private val searchQueryOrDstNumber: MutableState<String>,
): () -> String {
	override fun invoke() = getSearchQueryOrDstNumber(searchQueryOrDstNumber)
}
