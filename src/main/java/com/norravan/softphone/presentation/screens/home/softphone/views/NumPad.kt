/*
 * Draws the softphone dial pad screen. It shows a header with the dialled number, country flag,
 * number type and price, then a 3x4 keypad, internet and mobile call buttons, and the outbound
 * number selector. Every key, delete, paste and save action becomes a NumPadViewModelEvent passed
 * to viewModel.obtainEvent, and everything displayed is read back from the view model's LiveData
 * state, so the composable keeps no copy of the number. Only the context menu's visibility and
 * anchor point are held locally. While a call is active the header is swapped for ActiveCallRow,
 * and the keypad and buttons stay.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.home.softphone.views

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravan.softphone.R
import com.norravan.softphone.core.CallbackWithDebounce
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.ContextMenuItem
import com.norravan.softphone.core_ui.views.ContextMenuPopup
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.CurrentCall

/**
 * The caller supplies the formatted outbound DID and the selector flag, which drive the bottom
 * row, and currentCall, which chooses between the active-call row and the number header.
 * openBottomSheetNumberSelector is invoked only when the selector is enabled. The view model
 * defaults to the instance hiltViewModel() returns, and a caller can pass another one instead.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumPad(
    currentFormattedOutboundDid: String?,
    isEnableSipAccountsSelector: Boolean,
    isNativeCallingView: Boolean,
    currentCall: CurrentCall?,
    openBottomSheetNumberSelector: () -> Unit,
    viewModel: NumPadViewModel = hiltViewModel(),
) {
    // Composition locals are read once at the top so that the gesture and click lambdas below can
    // capture them.
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val focusManager = LocalFocusManager.current
    val clipboardManager = LocalClipboardManager.current
    // The operator name is read again on every recomposition, and an empty name makes isMCNSIM
    // false.
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val networkOperatorName = telephonyManager.networkOperatorName
    // Matching ignores case, so an operator name containing "mcn" anywhere also counts. This
    // single flag decides the mobile button's colours and what its tap does.
    val isMCNSIM = networkOperatorName.contains("MCN", ignoreCase = true)

    // observeAsState yields null until the LiveData emits, which is why every read of state below
    // uses a safe call with a fallback. viewState is also kept as a separate value because the two
    // call button actions receive the State holder itself rather than a value read from it.
    val viewState = viewModel.state.observeAsState()
    val state by viewState

    // The popup state is kept with remember, so it survives recomposition but resets if NumPad
    // leaves the composition. contextMenuPosition holds the long-press offset inside the number
    // box and is used to anchor the popup.
    var showContextMenu by remember { mutableStateOf(false) }
    var contextMenuPosition by remember { mutableStateOf(Offset.Zero) }

    // The toast type comes straight from state. The lambda handed to ToastNotificationResolver
    // sends ResetNotification back to the view model.
    ToastNotificationResolver(types = state?.toastNotificationType) {
        viewModel.obtainEvent(NumPadViewModelEvent.ResetNotification)
    }

    // Passes 500L, a callback that requests the price, and the current number and SIP account name
    // as further arguments. The callback ignores its own parameter. A missing number is passed as
    // an empty string, while a missing account name stays null.
    CallbackWithDebounce(500L, { _ ->
        viewModel.obtainEvent(NumPadViewModelEvent.GetVoipPrice)
    }, state?.numberB ?: "", state?.currentSipAccount?.name)

    // The outer column scrolls vertically, so the header, keypad and buttons stay reachable on
    // short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // During a call, the number header, flag, price and divider are replaced by ActiveCallRow.
        // The keypad below still sends its characters through the same OnChangeNumberB event.
        if (currentCall != null) {
            ActiveCallRow(
                currentCall = currentCall,
                isNativeCallingView = isNativeCallingView,
            )
        } else {
            // This top spacer belongs to the no-call branch only.
            DefaultSpacer(size = SpacerSizes.TERTIARY)

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Header row: the add-contact button sits on the left, the number display takes
                // all remaining width through weight, and the delete button sits on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The Android Context travels inside the event, and the view model decides
                    // what saving the number as a contact involves.
                    IconButton(
                        onClick = {
                            viewModel.obtainEvent(
                                NumPadViewModelEvent.SaveNumberAsContact(context)
                            )
                        }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_icon_add_contact),
                            tint = Theme.colors.primaryTextColor,
                            contentDescription = "Add contact",
                        )
                    }

                    // Long press opens the copy/paste menu, tap drops the focus
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                // detectTapGestures hands onLongPress the press position in this
                                // Box's own coordinates, and it is stored so the popup opens where
                                // the finger was. A plain tap only clears focus and never opens
                                // the menu.
                                detectTapGestures(
                                    onLongPress = {
                                        contextMenuPosition = it
                                        showContextMenu = true
                                        haptic.performHapticFeedback(
                                            HapticFeedbackType.LongPress
                                        )
                                    },
                                    onTap = {
                                        focusManager.clearFocus()
                                    }
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The number text is always composed, even when empty, and shows an empty
                        // string while formattedNumberB is null.
                        Text(
                            text = state?.formattedNumberB ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Theme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular24.copy(
                                textAlign = TextAlign.Center,
                            ),
                        )

                        // The hint is drawn in the same Box on top of the empty number text, kept
                        // to one ellipsized line, and shown only while there is no formatted
                        // number.
                        if (state?.formattedNumberB.isNullOrEmpty()) {
                            Text(
                                text = stringResource(R.string.to_call),
                                modifier = Modifier.fillMaxWidth(),
                                color = Theme.colors.secondaryTextColor,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = Theme.typography.regular14,
                            )
                        }

                        // The menu has a single item whose label and action both depend on whether
                        // a formatted number exists at that moment: copy when it does, paste when
                        // it does not. In both cases the popup is closed after the click.
                        ContextMenuPopup(
                            show = showContextMenu,
                            onDismiss = { showContextMenu = false },
                            position = contextMenuPosition,
                            items = listOf(
                                ContextMenuItem(
                                    text = if (!state?.formattedNumberB.isNullOrEmpty())
                                        stringResource(R.string.copy)
                                    else
                                        stringResource(R.string.paste),
                                    onClick = {
                                        if (!state?.formattedNumberB.isNullOrEmpty()) {
                                            // Only digits are copied because every non-digit is
                                            // removed. A displayed "+1 (555) 010-0199" becomes
                                            // "15550100199" on the clipboard, and any '*', '#' or
                                            // '+' in the number is dropped as well.
                                            val rawNumber = state?.formattedNumberB?.replace(
                                                Regex("\\D"),
                                                ""
                                            ) ?: ""
                                            clipboardManager.setText(AnnotatedString(rawNumber))
                                        } else {
                                            // Handle paste action
                                            clipboardManager.getText()?.let {
                                                // Pasted text is stripped the same way, so "(555)
                                                // 010-0199" is sent as "5550100199" through
                                                // OnChangeNumberB, the event the keypad uses.
                                                // Clipboard text with no digits sends an empty
                                                // string. If the clipboard holds no text, nothing is
                                                // sent.
                                                viewModel.obtainEvent(
                                                    NumPadViewModelEvent.OnChangeNumberB(
                                                        it.text.replace(
                                                            Regex("\\D"),
                                                            ""
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                        showContextMenu = false
                                    }
                                )
                            )
                        )
                    }

                    // Tap removes one digit, long press clears the whole number
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .combinedClickable(
                                onLongClick = {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB(null))
                                },
                                onClick = {
                                    if (!state?.numberB.isNullOrEmpty()) {
                                        // RemoveOne is sent only when numberB has something to
                                        // remove, so a tap on an empty number does nothing. The
                                        // long press sends OnChangeNumberB(null) without this
                                        // check.
                                        viewModel.obtainEvent(NumPadViewModelEvent.RemoveOne)
                                    }
                                },
                            )
                            .padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified leaves the drawable's own colours in place instead of
                        // tinting it.
                        Icon(
                            painter = painterResource(R.drawable.delete_number),
                            contentDescription = "Delete numbers",
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified,
                        )
                    }
                }

                // Country row: the flag image followed by the country name and number type,
                // centred under the number.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Falls back to an empty string so that firstOrNull() below returns null
                    // instead of needing a null check.
                    val numberB = state?.numberB ?: ""

                    Box(
                        modifier = Modifier
                            .size(36.dp, 30.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A number starting with '*' always shows the placeholder flag, whatever
                        // flagResId holds. Otherwise flagResId is used, and the same placeholder
                        // covers a null flag or a null state.
                        Image(
                            modifier = Modifier.align(alignment = Alignment.Center),
                            painter = painterResource(
                                if (numberB.firstOrNull() == '*') R.drawable.ic_icon_flag_plug
                                else state?.flagResId ?: R.drawable.ic_icon_flag_plug
                            ),
                            contentDescription = "Flag",
                        )
                    }

                    DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)

                    // A label is built only when country is non-empty. With a number type it joins
                    // the country, " - " and the type's string, so country "A" and type text "B"
                    // give "A - B"; without a type it shows just the country. A null or empty
                    // country gives an empty label.
                    Text(
                        text = state?.country?.let { country ->
                            if (country.isNotEmpty()) {
                                country + (state?.numberTypeResId?.let { type ->
                                    " - " + stringResource(type)
                                } ?: "")
                            } else ""
                        } ?: "",
                        color = Theme.colors.primaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.regular14,
                    )
                }

                // Shows state.price exactly as given, or an empty string while it is null.
                Text(
                    text = state?.price ?: "",
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.regular16,
                )
                // The spacer and divider close off the header inside the no-call branch, so
                // ActiveCallRow appears without them.
                DefaultSpacer(size = SpacerSizes.SECONDARY)
                HorizontalDivider(
                    color = Theme.colors.borderColorPrimary
                )
            }
        }

        // The keypad area takes the remaining height through weight and spaces its four rows
        // evenly.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            for (row in 1..3) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (column in 1..3) {
                        // Maps the 3x3 grid to digits 1 to 9 row by row. Row 1, column 1 gives 3 -
                        // 2 = 1; row 2, column 3 gives 6 - 0 = 6; row 3, column 2 gives 9 - 1 = 8.
                        val number = 3 * row - (3 - column)

                        // Digit keys are transparent Buttons clipped to rounded corners. Each tap
                        // sends the digit as text through OnChangeNumberB, then gives LongPress
                        // haptic feedback even though it is a tap.
                        Button(
                            modifier = Modifier
                                .weight(1f)
                                .padding(4.dp)
                                .clip(shape = RoundedCornerShape(24.dp)),
                            colors = ButtonColors(
                                containerColor = Color.Transparent,
                                contentColor = Theme.colors.primaryTextColor,
                                disabledContainerColor = Color.Transparent,
                                disabledContentColor = Color.Transparent,
                            ),
                            onClick = {
                                viewModel.obtainEvent(
                                    NumPadViewModelEvent.OnChangeNumberB(number.toString())
                                )
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        ) {
                            Text(
                                text = number.toString(),
                                color = Theme.colors.primaryTextColor,
                                fontSize = 36.sp,
                            )
                        }
                    }
                }
            }

            // Bottom keypad row: '*', the combined 0/+ key and '#'.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // '*' goes through the same OnChangeNumberB event as the digits. A leading '*'
                // also switches the flag above to the placeholder.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp)
                        .clip(shape = RoundedCornerShape(24.dp)),
                    colors = ButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = Theme.colors.primaryTextColor,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = Color.Transparent,
                    ),
                    onClick = {
                        viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB("*"))
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                ) {
                    Icon(
                        modifier = Modifier.fillMaxSize(0.6f),
                        painter = painterResource(R.drawable.ic_icon_star),
                        tint = Theme.colors.primaryTextColor,
                        contentDescription = null
                    )
                }

                // Tap types "0", long press types "+"
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape = RoundedCornerShape(24.dp))
                        .combinedClickable(
                            onLongClick = {
                                viewModel.obtainEvent(
                                    NumPadViewModelEvent.OnChangeNumberB("+")
                                )
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                            onClick = {
                                viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB("0"))
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The key face shows a large "0" with a smaller "+" on a second line, matching
                    // its tap and long-press actions.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(fontSize = 36.sp)) {
                                append("0\n")
                            }
                            withStyle(style = SpanStyle(fontSize = 18.sp)) {
                                append("+")
                            }
                        },
                        color = Theme.colors.primaryTextColor,
                        textAlign = TextAlign.Center,
                    )
                }

                // '#' is sent as a plain character, the same way as '*'.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp)
                        .clip(shape = RoundedCornerShape(24.dp)),
                    colors = ButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = Theme.colors.primaryTextColor,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = Color.Transparent,
                    ),
                    onClick = {
                        viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB("#"))
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                ) {
                    Icon(
                        modifier = Modifier.fillMaxSize(0.6f),
                        painter = painterResource(R.drawable.ic_icon_number),
                        tint = Theme.colors.primaryTextColor,
                        contentDescription = null
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            // Supplies OnBackgroundRipple as the ripple theme for the two call buttons in this
            // row, so their clickable feedback uses it instead of the default.
            CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Left half of the split call button, rounded only on its outer side. The
                    // background comes before clip, so its shape is given explicitly. Clip comes
                    // before clickable, which keeps the ripple inside the rounded edge, and the
                    // border is drawn last, on top. In dark theme the fill is transparent and only
                    // the border remains.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(ButtonSizes.PRIMARY.height)
                            .background(
                                if (!viewModel.isDarkTheme) Color(190, 230, 255) else Color.Transparent,
                                RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp)
                            )
                            .clip(RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp))
                            // An empty number brings back the last dialled one; otherwise the
                            // number is kept for redial, called and cleared.
                            .clickable(onClick = NumPadSipCallAction(viewModel, viewState))
                            .border(
                                BorderStroke(1.dp, Theme.colors.focusAccentColor),
                                RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp)
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.softphone_screen_call_sip_btn_title),
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.medium16,
                        )
                    }

                    DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)

                    // The mobile call button is highlighted only with an MCN SIM card
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(ButtonSizes.PRIMARY.height)
                            .background(
                                when (viewModel.isDarkTheme) {
                                    true -> Color.Transparent
                                    // In light theme the fill depends on isMCNSIM, with one colour
                                    // for a matching operator and a grey one otherwise. In dark
                                    // theme the fill is transparent in both cases.
                                    false -> if (isMCNSIM) Color(178, 242, 205) else Color(176, 176, 176)
                                },
                                RoundedCornerShape(topEnd = 40.dp, bottomEnd = 40.dp)
                            )
                            .clip(RoundedCornerShape(topEnd = 40.dp, bottomEnd = 40.dp))
                            // Without a matching SIM the tap only shows the no-SIM toast. Otherwise
                            // it works like the internet call button, through the mobile network.
                            .clickable(onClick = NumPadSimCallAction(isMCNSIM, context, viewModel, viewState))
                            .border(
                                BorderStroke(
                                    1.dp,
                                    when (isMCNSIM) {
                                        // The border follows the same split: the success accent
                                        // with a matching operator, otherwise a theme colour in
                                        // dark theme or a fixed grey in light theme.
                                        true -> Theme.colors.successAccentColor
                                        false -> if (viewModel.isDarkTheme) Theme.colors.borderColorSecondary
                                        else Color(133, 137, 148)
                                    }
                                ),
                                RoundedCornerShape(topEnd = 40.dp, bottomEnd = 40.dp)
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.softphone_screen_call_mobile_btn_title),
                            color = when (isMCNSIM) {
                                // The text colour also reflects availability: primary text with a
                                // matching operator, and secondary or inverse text otherwise,
                                // depending on the theme.
                                true -> Theme.colors.primaryTextColor
                                false -> if (viewModel.isDarkTheme) Theme.colors.secondaryTextColor
                                else Theme.colors.primaryInverseTextColor
                            },
                            style = Theme.typography.medium16,
                        )
                    }
                }
            }
        }

        DefaultSpacer()

        // The outbound number row is always clickable, without a ripple, but the click opens the
        // bottom sheet only when the selector is enabled. The arrow icon follows the same
        // condition, so a disabled selector looks like plain text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .noRippleClickable {
                    if (isEnableSipAccountsSelector) {
                        openBottomSheetNumberSelector()
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An unknown outbound number renders as an empty string, which leaves only the
            // optional arrow.
            Text(
                text = currentFormattedOutboundDid ?: "",
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14,
            )
            DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)
            if (isEnableSipAccountsSelector) {
                // rotate(-90f) turns the shared arrow drawable a quarter turn anticlockwise.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "sip accounts selector",
                    modifier = Modifier.rotate(-90f),
                    tint = Theme.colors.primaryIconColor,
                )
            }
        }

        // The trailing spacer keeps the selector row off the bottom edge of the scrolled content.
        DefaultSpacer()
    }
}
