/*
 * Renders the home softphone screen from three observed states (softphone, user and SIP) and turns
 * their changes into events sent back to the view models that own them. Loading runs in a chain:
 * user data loads first, and once it is LOADED the SIP side registers the device and loads the SIP
 * accounts for the user's selected account. A change of current account, or a pull-to-refresh,
 * restarts that chain by refreshing user data and marking SIP data NEED_RELOAD. Which body appears
 * depends on the user init, loading and error flags and on the contragent verification status. A
 * modal bottom sheet, whose content is picked by the softphone state's bottomSheetType, handles
 * account and SIP account selection.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.Alert
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultFullScreenLoader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.domain.model.VerificationStatuses
import com.norravan.softphone.navigation.homeGraph.HomeScreens
import com.norravan.softphone.presentation.screens.home.softphone.views.AccountSelector
import com.norravan.softphone.presentation.screens.home.softphone.views.Header
import com.norravan.softphone.presentation.screens.home.softphone.views.NoPhones
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPad
import com.norravan.softphone.presentation.screens.softphone.views.NoVerification
import com.norravan.softphone.presentation.views.showcase.Showcase
import com.norravan.softphone.presentation.views.sipAccountsSelector.SipAccountsSelector
import com.norravan.softphone.viewModel.sip.PermissionStatuses
import com.norravan.softphone.viewModel.sip.SipDataStatuses
import com.norravan.softphone.viewModel.sip.SipViewModel
import com.norravan.softphone.viewModel.sip.SipViewModelEvent
import com.norravan.softphone.viewModel.user.InitStatuses
import com.norravan.softphone.viewModel.user.LoadedStatuses
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelEvents
import com.norravan.softphone.viewModel.user.VerificationStates
import kotlinx.coroutines.launch

/**
 * The SIP and user view models come from the passed ViewModelStoreOwner, so other screens that use
 * the same owner share one instance with this one. The softphone view model uses the default owner
 * of the current composition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun Softphone(
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner,
    bottomNavigationPadding: PaddingValues,
    viewModel: SoftphoneViewModel = hiltViewModel(),
    sipViewModel: SipViewModel = hiltViewModel(viewModelStoreOwner),
    userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The status bar height offsets the bottom sheet. The navigation bar inset is subtracted from
    // bottomNavigationPadding, so a bottom padding of 80.dp with a 24.dp inset leaves 56.dp for
    // the loader and screen content.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarInset =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val sheetState = rememberModalBottomSheetState()

    val softphoneState by viewModel.state.observeAsState()
    // The State object is kept as well as its delegated value because
    // SoftphoneAccountChangeHandler receives the holder itself rather than a value read during
    // this composition.
    val userStateHolder = userViewModel.state.observeAsState()
    val userState by userStateHolder
    val sipState by sipViewModel.state.observeAsState()
    // The result is discarded. The call only keeps the LiveData observed while this screen is in
    // composition.
    sipViewModel.pendingPhones.observeAsState()
    val verificationState by userViewModel.verificationState.observeAsState()
    // The sheet flag uses rememberSaveable, so it survives configuration changes. The refresh and
    // alert flags use plain remember and reset to false when the screen is recreated.
    var openBottomSheet by rememberSaveable {
        mutableStateOf(false)
    }
    var refreshing by remember { mutableStateOf(false) }
    var alertVisible by remember { mutableStateOf(false) }

    // The lambda is remembered, so Header gets the same instance on every recomposition.
    val navigateToPayment = remember {
        { navController.navigate(HomeScreens.Payment.route) }
    }

    // The sheet type is set before the flag because the sheet is drawn only when the flag is true
    // and the type is not null.
    val handleChangeAccount = remember {
        {
            viewModel.obtainEvent(
                SoftphoneViewModelEvent.SetBottomSheetType(
                    BottomSheetTypes.ACCOUNT_SELECTOR
                )
            )
            openBottomSheet = true
        }
    }

    // A pull asks for a full user data refresh and marks SIP data NEED_RELOAD. The effect keyed on
    // the user statuses then reloads the SIP accounts once user data is LOADED again.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            refreshing = true
            userViewModel.obtainEvent(UserViewModelEvents.RefreshAllUserData)
            sipViewModel.obtainEvent(SipViewModelEvent.SetSipDataStatus(SipDataStatuses.NEED_RELOAD))
            refreshing = false
        })

    // These local functions wrap single SIP events so they can be passed to SipPermissionHandler
    // as function references. The ones that pass a context capture LocalContext from this
    // composition.
    fun handleTurnOnNativeCalls(value: Boolean) {
        sipViewModel.obtainEvent(SipViewModelEvent.SetIsNativeCallingView(value))
    }

    fun handleChangePermissionStatus(status: PermissionStatuses) {
        sipViewModel.obtainEvent(SipViewModelEvent.SetPermissionStatus(status))
    }

    fun handleRequestSystemAlertPermission() {
        sipViewModel.obtainEvent(SipViewModelEvent.RequestSystemAlertPermission(context))
    }

    fun handleInitAccount() {
        sipViewModel.obtainEvent(SipViewModelEvent.InitCallingAccount(context))
    }

    fun handleStartMainCallingService() {
        sipViewModel.obtainEvent(SipViewModelEvent.StartCallingService(context))
    }

    fun handleStopMainCallingService() {
        sipViewModel.obtainEvent(SipViewModelEvent.StopCallingService(context))
    }

    fun handleStartNativeCallingService() {
        sipViewModel.obtainEvent(SipViewModelEvent.StartNativeCallingService(context))
    }

    fun handleStopNativeCallingService() {
        sipViewModel.obtainEvent(SipViewModelEvent.StopNativeCallingService(context))
    }

    // The navigation bar colour depends on whether the bottom sheet is open and on the theme
    // reported by the softphone view model.
    NavBarColorController(
        isBottomSheetOpen = openBottomSheet,
        isDarkTheme = viewModel.isDarkTheme()
    )


    // Each view model has its own resolver and reset event, so a toast from one source is cleared
    // only in the view model that raised it.
    ToastNotificationResolver(
        types = softphoneState?.toastNotificationTypes
    ) {
        viewModel.obtainEvent(SoftphoneViewModelEvent.ResetNotification)
    }

    ToastNotificationResolver(
        types = userState?.toastNotificationTypes
    ) {
        userViewModel.obtainEvent(UserViewModelEvents.ResetNotification)
    }

    ToastNotificationResolver(
        types = sipState?.toastNotificationType
    ) {
        sipViewModel.obtainEvent(SipViewModelEvent.ResetNotification)
    }

    // The effect is keyed only on the user init and loaded statuses, so a SIP status change on its
    // own does not rerun it. A NEED_RELOAD is acted on only when one of those user statuses
    // changes afterwards.
    LaunchedEffect(userState?.initStatus, userState?.loadedStatus) {
        // The first load is requested only while both statuses are still DEFAULT. This keeps later
        // reruns of the effect from loading again.
        if (userState?.initStatus == InitStatuses.DEFAULT) {
            if (userState?.loadedStatus == LoadedStatuses.DEFAULT) {
                userViewModel.obtainEvent(UserViewModelEvents.InitLoadUserData)
            }
        }

        // Both branches of the condition require loadedStatus LOADED. It reduces to LOADED
        // together with a SIP data status of DEFAULT or NEED_RELOAD, and it needs a non-null user.
        userState?.user?.also { user ->
            if ((userState?.loadedStatus == LoadedStatuses.LOADED
                        && sipState?.sipDataStatus == SipDataStatuses.DEFAULT)
                || (sipState?.sipDataStatus == SipDataStatuses.NEED_RELOAD
                        && userState?.loadedStatus == LoadedStatuses.LOADED)
            ) {
                // The current account is set to the user's selected account id. The effect keyed
                // on currentAccount then finds the two ids equal and does not start another
                // reload.
                viewModel.obtainEvent(
                    SoftphoneViewModelEvent.SetCurrentAccount(user.selectedAccount.id)
                )
                // Device registration is sent before the SIP accounts load, and both events go out
                // on every pass that meets the condition above.
                sipViewModel.obtainEvent(SipViewModelEvent.RegisterDevice)
                sipViewModel.obtainEvent(
                    SipViewModelEvent.LoadSipAccounts(
                        userId = user.id,
                        selectedAccountId = user.selectedAccount.id,
                        isRestrictMode = userState?.isRestrictMode ?: false
                    )
                )
            }
        }
    }

    // Reacts only to a non-null current account that differs from the user's selected account. For
    // example, if the current account becomes B while the user still has A selected, user data is
    // refreshed and SIP data is marked NEED_RELOAD. The next load then sets the current account
    // back to the user's selected id, which is equal, so the cycle stops.
    LaunchedEffect(softphoneState?.currentAccount) {
        if (softphoneState?.currentAccount != null && softphoneState?.currentAccount != userState?.user?.selectedAccount?.id) {
            userViewModel.obtainEvent(UserViewModelEvents.RefreshAllUserData)
            sipViewModel.obtainEvent(SipViewModelEvent.SetSipDataStatus(SipDataStatuses.NEED_RELOAD))
        }
    }

    // Both statuses are passed as nullable values straight from the SIP state. The handler starts
    // and stops services and initialises the account only through the wrappers defined above.
    SipPermissionHandler(
        isNativeCallViewOpen = sipState?.viewNativeValue,
        changeViewStatus = ::handleTurnOnNativeCalls,
        changePermissionStatus = ::handleChangePermissionStatus,
        permissionStatus = sipState?.permissionStatus,
        requestSystemAlertPermission = ::handleRequestSystemAlertPermission,
        initAccount = ::handleInitAccount,
        startMainCallingService = ::handleStartMainCallingService,
        stopMainCallingService = ::handleStopMainCallingService,
        startNativeCallingService = ::handleStartNativeCallingService,
        stopNativeCallingService = ::handleStopNativeCallingService
    )

    // `isCallingAllowed` is true for every verification status outside BLOCKED, DRAFT, CREATED and
    // null. The content gate below uses the same list, so both lists must change together.
    SipRegistrationHandler(
        sipAccounts = sipState?.sipAccountsMapWithFormattedDids?.map { it.value }?.filter { it.isEnabled } ?: emptyList(),
        sipRegisteredStatus = sipState?.sipRegisteredStatus,
        getCurrentCall = { sipViewModel.obtainEvent(SipViewModelEvent.GetCurrentCall) },
        permissionStatus = sipState?.permissionStatus,
        registerSipAccounts = { sipViewModel.obtainEvent(SipViewModelEvent.RegisterSipAccounts(context)) },
        isCallingAllowed = userState?.user?.contragent?.verificationStatus !in listOf(
            VerificationStatuses.BLOCKED,
            VerificationStatuses.DRAFT,
            VerificationStatuses.CREATED,
            null,
        ),
        unRegisterSipAccounts = { sipViewModel.obtainEvent(SipViewModelEvent.UnRegisterSipAccounts(context)) },
    )

    // APPROVED never opens the alert because the effect below handles it without one. Any state
    // without its own text gets an empty description.
    if (alertVisible) {
        val title = stringResource(R.string.verification_alert_title)
        val description = when (verificationState) {
            VerificationStates.PENDING -> stringResource(R.string.verification_alert_pending_description)
            VerificationStates.REJECTED -> stringResource(R.string.verification_alert_rejected_description)
            VerificationStates.UNKNOWN -> stringResource(R.string.verification_alert_unknown_description)
            VerificationStates.ERROR -> stringResource(R.string.verification_alert_error_description)
            else -> ""
        }

        // Confirm and dismiss both hide the alert and reset the verification state to null. The
        // effect below then exits early, so the alert does not reopen for the same result.
        DefaultAlert(
            title = title,
            description = description,
            confirmBtnTitle = stringResource(R.string.ok_btn),
            onConfirm = {
                alertVisible = false
                userViewModel.setVerificationState(state = null)
            },
            onDismiss = {
                alertVisible = false
                userViewModel.setVerificationState(state = null)
            }
        )
    }

    // A null state does nothing. APPROVED is cleared at once and triggers a user data refresh so
    // the new verification status is loaded. Any other non-null state opens the alert.
    LaunchedEffect(key1 = verificationState) {
        verificationState ?: return@LaunchedEffect
        if (verificationState == VerificationStates.APPROVED) {
            userViewModel.setVerificationState(state = null)
            userViewModel.obtainEvent(UserViewModelEvents.RefreshAllUserData)
            return@LaunchedEffect
        }
        alertVisible = true
    }

    // Closing the sheet by a drag or a scrim tap only clears the flag. The type stays in the
    // softphone state until the next SetBottomSheetType.
    if ((openBottomSheet)
        && softphoneState?.bottomSheetType != null
    ) {

        // The sheet's own insets are zeroed and it is shifted down by the status bar height. Its
        // children get status bar plus navigation bar height as `bottomPadding` to compensate.
        ModalBottomSheet(
            modifier = Modifier.offset(y = statusBarPadding),
            onDismissRequest = {
                openBottomSheet = false
            },
            sheetState = sheetState,
            containerColor = Theme.colors.primaryBackgroundColor,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // The null branch and the outer null check overlap, so an empty sheet is never shown.
            when (softphoneState?.bottomSheetType) {
                BottomSheetTypes.ACCOUNT_SELECTOR -> {
                    // The phone numbers offered are the keys of the SIP accounts map, including
                    // disabled accounts. The SIP selector below filters those out.
                    AccountSelector(
                        bottomPadding = statusBarPadding + navigationBarInset,
                        contracts = userState?.contractList ?: listOf(),
                        phoneNumbersForCurrentAccount = sipState?.sipAccountsMapWithFormattedDids?.keys?.toList() ?: listOf(),
                        onDefaultAccount = SoftphoneAccountChangeHandler(viewModel, userStateHolder),
                        onAccount = { viewModel.obtainEvent(SoftphoneViewModelEvent.SetSipId(it)) },
                        currentAccountId = userState?.user?.selectedAccount?.id ?: "",
                        defaultAccountId = userState?.user?.defaultAccountId ?: "",
                        onClose = {
                            scope.launch {
                                // The sheet is hidden with its animation first. The flag is
                                // cleared in invokeOnCompletion, which runs when the hide
                                // coroutine completes or is cancelled, so the sheet leaves
                                // composition only after that.
                                sheetState.hide()
                            }.invokeOnCompletion {
                                openBottomSheet = false
                            }
                        }
                    )
                }

                BottomSheetTypes.SIP_ACCOUNTS_SELECTOR -> {
                    // Only enabled entries are passed, with their original map keys kept.
                    SipAccountsSelector(
                        bottomPadding = statusBarPadding + navigationBarInset,
                        sipAccounts = sipState?.sipAccountsMapWithFormattedDids?.filter { it.value.isEnabled } ?: emptyMap(),
                        onSelect = { sipViewModel.obtainEvent(SipViewModelEvent.SelectSipAccount(it)) },
                        onClose = {
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                openBottomSheet = false
                            }
                        }
                    )
                }

                BottomSheetTypes.NUM_PAD -> {
                    throw NotImplementedError()
                }

                null -> {}
            }
        }
    }



    // The full screen loader covers only the phase before init completes. After INIT, loading is
    // shown by the transparent overlay of DefaultScreen instead.
    if (userState?.initStatus != InitStatuses.INIT
        && userState?.isLoading == true
    ) {

        DefaultFullScreenLoader(
            modifier = Modifier.padding(bottom = bottomNavigationPadding.calculateBottomPadding() - navigationBarInset),
            isVisible = true
        )
    }

    // This check is independent of the loader and of the main screen, so it can be drawn alongside
    // either of them. Its retry sends the same event as the first load.
    if (userState?.isError == true) {
        ServerError(
            onClick = { userViewModel.obtainEvent(UserViewModelEvents.InitLoadUserData) },
            isDarkTheme = viewModel.isDarkTheme()
        )
    }

    // The main screen appears only after the user state reaches INIT. Until then the loader or the
    // server error are the only bodies.
    if (userState?.initStatus == InitStatuses.INIT) {

        // The transparent loading overlay shows while any one of the three view models reports
        // loading.
        DefaultScreen(
            bottomNavPaddings = bottomNavigationPadding.calculateBottomPadding() - navigationBarInset,
            isScreenLoadingWithTransparency = userState?.isLoading == true || softphoneState?.isLoading == true || sipState?.isLoading == true,
            header = {
                Header(
                    contract = userState?.user?.selectedContractId ?: "",
                    account = userState?.user?.selectedAccount?.id ?: "",
                    balance = if (userState == null || userState?.isRestrictMode == true) "-" else userState?.user?.selectedAccount?.balance ?: "0.00",
                    credit = userState?.user?.selectedAccount?.credit,
                    currency = userState?.user?.selectedAccount?.currency ?: "",
                    handleChangeAccount = if (!userState?.contractList.isNullOrEmpty()
                        && userState?.contractList?.any { it.accounts.size > 1 } == true
                        && userState?.isRestrictMode == false
                    ) {
                        // Account switching is offered only when some contract has more than one
                        // account and restrict mode is exactly false. A null restrict flag hides
                        // it because the check compares with false.
                        handleChangeAccount
                    } else null,
                    handlePayment = if (userState?.user?.selectedAccount?.currency != null) {
                        // Payment is offered only when the selected account's currency is known.
                        navigateToPayment
                    } else null,
                    isDarkTheme = viewModel.isDarkTheme()
                )
            },
            content = {
                if (userState?.user?.contragent?.verificationStatus !in listOf(
                        VerificationStatuses.BLOCKED,
                        VerificationStatuses.DRAFT,
                        VerificationStatuses.CREATED,
                        null,
                    )
                ) {
                    // The showcase appears only when SIP data has finished loading with no
                    // accounts at all and restrict mode is false. Empty accounts in restrict mode,
                    // or before loading ends, show nothing in the content area.
                    if (sipState?.sipAccountsMapWithFormattedDids.isNullOrEmpty()
                        && sipState?.sipDataStatus == SipDataStatuses.LOADED
                        && userState?.isRestrictMode == false
                    ) {
                        val balance = userState?.user?.selectedAccount?.balance
                        val credit = userState?.user?.selectedAccount?.credit
                        Showcase(
                            availableBalance = if (balance != null && credit != null) balance.toDouble() + credit.toDouble() else 0.0,
                            withTitle = true
                        )
                    }

                    // The number pad needs at least one enabled SIP account. The indicator is
                    // drawn before the box, and its zIndex of 2 keeps it above the box's content.
                    if (sipState?.sipAccountsMapWithFormattedDids?.values?.any { it.isEnabled } == true) {
                        PullRefreshIndicator(
                            refreshing = refreshing,
                            state = pullRefreshState,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .zIndex(2f)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .pullRefresh(pullRefreshState),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The second argument is true only with two or more enabled SIP
                            // accounts. For example, three accounts with one disabled give two and
                            // pass true. The last lambda opens the sheet in the SIP account
                            // selector mode.
                            NumPad(
                                sipState?.currentSipAccountWithFormattedDid?.first,
                                (sipState?.sipAccountsMapWithFormattedDids?.values?.filter { it.isEnabled }?.size ?: 0) > 1,
                                sipState?.viewNativeValue ?: false,
                                sipState?.currentCall,
                                {
                                    viewModel.obtainEvent(
                                        SoftphoneViewModelEvent.SetBottomSheetType(
                                            BottomSheetTypes.SIP_ACCOUNTS_SELECTOR
                                        )
                                    )
                                    openBottomSheet = true
                                }
                            )

                            // The verification reminder is not shown in KOMPAAS builds
                            if (!BuildConfig.FLAVOR.contains(Apps.KOMPAAS.key)) {
                                // DRAFT_AGAIN and DRAFT map to the same reminder message, and
                                // every other status shows no reminder.
                                when (userState?.user?.contragent?.verificationStatus) {
                                    VerificationStatuses.DRAFT_AGAIN -> {
                                        Alert(
                                            modifier = Modifier.zIndex(0f),
                                            message = stringResource(R.string.contragent_verification_alert)
                                        )
                                    }

                                    VerificationStatuses.DRAFT -> {
                                        Alert(
                                            modifier = Modifier.zIndex(0f),
                                            message = stringResource(R.string.contragent_verification_alert)
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    // This covers accounts that exist but are all disabled. With the two branches
                    // above, at most one of the showcase, the number pad and this message can
                    // appear.
                    if (!sipState?.sipAccountsMapWithFormattedDids.isNullOrEmpty()
                        && sipState?.sipAccountsMapWithFormattedDids?.values?.none { it.isEnabled } == true
                    ) {
                        PullRefreshIndicator(
                            refreshing = refreshing,
                            state = pullRefreshState,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .zIndex(2f)
                        )
                        // The vertical scroll gives the box a scrollable child. A drag then
                        // produces the nested scroll events that pullRefresh reacts to, even when
                        // NoPhones fits on screen.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 36.dp)
                                .pullRefresh(pullRefreshState)
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center
                        ) {
                            NoPhones()
                        }
                    }
                } else {
                    // This branch covers BLOCKED, DRAFT, CREATED and a missing status.
                    // Pull-to-refresh stays available here, so updated verification data can be
                    // loaded again from this view.
                    PullRefreshIndicator(
                        refreshing = refreshing,
                        state = pullRefreshState,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .zIndex(2f)
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The verification options shown depend on the contragent organisation
                        // type and on two flags from the softphone state, which default to false
                        // when that state is null.
                        NoVerification(
                            types = userState?.user?.contragent?.orgType,
                            isSumsubEnable = softphoneState?.isSumsubEnable ?: false,
                            isEsiaEnable = softphoneState?.isEsiaEnable ?: false,
                            onClick = StartContragentVerificationAction(userViewModel, context),
                            isDarkTheme = viewModel.isDarkTheme()
                        )
                    }
                }
            },
        )
    }
}
