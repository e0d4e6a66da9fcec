/*
 * Callback that writes each new search text into the shared query state, where SearchQueryReader
 * reads it back.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdater(
    private val searchQueryState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchQueryState.value = it
    }
}
