/*
 * Renders a bottom sheet that lists each contract's accounts so the user can switch the current
 * account or mark one as the default. AccountSelector walks the contracts and adds, per contract,
 * a header, one AccountItem per account and a closing divider to a single LazyColumn. Each
 * AccountItem compares its id with currentAccountId and defaultAccountId to decide whether it is
 * expanded and whether its star is filled. Picking another account calls onAccount and then
 * onClose. Starring a non-default account first asks for confirmation, then calls onDefaultAccount
 * and onClose. The expanded row hands its details to Expanded.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.Contract

/**
 * Builds the sheet's list from contracts, passing the current and default ids down so each row
 * decides its own expanded and starred state.
 */
@Composable
fun AccountSelector(
    modifier: Modifier = Modifier,
    bottomPadding: Dp,
    contracts: List<Contract>,
    phoneNumbersForCurrentAccount: List<String>,
    onDefaultAccount: (accountId: String, contractId: String) -> Unit,
    onAccount: (accountId: String) -> Unit,
    currentAccountId: String,
    defaultAccountId: String,
    onClose: () -> Unit
) {
    DefaultBottomSheetContent(
        modifier,
        stringResource(R.string.select_account_title),
        bottomPadding) {
        // weight(1f) lets the list take the space left in the sheet's content scope and scroll
        // inside it rather than pushing past it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The loop runs while the lazy list is being described, so each contract adds 2 +
            // accounts.size entries, with no keys. For example, contracts with 3 and 1 accounts
            // give 5 + 3 = 8 entries, identified by position.
            contracts.forEach { contract ->
                item {
                    DefaultSpacer(size = SpacerSizes.SECONDARY)
                    Text(
                        text = stringResource(R.string.contract_label, contract.id),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.medium14
                    )
                }
                // Null balance, credit and currency become empty strings, which the rows treat as
                // absent. isLast is true for index size - 1 (index 2 of 3 accounts), so that row
                // drops its own divider and only the contract's closing divider is drawn.
                itemsIndexed(contract.accounts) { index, account ->
                    AccountItem(
                        accountId = account.id,
                        contractId = contract.id,
                        phoneNumbers = phoneNumbersForCurrentAccount,
                        balance = account.balance ?: "",
                        credit = account.credit ?: "",
                        currency = account.currency ?: "",
                        isDefaultAccount = account.id == defaultAccountId,
                        onDefaultAccount = onDefaultAccount,
                        onAccount = onAccount,
                        isExpanded = account.id == currentAccountId,
                        isLast = index == contract.accounts.size - 1,
                        onClose = onClose
                    )
                }
                item{
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 32.dp),
                    )
                }
            }
        }
    }
}

/**
 * Draws one account row: a star to set it as default, a tappable area with the account number,
 * arrow and balance, and the Expanded details when it is the current account.
 */
@Composable
fun AccountItem(
    accountId: String,
    contractId: String,
    phoneNumbers: List<String>,
    balance: String,
    credit: String,
    currency: String,
    isDefaultAccount: Boolean,
    onDefaultAccount: (accountId: String, contractId: String) -> Unit,
    onAccount: (accountId: String) -> Unit,
    isExpanded: Boolean,
    isLast:Boolean,
    onClose: () -> Unit
) {

    val currencySymbol = Utils.getCurrencySymbol(currency)
    // Gives two decimals, so "12.5" shows as "12.50". String.format uses the default locale, so
    // the separator may be a comma. An empty balance leaves only the currency symbol on screen.
    val formattedBalance = if (balance.isNotEmpty()) String.format("%.2f", balance.toDouble()) else ""
    // remember keeps the dialog flag across recompositions of this row, but only while the row
    // stays composed in the list.
    val openDialog = remember { mutableStateOf(false) }

    // On confirm, the default is reported first, then the dialog flag is cleared, then the whole
    // sheet is closed. Dismiss only hides the dialog.
    if (openDialog.value)
        DefaultAlert(
            title = stringResource(R.string.softphone_screen_default_account_alert_title),
            description = stringResource(R.string.softphone_screen_default_account_alert_desc, accountId),
            confirmBtnTitle = stringResource(R.string.ok_btn),
            dismissBtnTitle = stringResource(R.string.cancel_btn),
            onConfirm = {
                onDefaultAccount(accountId, contractId)
                openDialog.value = false
                onClose()
            },
            onDismiss = { openDialog.value = false },
        )

    Column {
        DefaultSpacer(size = SpacerSizes.TERTIARY)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a non-default account opens the confirmation. Tapping the star of the account
            // that is already default does nothing.
            IconButton(
                onClick = {
                if (!isDefaultAccount)
                    openDialog.value = true
            }){
                Icon(
                    painter = painterResource(
                            if (isDefaultAccount) R.drawable.ic_star_filled else R.drawable.ic_star_outline
                    ),
                    contentDescription = null,
                    tint = if (isDefaultAccount) Theme.colors.secondaryIconColor else Theme.colors.unFocusAccentColor
                )
            }
            // Tapping the current account, which is the expanded one, does nothing. Tapping any
            // other account switches to it and closes the sheet in that order.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(Defaults.primaryShape))
                    .clickable {
                        if (!isExpanded) {
                            onAccount(accountId)
                            onClose()
                        }
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.account_number_label, accountId),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular14
                    )
                    DefaultSpacer(size = SpacerSizes.SECONDARY)
                    // The same arrow drawable turns 90 degrees for the expanded row and -90
                    // degrees for the others.
                    Icon(painter = painterResource(R.drawable.ic_arrow),
                            contentDescription = "arrow",
                        modifier = Modifier.rotate(if (isExpanded) 90f else -90f),
                        tint = Theme.colors.primaryIconColor
                    )
                }
                Text(
                    text = "$formattedBalance $currencySymbol",
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.medium14
                )
            }
        }
        // Only the row matching currentAccountId shows credit and phone numbers. That is why the
        // list-wide phoneNumbersForCurrentAccount can be passed to every row.
        if (isExpanded) {
          Expanded(phoneNumbers,credit,currency)
        }
        DefaultSpacer(size = SpacerSizes.TERTIARY)
        // Dividers separate rows within one contract. The last row relies on AccountSelector's
        // divider after the contract.
        if (!isLast)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 32.dp),
                color = Theme.colors.borderColorPrimary,
            )
    }
}

/**
 * Shows the details under the current account. There is an optional credit line and an optional
 * list of phone numbers, both indented to 72.dp to line up beneath the account text.
 */
@Composable
fun Expanded(phoneNumbers: List<String>,credit:String,currency: String) {
    val currencySymbol = Utils.getCurrencySymbol(currency)
    // An empty credit is not shown, so it is not parsed either
    val formattedCredit = if (credit.isNotEmpty()) String.format("%.2f", credit.toDouble()) else ""
    Column {
        // The credit row and its spacer appear only for a non-empty credit. Its amount is
        // right-aligned by the weighted Spacer between the label and the value.
        if (credit.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.credit_label),
                    modifier = Modifier.padding(start = 72.dp),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "$formattedCredit $currencySymbol",
                    modifier = Modifier.padding(end = 32.dp),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.medium14
                )
            }
            DefaultSpacer()
        }
        // An empty list adds neither the number column nor its trailing spacer. Otherwise the
        // numbers are stacked 6.dp apart, one Text each.
        if (phoneNumbers.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                phoneNumbers.forEach {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 72.dp),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular14
                    )
                }
            }
            DefaultSpacer()
        }
    }
}
