/*
 * Shows the call history screen, where a header can switch between SIP accounts and the list shows
 * the call logs for the account that is currently selected. State comes from two view models:
 * HistoryViewModel provides the loading flag and call logs, and SipViewModel provides the accounts
 * and the current one. A change of the current account triggers a new call-log request through
 * CallLogsHandler. Picking another account in the bottom sheet sends an event to SipViewModel, and
 * tapping a log entry sends a call event to HistoryViewModel.
 */
package com.norravan.softphone.presentation.screens.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.CallDirections
import com.norravan.softphone.presentation.screens.history.views.CallLogItem
import com.norravan.softphone.presentation.screens.history.views.NoCallLogs
import com.norravan.softphone.presentation.views.sipAccountsSelector.SipAccountsSelector
import com.norravan.softphone.viewModel.sip.SipViewModel
import com.norravan.softphone.viewModel.sip.SipViewModelEvent

import kotlinx.coroutines.launch

/**
 * The SipViewModel is scoped to the passed ViewModelStoreOwner, so an owner shared with other
 * screens gives the same account state. HistoryViewModel uses the default Hilt scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun History(
    bottomNavigationPadding: PaddingValues,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: HistoryViewModel = hiltViewModel(),
    sipViewModel: SipViewModel = hiltViewModel(viewModelStoreOwner)
) {

    // The two LiveData streams become Compose state, so each new emission recomposes the screen,
    // and each value is null until the first emission.
    val state = viewModel.state.observeAsState()
    val sipAccountSelectorState = sipViewModel.state.observeAsState()
    // Counts enabled accounts and is true only above one: for example, three accounts with two
    // enabled gives true. A null map makes the size null, which the let turns into false.
    val isEnableSipAccountsSelector = sipAccountSelectorState.value?.sipAccountsMapWithFormattedDids?.values?.filter {
        it.isEnabled
    }?.size.let {
        it != null && it > 1
    }
    // The status bar height offsets the sheet downward and is added to its bottom padding together
    // with the navigation bar inset.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val coroutineScope = rememberCoroutineScope()

    // Bottom sheet properties
    var openBottomSheet by rememberSaveable { mutableStateOf(false) }
    // With skipPartiallyExpanded set to false, the sheet can rest half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Both the handler argument and the requested logs use the second element of the current
    // account pair, which is null when no account is selected.
    CallLogsHandler(sipAccountSelectorState.value?.currentSipAccountWithFormattedDid?.second) {
        viewModel.obtainEvent(HistoryViewModelEvent.GetCallLogs(sipAccountSelectorState.value?.currentSipAccountWithFormattedDid?.second))
    }

    // The sheet exists only while the flag is true, and every path that closes it resets the flag.
    if (openBottomSheet) {
        // Zero window insets stop the sheet from applying its own insets, because the offset and
        // bottom padding already handle them.
        ModalBottomSheet(
            onDismissRequest = {
                openBottomSheet = false
            },
            modifier = Modifier.offset(y = statusBarPadding),
            sheetState = sheetState,
            containerColor = Theme.colors.primaryBackgroundColor,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(left = 0, right = 0, top = 0, bottom = 0)
        ) {
            // Only enabled accounts are offered, and an empty map is used when the account state
            // is null.
            SipAccountsSelector(
                bottomPadding = statusBarPadding + navigationBarInset,
                sipAccounts = sipAccountSelectorState.value?.sipAccountsMapWithFormattedDids?.filter { it.value.isEnabled } ?: emptyMap(),
                onSelect = {
                    sipViewModel.obtainEvent(SipViewModelEvent.OnChangeCurrentSipAccount(it))
                },
                onClose = {
                    coroutineScope.launch {
                        // The flag is cleared first, then hide() runs inside the coroutine because
                        // it suspends.
                        openBottomSheet = false
                        sheetState.hide()
                    }
                }
            )
        }
    }

    // The screen is lifted by the height of the bottom navigation bar.
    DefaultScreen(
        modifier = Modifier.padding(bottom = bottomNavigationPadding.calculateBottomPadding()),
        isLoading = state.value?.isLoading ?: false,
        header = {
            DefaultHeader(
                isDarkTheme = viewModel.isDarkTheme(),
                centerItem = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable(enabled = true) {
                                // Taps do nothing unless more than one account is enabled.
                                if (isEnableSipAccountsSelector) {
                                    openBottomSheet = true
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The title is the first element of the current account pair, or the
                        // default history title when there is no account.
                        Text(
                            text = sipAccountSelectorState.value?.currentSipAccountWithFormattedDid?.first ?: stringResource(id = R.string.history_header_title),
                            color = Theme.colors.onPrimaryTextColor,
                            style = Theme.typography.medium16,
                        )
                        // The spacer is always drawn, even when the arrow after it is hidden.
                        DefaultSpacer(size = SpacerSizes.TERTIARY)

                        if (isEnableSipAccountsSelector) { // only show arrow if there is more than one sip account
                            // Rotated by -90 degrees so the arrow points down, next to the title.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow),
                                contentDescription = "sip accounts selector",
                                tint = Theme.colors.tertiaryIconColor,
                                modifier = Modifier.rotate(-90f)
                            )
                        }
                    }
                }
            )
        },
        content = {
            val callLogs = state.value?.callLogs ?: emptyList()
            if (callLogs.isEmpty()) {
                // The empty-state view is shown, and the LazyColumn below is still composed with
                // zero items.
                NoCallLogs()
            }
            LazyColumn {
                // Items are indexed directly, so the list is read from the same snapshot as the
                // count.
                items(count = callLogs.size) { index ->
                    val callLog = callLogs[index]
                    val isDarkTheme = viewModel.isDarkTheme()
                    CallLogItem(
                        isDarkTheme = isDarkTheme,
                        callLog = callLogs[index],
                        makeSipCall = {
                            val phoneNumber = when (callLog.direction) {
                                // The other party is dialled: the callee for outgoing calls, the
                                // caller for incoming ones. The when has no else branch, so these
                                // two cases cover every direction.
                                CallDirections.OUTGOING -> callLog.to
                                CallDirections.INCOMING -> callLog.from
                            }
                            viewModel.obtainEvent(HistoryViewModelEvent.MakeSipCall(phoneNumber, sipAccountSelectorState.value?.currentSipAccountWithFormattedDid?.second))
                        }
                    )
                }
            }
        }
    )
}
