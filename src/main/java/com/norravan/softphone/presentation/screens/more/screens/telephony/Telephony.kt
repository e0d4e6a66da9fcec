/*
 * Shows the telephony settings screen: a scrollable list of SIP accounts keyed by formatted
 * number, each with a switch, and a save button. Account data moves from the shared SipViewModel
 * state into TelephonyViewModel through an effect. The rows are then drawn from
 * TelephonyViewModel's own state, not from the SIP state directly. Toggling a row sends an
 * UpdateSipAccount event, and saving sends SaveSipAccounts and then sets the shared SIP
 * registration status to NOT_REGISTER. Toasts come from TelephonyViewModel's state and are cleared
 * with a ResetNotification event.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.norravan.softphone.R
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.domain.model.Products
import com.norravan.softphone.presentation.screens.more.screens.telephony.views.PhoneItem
import com.norravan.softphone.viewModel.sip.SipRegisteredStatuses
import com.norravan.softphone.viewModel.sip.SipViewModel

private const val TAG = "TelephonyScreen"

/**
 * The SIP model is resolved from the given store owner, so it is the same instance as for any
 * other screen using that owner. TelephonyViewModel defaults to the current
 * LocalViewModelStoreOwner.
 */
@Composable
fun Telephony(
    headerTitle: String,
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: TelephonyViewModel = hiltViewModel(),
    sipViewModel: SipViewModel = hiltViewModel(viewModelStoreOwner = viewModelStoreOwner),
) {
    val state = viewModel.state.observeAsState()
    val sipState = sipViewModel.state.observeAsState()

    // Pending toast types go to the resolver, along with a callback that sends ResetNotification
    // to clear them.
    ToastNotificationResolver(
        types = state.value?.toastNotificationTypes,
        resetNotification = {
            viewModel.obtainEvent(TelephonyViewModelEvent.ResetNotification)
        }
    )

    // Keyed on the map itself, so the effect reruns only when the SIP state publishes a different
    // map. A missing state or map is sent as an empty map rather than skipped.
    LaunchedEffect(sipState.value?.sipAccountsMapWithFormattedDids) {
        val sipMap = sipState.value?.sipAccountsMapWithFormattedDids ?: mapOf()
        viewModel.obtainEvent(TelephonyViewModelEvent.UpdateSipAccounts(sipMap))
    }

    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = { navController.navigateUp() },
                isDarkTheme = viewModel.isDarkTheme
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(
                        start = Defaults.primaryScreenHorizontalPadding,
                        end = Defaults.primaryScreenHorizontalPadding,
                        bottom = Defaults.primaryScreenVerticalPadding,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives the list the height left after the spacer and button, so
                    // the save button stays at the bottom even when the list is long.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        item {
                            // A fixed first row that is always shown checked and enabled and
                            // ignores changes.
                            PhoneItem(
                                isChecked = true,
                                did = "Выбрать все",
                                isEnable = true,
                                onChangeValue = {}
                            )
                        }

                        // Rows follow the map's iteration order; a null state or map yields no
                        // account rows.
                        val items = state.value?.sipAccountsMapWithFormattedDids?.entries?.toList() ?: emptyList()
                        items(items.size) { index ->
                            val (key, sipAccount) = items[index]
                            // Collects every non-VPBX account whose outbound number equals this
                            // row's, including this account itself unless it is VPBX.
                            val sameOutboundAccounts =
                                state.value?.sipAccountsMapWithFormattedDids?.values?.filter {
                                    it.outboundDid == sipAccount.outboundDid && it.product != Products.VPBX
                                }

                            // A row is disabled only when more than one such account shares its
                            // outbound number, at least one of them is on, and this row is off.
                            // Example: non-VPBX A and B share number X, with A on and B off. B's
                            // group has size 2 with one account on, so B is disabled, while A
                            // stays enabled and can be switched off. With both off, both rows are
                            // enabled.
                            val isChecked = sipAccount.isEnabled
                            // Only one account per shared outbound number may be switched on at a time
                            val isEnabled = !(sameOutboundAccounts != null &&
                                    sameOutboundAccounts.size > 1 &&
                                    sameOutboundAccounts.any { it.isEnabled } &&
                                    !sipAccount.isEnabled)

                            // The map key serves both as the row label and as the did in the
                            // update event.
                            PhoneItem(
                                isChecked = isChecked,
                                did = key,
                                isEnable = isEnabled,
                                onChangeValue = {
                                    viewModel.obtainEvent(
                                        TelephonyViewModelEvent.UpdateSipAccount(
                                            did = key,
                                            isChecked = it
                                        )
                                    )
                                }
                            )
                        }

                        // A fixed last row that, like the first, is always checked and enabled and
                        // has a no-op handler.
                        item {
                            PhoneItem(
                                isChecked = true,
                                did = "DHV",
                                isEnable = true,
                                onChangeValue = {}
                            )
                        }
                    }

                    DefaultSpacer()

                    // Both branches send the same events and differ only in button style for the
                    // theme. The button is enabled only when isValidToSave is exactly true, so a
                    // null state keeps it disabled.
                    if (viewModel.isDarkTheme) {
                        DefaultOutlineButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.value?.isValidToSave == true,
                            onClick = {
                                viewModel.obtainEvent(TelephonyViewModelEvent.SaveSipAccounts)
                                sipViewModel.setSipRegisteredStatus(SipRegisteredStatuses.NOT_REGISTER)
                            },
                        ) {
                            Text(text = stringResource(id = R.string.save))
                        }
                    } else {
                        // SaveSipAccounts is sent first, then the registration status is set to
                        // NOT_REGISTER, so the SIP side is marked unregistered right after the new
                        // account choice is submitted.
                        DefaultButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.value?.isValidToSave == true,
                            onClick = {
                                viewModel.obtainEvent(TelephonyViewModelEvent.SaveSipAccounts)
                                sipViewModel.setSipRegisteredStatus(SipRegisteredStatuses.NOT_REGISTER)
                            },
                        ) {
                            Text(text = stringResource(id = R.string.save))
                        }
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTelephony() {
    val navController = rememberNavController()
    // checkNotNull throws IllegalStateException with this message when no store owner is provided,
    // instead of passing null to the screen.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    Telephony(
        headerTitle = "Телефония",
        navController = navController,
        viewModelStoreOwner = viewModelStoreOwner
    )
}
