/*
 * Draws the clickable header row of the SMS screen, showing the number state and an arrow. A tap
 * can open the SIP accounts selector in the bottom sheet. The header reads SIP state and the
 * filtered account map through Compose state objects. It writes only two things: the sheet content
 * type, as an event to SmsViewModel, and the shared open flag. The content type is always sent
 * before the flag is set.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.viewModel.sip.SipViewModelState

/**
 * Holds the state it needs as constructor fields so that the composable invoke can be called with
 * only a BoxScope. The BoxScope parameter is not used in the body.
 */
class SipAccountsHeader(
    private val sipState: State<SipViewModelState?>,
    private val viewModel: SmsViewModel,
    private val openBottomSheet: MutableState<Boolean>,
    private val filteredSipAccount: MutableState<Map<String, SipAccount>>,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // composed runs remember per call site, so the same interaction source is kept
                    // across recompositions. With indication set to null, the tap shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The selector opens only when more than one account in sipState's map is
                    // enabled. Two enabled accounts open it. One enabled account, or a null state
                    // (counted as 0), makes the tap do nothing.
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {
                            if ((sipState.value?.sipAccountsMapWithFormattedDids?.values?.filter { it.isEnabled }?.size
                                    ?: 0) > 1
                            ) {
                                with(viewModel) {
                                    obtainEvent(
                                        SmsViewModelEvent.SetBottomSheetContentType(
                                            BottomSheetContentTypes.SIP_ACCOUNTS_SELECTOR
                                        )
                                    )
                                    openBottomSheet.value = true
                                }
                            }
                        }
                    )
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is chosen from the filtered accounts. If the map is not empty but none is
            // current, it shows the select-number prompt. If the map is empty, it shows the
            // no-phones text. If any account is current, it shows the first element of the current
            // account pair.
            Text(
                text = if (allSmsFilteredAccounts(filteredSipAccount).isNotEmpty() &&
                    !allSmsFilteredAccounts(filteredSipAccount).any { it.value.isCurrent }
                ) {
                    stringResource(R.string.select_number_title)
                } else if (allSmsFilteredAccounts(filteredSipAccount).isEmpty()) {
                    stringResource(R.string.sms_screen_all_sms_header_no_phones)
                } else if (allSmsFilteredAccounts(filteredSipAccount).any { it.value.isCurrent }) {
                    sipState.value?.currentSipAccountWithFormattedDid?.first.toString()
                } else "",
                color = Theme.colors.onPrimaryTextColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = Theme.typography.medium16
            )
            DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)
            // The arrow is shown only when filtered accounts exist. It is rotated -90 degrees to
            // point at the selector.
            if (allSmsFilteredAccounts(filteredSipAccount).isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "sip accounts selector",
                    tint = Theme.colors.tertiaryIconColor,
                    modifier = Modifier.rotate(-90F)
                )
            }
        }
    }
}
