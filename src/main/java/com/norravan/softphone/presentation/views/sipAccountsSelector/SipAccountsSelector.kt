/*
 * Shows the SIP accounts map as a scrollable list inside a bottom sheet, one row per entry
 * labelled with its key. Tapping a non-current row reports that account through onSelect and then
 * calls onClose; tapping the current row does nothing.
 */
package com.norravan.softphone.presentation.views.sipAccountsSelector

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.domain.model.SipAccount

@Composable
fun SipAccountsSelector(
    modifier: Modifier = Modifier,
    bottomPadding: Dp,
    sipAccounts: Map<String, SipAccount>,
    onSelect: (sipAccount: SipAccount) -> Unit,
    onClose: () -> Unit,
) {
    DefaultBottomSheetContent(
        modifier,
        stringResource(R.string.select_number_title),
        bottomPadding,
    ) {

        // Weight 1f gives the list the sheet's remaining height, so long lists scroll inside it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows follow the map's iteration order and, with no key given, are tracked by
            // position.
            items(sipAccounts.entries.toList()) { number ->
                SipAccountItem(number.value.isCurrent, number.key) {
                    // Selecting the already active account does nothing
                    if(!number.value.isCurrent) {
                        onSelect(number.value)
                        // Closing after onSelect reports the choice before the sheet is dismissed.
                        onClose()
                    }
                }
                // A divider follows every row, including the last.
                HorizontalDivider(color = Theme.colors.borderColorPrimary)
            }
        }
    }
}
