/*
 * Shows one SMS conversation between srcNumber and dstNumber. It reads the view model's LiveData
 * state, takes that number's messages from smsMessagesMap, groups them by a day-and-month label
 * and draws them in a list anchored to the bottom, with a date divider for each group. Every
 * change goes through viewModel.obtainEvent: Init while the state is InitStates.DEFAULT,
 * SetNotification after a message is copied, ResetNotification through the toast resolver's
 * callback, and SendP2P from the input row. The typed text lives only in local Compose state and
 * is cleared after each send. The list state is shared with the send handler, which scrolls back
 * to the first item.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.core.enums.LoadingStates
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsTypes
import com.norravan.softphone.presentation.screens.newSms.views.DateDivider
import com.norravan.softphone.presentation.screens.newSms.views.SmsMessageItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The header shows the formatted number, plus the contact name when contactName is not empty. A
 * tap on a message copies its text to the clipboard. The input row appears only when the
 * conversation is empty or its first message is P2P.
 */
@Composable
fun SmsMessagesForOneNumber(
    srcNumber: String,
    dstNumber: String,
    contactName: String,
    goBack: () -> Boolean,
    viewModel: SmsViewModel
) {
    val clipboardManager = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // The LazyColumn and the send handler's coroutine both use this state, so a send can scroll
    // the list.
    val listState = rememberLazyListState()

    val viewModelState = viewModel.state.observeAsState()
    var message by remember { mutableStateOf("") }
    // This is true only while the field is empty, which is the case right after a send clears the
    // message, and the value goes to DefaultTextInput as its refresh flag.
    val refreshTextField by remember { derivedStateOf { message.isEmpty() } }
    // The grouping is recomputed only when the collection of map values changes. groupBy keeps the
    // order in which each label first appears, and it never creates an empty group. A missing
    // state or a number with no messages gives an empty map, which shows the no-SMS text.
    val groupedMessages by remember(viewModelState.value?.smsMessagesMap?.values) {
        mutableStateOf(
            viewModelState.value?.smsMessagesMap?.get(dstNumber)?.groupBy { getOnlyDayAndMonth(it.sentTime) } ?: emptyMap<String, List<Sms>>()
        )
    }


    // The effect restarts whenever srcNumber or initState changes, but it sends Init only for a
    // non-empty srcNumber while the state still reports DEFAULT. This keeps the effect from
    // initialising again once the view model has moved on.
    LaunchedEffect(srcNumber, viewModelState.value?.initState) {
        if (srcNumber.isNotEmpty() && viewModelState.value?.initState == InitStates.DEFAULT) {
            viewModel.obtainEvent(SmsViewModelEvent.Init(srcNumber))
        }
    }


    NavBarColorController(true, viewModel.isDarkTheme())
    ToastNotificationResolver(viewModelState.value?.toastNotificationType, {
        viewModel.obtainEvent(SmsViewModelEvent.ResetNotification)
    })


    // The loading overlay shows only during the first load, when initState is still DEFAULT and
    // loadingState is LOADING, so later loads leave the screen visible.
    DefaultScreen(
        isLoading = viewModelState.value?.initState == InitStates.DEFAULT
                && viewModelState.value?.loadingState == LoadingStates.LOADING,
        header = {
            DefaultHeader(
                showBackButton = true,
                goBack = goBack,
                isDarkTheme = viewModel.isDarkTheme(),
                centerItem = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When a contact name fills a second line, the number uses the smaller
                        // medium14 style, so both lines fit in the header.
                        Text(
                            text = Utils.formatPhoneNumber(dstNumber),
                            color = Theme.colors.onPrimaryTextColor,
                            style = if(contactName.isNotEmpty()) Theme.typography.medium14
                            else Theme.typography.medium16
                        )

                        if(contactName.isNotEmpty()) {
                            DefaultSpacer(size = SpacerSizes.TERTIARY)
                            Text(
                                text = contactName,
                                color = Theme.colors.onPrimaryTextColor,
                                style = Theme.typography.regular12
                            )
                        }
                    }
                }
            )
        }
    ) {
        Column {
            if(groupedMessages.isEmpty()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.sms_screen_no_sms),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.medium16
                    )
                }
            } else {
                // With reverseLayout the first emitted item sits at the bottom, so index 0 is the
                // first message of the first group and scrolling to item 0 shows the bottom of the
                // list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = listState,
                    reverseLayout = true
                ) {
                    // Each group's messages are emitted before its divider. Because the layout is
                    // reversed, the divider is drawn above that day's messages.
                    for ((date, messages) in groupedMessages) {
                        // Keys must be unique across every day group, because LazyColumn throws on
                        // a duplicate key. Messages still being sent all have id 0, so their place
                        // tells them apart.
                        itemsIndexed(
                            items = messages,
                            key = { index, message -> if (message.id == 0) "sending $index" else message.id + 1 },
                        ) { index, message ->
                            SmsMessageItem(
                                sms = message,
                                isFirst = index == 0,
                                isDarkTheme = viewModel.isDarkTheme(),
                                onClick = {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    clipboardManager.setText(AnnotatedString(message.message))
                                    viewModel.obtainEvent(SmsViewModelEvent.SetNotification(ToastNotificationTypes.SAVED))
                                }
                            )
                        }
                        // The divider has no key, so its place in the list identifies it.
                        item {
                            DateDivider(
                                date = date
                            )
                        }
                    }
                }
            }

            DefaultSpacer(size = SpacerSizes.TERTIARY)
            // Checking the map first keeps first() from throwing, and groupBy never produces an
            // empty list. Only the type of the first message of the first group decides whether a
            // reply is allowed.
            if(groupedMessages.isEmpty() || groupedMessages.entries.first().value.first().type == SmsTypes.P2P) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Defaults.secondaryScreenHorizontalPadding),
                    verticalAlignment = Alignment.Top
                ) {
                    // The callback's second argument is ignored, so every edit simply replaces the
                    // message.
                    DefaultTextInput(
                        modifier = Modifier.weight(1f),
                        placeholderText = stringResource(R.string.sms_screen_send_message_placeholder),
                        value = message,
                        refresh = refreshTextField,
                        onValueChange = { newValue, _ ->
                            message = newValue
                        }
                    )

                    DefaultSpacer(isVertical = false)
                    // The width is set to the primary button height. Together with CircleShape,
                    // the button is as wide as that height.
                    DefaultButton(
                        modifier = Modifier
                            .width(ButtonSizes.PRIMARY.height),
                        shape = CircleShape,
                        onClick = {
                            if (message.isEmpty()) return@DefaultButton

                            viewModel.obtainEvent(
                                event = SmsViewModelEvent.SendP2P(
                                    srcNumber = srcNumber,
                                    dstNumber = dstNumber,
                                    message = message
                                )
                            )
                            scope.launch {
                                // The scroll waits 300 ms so the sent message has time to enter
                                // the list before it scrolls to item 0. The event was built from
                                // the text before message is cleared on the line after launch.
                                delay(300)
                                listState.animateScrollToItem(0)
                            }
                            message = ""
                        },
                        content = SmsMessagesForOneNumberComposableSingletons.sendSmsIcon
                    )
                }
                DefaultSpacer(size = SpacerSizes.TERTIARY)
            }
        }
    }
}

/**
 * Turns a sent-time string into its day-and-month label. For example, "05 Mar 14:30" in an English
 * default locale parses with the input pattern and formats as "05 Mar", so all messages with that
 * label fall into one group.
 */
private fun getOnlyDayAndMonth(time: String): String {
    val sdfInput = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
    val sdfOutput = SimpleDateFormat("dd MMM", Locale.getDefault())
    // Both formatters use the device's default locale, so month names in time must match that
    // locale for parsing to succeed.
    val date = sdfInput.parse(time)

    // A null parse result returns the original string as the label.
    return if(date != null) {
        sdfOutput.format(Date(date.time))
    } else time
}
