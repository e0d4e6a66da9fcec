/*
 * Draws the softphone home header, a bar of fixed height with the account's details on the left
 * and money details plus a payment button on the right. The caller passes every value in as
 * strings, together with optional handlers for changing account and for paying. The left half is a
 * tap target that only acts when a change-account handler is given. The right half shows the
 * balance, then either a credit line or a top-up hint, chosen from the credit and balance values.
 * A divider is added under the bar only in dark theme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.home.softphone.views

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.extentions.getNonScaledSp
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.presentation.screens.home.softphone.PaymentIconBtn

@Composable
fun Header(
    contract: String, account: String,
    balance: String,
    credit: String?, currency: String,
    handleChangeAccount: (() -> Unit)? = null, handlePayment: (() -> Unit)? = null, isDarkTheme: Boolean
) {
    // Used when no payment handler is given, so the payment button stays clickable
    val handlePaymentPlug: () -> Unit = {}

    // Everything composed inside this block that reads LocalRippleTheme gets OnBackgroundRipple,
    // including the payment button and the left tap target.
    CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both children use weight 1f, so each gets half of the bar's width after the
            // horizontal padding.
            Row(
                modifier = Modifier
                    .height(Defaults.headerHeight)
                    .fillMaxWidth()
                    .background(Theme.colors.secondaryBackgroundColor)
                    .padding(
                        horizontal = Defaults.secondaryScreenHorizontalPadding,
                        vertical = 6.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The whole left column is clickable, but when handleChangeAccount is null the
                // safe call makes a tap do nothing. SpaceBetween with fillMaxHeight pins the
                // contract row to the top of the bar and the account number to the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .noRippleClickable { handleChangeAccount?.invoke() },
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.contract_label, contract),
                            color = Theme.colors.onPrimaryTextColor,
                            fontSize = getNonScaledSp(14.sp),
                            style = Theme.typography.medium14
                        )
                        // The arrow appears only when a change-account handler exists, so it hints
                        // at a tap that will actually do something. Rotating it by -90 degrees
                        // turns the drawable sideways.
                        if (handleChangeAccount != null) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow),
                                contentDescription = "arrow icon",
                                modifier = Modifier
                                    .size(16.dp)
                                    .rotate(-90f),
                                tint = Theme.colors.tertiaryIconColor
                            )
                        }
                    }

                    // The account number is formatted into a string resource, in the same way as
                    // the contract label above.
                    Text(
                        text = stringResource(R.string.account_number_label, account),
                        color = Theme.colors.onPrimaryTextColor,
                        fontSize = getNonScaledSp(14.sp),
                        style = Theme.typography.regular14
                    )
                }

                // Arrangement.End keeps the money column and the payment button flush against the
                // right edge of this half.
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The column fills the bar's height and uses SpaceBetween, so the balance sits
                    // at the top and any credit line or top-up hint sits at the bottom.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = balance,
                            color = Theme.colors.onPrimaryTextColor,
                            fontSize = getNonScaledSp(20.sp),
                            style = Theme.typography.medium20
                        )

                        // The credit line shows only for a non-empty credit above zero. For
                        // example, "150.50" shows it, while null, "" or "0.00" hide it.
                        if (!credit.isNullOrEmpty() && credit.toDouble() > 0.00) {
                            Text(
                                text = stringResource(R.string.credit_text, credit),
                                color = Theme.colors.onPrimaryTextColor,
                                fontSize = getNonScaledSp(12.sp),
                                style = Theme.typography.regular12
                            )
                        }

                        if ((credit.isNullOrEmpty() || credit.toDouble() <= 0.00) && balance.toDoubleOrNull()?.let { it <= 0.00 } == true) {
                            Text(
                                text = stringResource(R.string.softphone_screen_header_top_up_balance),
                                color = Theme.colors.onPrimaryTextColor,
                                fontSize = getNonScaledSp(12.sp),
                                style = Theme.typography.regular12
                            )
                        }

                    }
                    // This spacer keeps the money text from touching the payment button.
                    Spacer(modifier = Modifier.width(10.dp))
                    // Without a payment handler the button gets the empty plug lambda, so a tap on
                    // it does nothing.
                    PaymentIconBtn(currency = currency, isDarkTheme = isDarkTheme, onClick = handlePayment ?: handlePaymentPlug)
                }
            }

            // The divider sits below the bar, inside the outer Column, and only in dark theme.
            if (isDarkTheme) {
                HorizontalDivider(
                    color = Theme.colors.borderColorPrimary
                )
            }
        }
    }
}

/**
 * The preview renders the header in light theme, so it shows no divider.
 */
@Preview
@Composable
fun PreviewHeader() {
    // Credit "0.00" hides the credit line, and "1000.00" is above zero, so no top-up hint
    // shows. The null handler also hides the arrow.
    Header("116181", "116181", "1000.00", "0.00", "RUB", null, {}, isDarkTheme = false)
}
