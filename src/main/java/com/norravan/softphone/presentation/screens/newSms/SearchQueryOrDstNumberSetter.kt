/*
 * Adapts a two-argument callback so that each call hands the new text and the shared query state
 * to the common setter helper.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class SearchQueryOrDstNumberSetter(
	private val searchQueryOrDstNumber: MutableState<String>,
): (String, Boolean) -> Unit {
	override fun invoke(value: String, shouldSubstituteDst: Boolean) {
		setSearchQueryOrDstNumber(searchQueryOrDstNumber, value)
	}
}
