/*
 * Draws a calendar icon button in a BoxScope, but only while the filtered SIP account map holds an
 * account marked current. Tapping it clears the view model's search query, then sets the shared
 * openBottomSheet state to true. All three dependencies are passed in, so the header writes to the
 * same state objects that the caller reads.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.domain.model.SipAccount

class AllSmsFilterHeader(
    private val filteredSipAccount: MutableState<Map<String, SipAccount>>,
    private val viewModel: SmsViewModel,
    private val openBottomSheet: MutableState<Boolean>
) {

    /**
     * As a BoxScope extension operator, it can only be invoked where a BoxScope receiver is in
     * scope.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // A delegated read of the State inside composition makes this recompose whenever
        // filteredSipAccount.value is replaced.
        val filteredAccount by filteredSipAccount
        // any returns false on an empty map, so an empty filter always hides the button.
        if (filteredAccount.isNotEmpty() && filteredAccount.values.any { it.isCurrent }) {
            IconButton(
                onClick = {
                    viewModel.searchQuery = ""
                    openBottomSheet.value = true
                },
                content = { Icon(painterResource(R.drawable.ic_calendar), "date picker", tint = Theme.colors.tertiaryIconColor) }
            )
        }
    }
}
