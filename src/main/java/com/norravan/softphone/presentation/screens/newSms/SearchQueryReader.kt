/*
 * Exposes the shared search query state as a function returning its current value on each call.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

internal class SearchQueryReader(
    private val searchQueryState: MutableState<String>,
) : () -> String {
    override fun invoke(): String = searchQueryState.value
}
