/*
 * Shows a searchable list of SMS conversations: a search field, a divider, then either a "not
 * found" message or a lazy list of conversation items. The composable keeps no state of its own.
 * The caller supplies the query and the messages, gets each edit through onChangeQuery, and is
 * expected to pass back the filtered list. Tapping an item reports the phone number of the other
 * party in that conversation.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections

@Composable
fun SmsConversations(
    modifier: Modifier = Modifier,
    searchQuery: String,
    isDarkTheme: Boolean,
    smsMessages: List<Sms>,
    onChangeQuery: (String) -> Unit,
    onClick: (phoneNumber: String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = Defaults.primaryScreenHorizontalPadding,
                vertical = Defaults.primaryScreenVerticalPadding
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the new text is forwarded to the caller; the input's second callback argument
            // is ignored.
            DefaultTextInput(
                placeholderText = stringResource(R.string.search_placeholder_text),
                value = searchQuery,
                onValueChange = { text, _ ->
                    onChangeQuery(text)
                },
                withSearchLeadingIcon = true,
                withCleanTrailingIcon = true,
            )
        }
        HorizontalDivider(
            color = Theme.colors.borderColorPrimary
        )
        if (smsMessages.isEmpty()) {
            // weight(1f) makes this box fill the Column's remaining height, so the message is
            // centred both vertically and horizontally below the search bar.
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                Text(
                    stringResource(R.string.sms_screen_sms_not_found_text),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.medium16,
                )
            }
        } else {
            // The caller's modifier is applied to this list only; the search box and the
            // empty-state box use their own modifiers.
            LazyColumn(
                modifier = modifier.fillMaxSize()
            ) {
                // The reported number is the counterpart's: for an INCOMING sms it is srcNumber
                // (the sender), and for any other direction it is dstNumber (the recipient).
                items(smsMessages) { sms ->
                    SmsConversationItem(
                        sms = sms,
                        isDarkTheme = isDarkTheme,
                        onClick = {
                            onClick.invoke(
                                if (sms.direction == SmsDirections.INCOMING) sms.srcNumber else sms.dstNumber
                            )
                        },
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewSmsConversations() {
    // An empty message list makes the preview render the "not found" branch.
    SmsConversations(
        searchQuery = "",
        isDarkTheme = false,
        smsMessages = listOf(),
        onChangeQuery = {},
        onClick = {},
    )
}
