/*
 * Draws the SMS conversation list for the current SIP number by reading the state of two view
 * models and sending events back to them. The SmsViewModel's initState and loadingState decide
 * what the body shows: a loader, an empty placeholder, the conversation list or a server error.
 * Several effects watch that state and send events in reply: Init, SetInitState(NEED_UPDATE) and
 * opening the connect sheet, so a refresh, a new number or a new date range all end in a fresh
 * Init. One ModalBottomSheet, shown while isSheetOpen is true, switches between the number
 * selector, the SMS option offer and the date range picker according to bottomSheetContentType.
 * Search runs as a debounced background pipeline into a separate filtered map, so the raw map
 * stays available for lookups when a conversation is tapped.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.core.enums.LoadingStates
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.core_ui.views.clickables.DefaultFab
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.navigation.utils.keyboardVisibilityAsState
import com.norravan.softphone.presentation.screens.newSms.views.DateRangePickerContent
import com.norravan.softphone.presentation.screens.newSms.views.NoConversations
import com.norravan.softphone.presentation.screens.newSms.views.SmsConversations
import com.norravan.softphone.presentation.screens.newSms.views.SmsOptionConnectContent
import com.norravan.softphone.presentation.views.sipAccountsSelector.SipAccountsSelector
import com.norravan.softphone.viewModel.sip.SipViewModel
import com.norravan.softphone.viewModel.sip.SipViewModelEvent
import com.norravan.softphone.viewModel.sip.SipViewModelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * The tap on a conversation hands over the destination DID, the current outbound DID and the
 * contact name, and either of the last two becomes an empty string when it is unknown.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun AllSms(
    bottomNavigationPadding: PaddingValues,
    navigateToSmsMessagesForOneNumber: (destinationDid: String, sipDid: String, contactName: String) -> Unit,
    navigateToNewSms: (sipDid: String) -> Unit,
    viewModel: SmsViewModel,
    sipViewModel: SipViewModel,
) {
    val viewState = viewModel.state.observeAsState()
    val sipState = sipViewModel.state.observeAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // Keyed on the raw map, so every new map resets this to the unfiltered map until the search
    // pipeline below emits again, about 300 ms later.
    val filteredSmsMessages = remember(viewState.value?.smsMessagesMap) {
        mutableStateOf(viewState.value?.smsMessagesMap)
    }
    // Keeps only accounts whose outbound DID begins with "79": "79001234567" passes and
    // "74951234567" does not. A null SIP state gives an empty map, which hides the date button and
    // turns pull-to-refresh off.
    val filteredSipAccounts = remember(sipState.value?.sipAccountsMapWithFormattedDids) {
        mutableStateOf(sipState.value?.sipAccountsMapWithFormattedDids?.filter {
            it.value.outboundDid.startsWith("79")
        } ?: emptyMap())
    }
    val scope = rememberCoroutineScope()
    val statusBarHeight =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarHeight =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saveable, so an open sheet stays open across configuration changes, while the content type
    // comes from the view model.
    val isSheetOpen = rememberSaveable { mutableStateOf(false) }

    // The permission is only requested, once, by the effect further down, and its result is not
    // read on this screen.
    val contactsPermissionState = rememberPermissionState("android.permission.READ_CONTACTS")

    // A refresh does not fetch anything itself. It sets the init state to NEED_UPDATE, and the
    // Init effect below reacts to that and sends Init.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            viewModel.obtainEvent(SmsViewModelEvent.SetInitState(InitStates.NEED_UPDATE))
            isRefreshing.value = false
        }
    )

    val keyboardVisible by keyboardVisibilityAsState()
    // The screen's bottom inset follows the keyboard, and the change is animated.
    val smsOptionConnectorBottomPadding = animateDpAsState(
        targetValue = if (keyboardVisible.not()) {
            // The system bar height is taken away because the bottom navigation padding already
            // includes it, for example 80dp minus 24dp gives 56dp. The target is 0dp while the
            // keyboard is up.
            bottomNavigationPadding.calculateBottomPadding() - navigationBarHeight
        } else 0.dp,
        label = "label"
    )

    // snapshotFlow sends out the current query at once and then every later edit. debounce waits
    // for a 300 ms pause in typing, and distinctUntilChanged drops repeats. mapLatest cancels a
    // filter pass that has gone stale, and flowOn runs that filtering on Dispatchers.Default.
    LaunchedEffect(viewState.value?.smsMessagesMap) {
        snapshotFlow { searchQuery.value }
            .debounce(300)
            .distinctUntilChanged()
            .mapLatest { query ->
                // A whole conversation is kept if any one of its messages has the query in the
                // other party's number, the contact name or the text, ignoring case.
                filterSmsMessages(viewState, query)
            }
            .flowOn(Dispatchers.Default)
            .collectLatest { filtered ->
                filteredSmsMessages.value = filtered
            }
    }

    // Restarts whenever the current account or the init state changes.
    LaunchedEffect(
        key1 = sipState.value?.currentSipAccountWithFormattedDid,
        key2 = viewState.value?.initState,
    ) {
        if (sipState.value?.currentSipAccountWithFormattedDid != null) {
            // Init is sent only from DEFAULT or NEED_UPDATE, which is presumably why INIT and
            // ERROR do not start a reload loop. It also waits until an account is selected,
            // because the account's outbound DID is the argument.
            if (viewState.value?.initState == InitStates.DEFAULT || viewState.value?.initState == InitStates.NEED_UPDATE) {
                viewModel.obtainEvent(
                    SmsViewModelEvent.Init(
                        sipState.value?.currentSipAccountWithFormattedDid?.second?.outboundDid as String,
                    )
                )
            }
        }
    }

    // Keyed on both bounds of the range, so choosing a new range starts a reload.
    LaunchedEffect(
        key1 = viewState.value?.smsFetchRange?.range?.end,
        key2 = viewState.value?.smsFetchRange?.range?.start
    ) {
        // Skipped while the state is still DEFAULT, so the first range seen does not ask for a
        // second Init on top of the first load. Both bounds must be non-null.
        if (viewState.value?.initState != InitStates.DEFAULT) {
            if (viewState.value?.smsFetchRange?.range?.end != null && viewState.value?.smsFetchRange?.range?.start != null) {
                viewModel.obtainEvent(
                    SmsViewModelEvent.SetInitState(InitStates.NEED_UPDATE)
                )
            }
        }
    }

    LaunchedEffect(
        key1 = viewState.value?.isSmsOptionConnected,
        key2 = viewState.value?.initState
    ) {
        // Only an explicit false counts, so a null flag never opens the offer. The sheet opens on
        // its own once loading has reached INIT.
        if (viewState.value?.isSmsOptionConnected == false && viewState.value?.initState == InitStates.INIT) {
            viewModel.obtainEvent(
                SmsViewModelEvent.SetBottomSheetContentType(BottomSheetContentTypes.CONNECT_SMS_OPTION)
            )
            isSheetOpen.value = true
        }
    }

    // The key is a constant, so this runs once each time the screen enters composition.
    LaunchedEffect(key1 = null) {
        contactsPermissionState.launchPermissionRequest()
    }

    ToastNotificationResolver(
        types = viewState.value?.toastNotificationType,
        resetNotification = {
            viewModel.obtainEvent(SmsViewModelEvent.ResetNotification)
        }
    )

    NavBarColorController(
        isBottomSheetOpen = isSheetOpen.value,
        isDarkTheme = viewModel.isDarkTheme()
    )

    // The sheet exists only while the flag is set, and any dismissal (a swipe or a tap on the
    // scrim) clears the flag.
    if (isSheetOpen.value) {
        ModalBottomSheet(
            onDismissRequest = {
                isSheetOpen.value = false
            },
            modifier = when (viewState.value?.bottomSheetContentType) {
                // With windowInsets set to zero, the date picker is pushed down by the status bar
                // height itself. The selector takes half the screen, and the SMS option offer
                // sizes itself to its content.
                BottomSheetContentTypes.SIP_ACCOUNTS_SELECTOR -> Modifier.fillMaxHeight(0.5f)
                BottomSheetContentTypes.CONNECT_SMS_OPTION -> Modifier.height(IntrinsicSize.Max)
                BottomSheetContentTypes.DATE_PICKER -> Modifier.offset(y = statusBarHeight)
                null -> Modifier
            },
            sheetState = sheetState,
            containerColor = Theme.colors.primaryBackgroundColor,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(0),
        ) {
            when (viewState.value?.bottomSheetContentType) {
                BottomSheetContentTypes.SIP_ACCOUNTS_SELECTOR -> {
                    // Choosing a number changes the current account and also marks NEED_UPDATE,
                    // which reloads conversations for the new number. It leaves the sheet open.
                    SipAccountsSelector(
                        bottomPadding = navigationBarHeight,
                        sipAccounts = filteredSipAccounts.value,
                        onSelect = { sipAccount ->
                            sipViewModel.obtainEvent(
                                SipViewModelEvent.SetCurrentSipAccount(
                                    sipAccount
                                )
                            )
                            viewModel.obtainEvent(
                                SmsViewModelEvent.SetInitState(
                                    InitStates.NEED_UPDATE
                                )
                            )
                        },
                        onClose = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // Hide runs to the end first, and the sheet is removed only if it
                                // really ended hidden. If something interrupts the animation, the
                                // flag stays set and the sheet remains.
                                if (!sheetState.isVisible) {
                                    isSheetOpen.value = false
                                }
                            }
                        }
                    )
                }

                BottomSheetContentTypes.CONNECT_SMS_OPTION -> {
                    // The price reads as price, space, currency symbol, slash and period text, for
                    // example "100 X/month", and becomes an empty string when the option has no
                    // price.
                    SmsOptionConnectContent(
                        modifier = Modifier.padding(bottom = navigationBarHeight),
                        price = viewState.value?.connectedSmsOption?.takeIf { it.price != null }?.let {
                            "${it.price} ${it.currencySymbol}/${
                                it.pricePeriod?.stringResId?.let { periodId ->
                                    stringResource(
                                        id = periodId
                                    )
                                }
                            }"
                        } ?: "",
                        isDarkTheme = viewModel.isDarkTheme(),
                        onClick = {
                            viewModel.obtainEvent(
                                SmsViewModelEvent.ConnectSmsOption
                            )
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // ConnectSmsOption is sent before the hide animation starts. The
                                // sheet is removed the same way as for the selector.
                                if (!sheetState.isVisible) {
                                    isSheetOpen.value = false
                                }
                            }
                        },
                    )
                }

                BottomSheetContentTypes.DATE_PICKER -> {
                    // When no range is known yet, the picker starts from CUSTOM.
                    DateRangePickerContent(
                        modifier = Modifier.padding(bottom = navigationBarHeight + statusBarHeight),
                        range = viewState.value?.smsFetchRange
                            ?: SmsFetchRanges.CUSTOM,
                        onChangeRange = { smsDateRange ->
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isSheetOpen.value = false
                                    // The new range is sent only after the sheet has fully closed,
                                    // so the reload that the range effect starts begins after the
                                    // animation.
                                    viewModel.obtainEvent(
                                        SmsViewModelEvent.SetDateRange(
                                            smsDateRange = smsDateRange
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                null -> {}
            }
        }
    }

    // The full loader appears only on first load (DEFAULT and LOADING). Later loads show a
    // transparent overlay on top of the content that is already there.
    DefaultScreen(
        bottomNavPaddings = smsOptionConnectorBottomPadding.value,
        isLoading = viewState.value?.initState == InitStates.DEFAULT && viewState.value?.loadingState == LoadingStates.LOADING,
        isScreenLoadingWithTransparency = viewState.value?.loadingState == LoadingStates.LOADING && viewState.value?.initState != InitStates.DEFAULT,
        header = {
            DefaultHeader(
                isDarkTheme = viewModel.isDarkTheme(),
                centerItem = {
                    allSmsHeaderCenter(
                        sipState = sipState,
                        viewModel = viewModel,
                        isSheetOpen = isSheetOpen,
                        filteredSipAccounts = filteredSipAccounts
                    )
                },
                headerEnd = {
                    allSmsHeaderEnd(
                        filteredSipAccounts = filteredSipAccounts,
                        viewModel = viewModel,
                        isSheetOpen = isSheetOpen
                    )
                }
            )
        },
        fab = {
            AnimatedVisibility(
                visible = viewState.value?.let { viewState ->
                    viewState.initState == InitStates.INIT && viewState.isSmsOptionConnected == true
                } == true,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                // The button appears only once loading has reached INIT and the SMS option is
                // known to be connected.
                allSmsConnectOptionButton(
                    navigateToNewSms = navigateToNewSms,
                    sipState = sipState
                )
            }
        }
    ) {
        // zIndex keeps the indicator drawn above the list, which is in the Box below.
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(2f),
        )
        // Pull-to-refresh works only outside ERROR and only while one of the numbers starting with
        // 79 is the current one.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(
                    state = pullRefreshState,
                    enabled = viewState.value?.initState != InitStates.ERROR && filteredSipAccounts.value.any { it.value.isCurrent }
                ),
        ) {
            // NEED_UPDATE counts as showing content, so the old list or placeholder stays in view
            // during a reload. DEFAULT matches no branch, and the loader covers the screen
            // instead.
            if (
                (viewState.value?.smsMessagesMap?.isEmpty() == true) && (viewState.value?.initState == InitStates.INIT || viewState.value?.initState == InitStates.NEED_UPDATE)
            ) {
                NoConversations()
            } else if (
                (viewState.value?.smsMessagesMap?.isNotEmpty() == true) && (viewState.value?.initState == InitStates.INIT || viewState.value?.initState == InitStates.NEED_UPDATE)
            ) {
                // Each conversation is shown through the first message in its list, and empty
                // lists are dropped. On tap the contact name is looked up in the raw map, not the
                // filtered one.
                SmsConversations(
                    isDarkTheme = viewModel.isDarkTheme(),
                    searchQuery = searchQuery.value,
                    onChangeQuery = { query -> searchQuery.value = query },
                    smsMessages = filteredSmsMessages.value?.values?.mapNotNull { it.firstOrNull() }
                        ?: listOf(),
                    onClick = { destinationDid ->
                        val sipDid =
                            sipState.value?.currentSipAccountWithFormattedDid?.second?.outboundDid ?: ""
                        val contactName =
                            viewState.value?.smsMessagesMap?.get(destinationDid)?.firstOrNull()?.contact?.displayName
                                ?: ""
                        navigateToSmsMessagesForOneNumber(
                            destinationDid,
                            sipDid,
                            contactName
                        )
                    }
                )
            } else if (viewState.value?.initState == InitStates.ERROR) {
                // Retry is the only way out of ERROR on this screen, because pull-to-refresh is
                // turned off there.
                ServerError(
                    onClick = { viewModel.obtainEvent(SmsViewModelEvent.Retry) },
                    isDarkTheme = viewModel.isDarkTheme()
                )
            }
        }
    }
}

/**
 * The middle of the header: the current number, which opens the number selector when tapped.
 */
@Composable
private fun BoxScope.allSmsHeaderCenter(
    sipState: State<SipViewModelState?>,
    viewModel: SmsViewModel,
    isSheetOpen: MutableState<Boolean>,
    filteredSipAccounts: MutableState<Map<String, SipAccount>>,
) {
    // The header is built from the shared SIP state, sheet flag and filtered accounts, then
    // invoked with this BoxScope as its receiver.
    SipAccountsHeader(sipState, viewModel, isSheetOpen, filteredSipAccounts).invoke(this)
}

/**
 * The end of the header: the period filter button, shown only while one of the offered numbers is
 * the current one.
 */
@Composable
private fun allSmsHeaderEnd(
    filteredSipAccounts: MutableState<Map<String, SipAccount>>,
    viewModel: SmsViewModel,
    isSheetOpen: MutableState<Boolean>,
) {
    if (allSmsFilteredAccounts(filteredSipAccounts).any { it.value.isCurrent }) {
        IconButton(
            onClick = OpenDatePickerAction(viewModel, isSheetOpen),
            content = AllSmsComposableSingletons.datePickerIcon
        )
    }
}

/**
 * The new message button, which opens a new SMS from the current number.
 */
@Composable
private fun allSmsConnectOptionButton(
    navigateToNewSms: (sipDid: String) -> Unit,
    sipState: State<SipViewModelState?>,
) {
    // A null outbound DID reaches the wrapping lambda and goes no further, so navigateToNewSms is
    // called only with a real DID.
    DefaultFab(
        onClick = NavigateToNewSmsAction({ outboundDid -> outboundDid?.let(navigateToNewSms) }, sipState),
        content = AllSmsComposableSingletons.newMessageIcon
    )
}

/**
 * The numbers offered for SMS, those whose outbound DID starts with 79.
 */
internal fun allSmsFilteredAccounts(
    filteredSipAccounts: MutableState<Map<String, SipAccount>>,
): Map<String, SipAccount> = filteredSipAccounts.value
