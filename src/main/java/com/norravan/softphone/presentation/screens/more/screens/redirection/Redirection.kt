/*
 * Shows the call-redirection screen for the current user's composite DIDs (phone numbers with
 * forwarding settings), drawing its state from a RedirectionViewModel and the user from a shared
 * UserViewModel. On first entry it sends Init only when the selected account differs from the one
 * saved across recreation. Pull-to-refresh and the view model's needRefresh flag both send
 * RefreshCompositeDids. Each listed card turns its save, update, remove and toggle actions into
 * RedirectionEvent calls keyed by that DID's id.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.data.network.vpbxApi.dto.CompositeDidData
import com.norravan.softphone.presentation.screens.more.screens.redirection.models.RedirectionEvent
import com.norravan.softphone.presentation.screens.more.screens.redirection.models.RedirectionStatuses
import com.norravan.softphone.presentation.screens.more.screens.redirection.views.NoAssignedPhones
import com.norravan.softphone.presentation.screens.more.screens.redirection.views.RedirectionCard
import com.norravan.softphone.viewModel.user.UserViewModel

private const val TAG = "Redirection screen"

/**
 * userViewModel is resolved from the passed ViewModelStoreOwner rather than this destination, so
 * it shares the user instance that owner holds, while viewModel uses hiltViewModel's default
 * owner.
 */
@Composable
fun Redirection(
    headerTitle: String,
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: RedirectionViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner),
) {

    // Stays null until the LiveData emits, so every use below goes through safe calls.
    val userState by userViewModel.state.observeAsState()

    val viewState by viewModel.viewState.observeAsState()
    // isLoading, isError, needRefresh and toggleRefreshValues are read through .value, so
    // composables reading them recompose when they change.
    val isLoading = viewModel.isLoading()
    val isError = viewModel.isError()
    val needRefresh = viewModel.needRefresh
    val toggleRefreshValues = viewModel.toggleRefreshValues

    // The flag passed to the pull-refresh state is set true and back to false within the same
    // callback, while the visible indicator below follows isLoading instead.
    val isRefreshing = remember { mutableStateOf(false) }

    // rememberSaveable keeps the last handled account id through configuration changes and
    // saved-state restoration, which lets the one-time effect below skip reloading.
    val accountIdSaver = rememberSaveable { mutableStateOf<String?>(null) }


    // On pull, the user's id is sent as a string in RefreshCompositeDids.
    val pullRefreshState = rememberPullRefreshState(
        isRefreshing.value,
        {
            isRefreshing.value = true
            viewModel.obtainEvent(
                event = RedirectionEvent.RefreshCompositeDids(
                    vpbxAccountId = userState?.user?.id.toString()
                )
            )
            isRefreshing.value = false
        }
    )

    // Keyed on the flag's value, so the effect restarts each time it changes, and it acts only
    // while the flag is true. resetRefresh is called after the refresh event is sent.
    LaunchedEffect(needRefresh.value) {
        if (needRefresh.value) {
            viewModel.obtainEvent(
                RedirectionEvent.RefreshCompositeDids(
                    vpbxAccountId = userState?.user?.id.toString()
                )
            )
            viewModel.resetRefresh()
        }
    }

    // Runs once each time the screen enters composition. Example: saved "A" and selected "A" sends
    // nothing; saved "A" and selected "B" stores "B" and sends Init. Init receives the user id,
    // not the account id. If both the saved value and userState are still null, they compare equal
    // and no Init is sent.
    LaunchedEffect(Unit) {

        if (accountIdSaver.value != userState?.user?.selectedAccount?.id) {
            accountIdSaver.value = userState?.user?.selectedAccount?.id
            userState?.user?.id?.let { userId ->
                viewModel.obtainEvent(RedirectionEvent.Init(userId))
            }
        }

    }

    // Before the first load completes (isInit false) loading shows the plain loader. After that it
    // shows the transparent overlay, keeping content visible. A null viewState gives false for
    // both.
    DefaultScreen(
        isLoading = viewState?.let { viewState -> viewState.isInit.not() && isLoading.value } ?: false,
        isScreenLoadingWithTransparency = viewState?.let { viewState -> viewState.isInit && isLoading.value } ?: false,
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = {
                    navController.popBackStack()
                },
                isDarkTheme = viewModel.isDarkTheme()
            )
        },
    ) {

        // The retry sends Init again with the user id, the same event the first-entry effect
        // sends.
        if (isError.value) {

            ServerError(
                onClick = {
                    userState?.user?.id?.let { userId ->
                        viewModel.obtainEvent(RedirectionEvent.Init(userId))
                    }
                },
                isDarkTheme = false,
            )

        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(
                        horizontal = Defaults.primaryScreenHorizontalPadding,
                    )
            ) {

                // emptyList() matches any empty list by List equality, so a loaded but empty
                // result shows NoAssignedPhones. Null data, meaning nothing loaded yet, draws
                // nothing.
                when (viewState?.data) {
                    // No assigned phones
                    emptyList<CompositeDidData>() -> {
                        NoAssignedPhones()
                    }
                    null -> {
                        // Nothing
                    }
                    // Items exists
                    else -> {

                        // zIndex 10 keeps the indicator drawn above the card column that shares
                        // this Box, centred at its top.
                        PullRefreshIndicator(
                            refreshing = isLoading.value,
                            state = pullRefreshState,
                            modifier = Modifier
                                .zIndex(10f)
                                .align(Alignment.TopCenter),
                        )

                        // pullRefresh comes before verticalScroll so the scroll's leftover drag at
                        // the top reaches the pull-refresh handler. imePadding keeps cards above
                        // the on-screen keyboard while a target is edited.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .imePadding()
                                .padding(
                                    vertical = 20.dp,
                                    horizontal = 0.dp,
                                )
                                .pullRefresh(pullRefreshState)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(space = 8.dp)
                        ) {
                            // Every card's callbacks capture this item's data.id, so an action
                            // applies only to the DID it was raised from. All cards receive the
                            // same toggleRefreshValues value.
                            viewState?.data?.forEach { data ->

                                RedirectionCard(
                                    refreshing = toggleRefreshValues.value,
                                    status = if (data.redirectInformation.didForwards.uncond.enabled) {
                                        // ON reflects only the unconditional forward's enabled
                                        // flag. Any other forwarding in didForwards does not
                                        // affect the status.
                                        RedirectionStatuses.ON
                                    } else {
                                        RedirectionStatuses.OFF
                                    },
                                    compositeDidsData = data,
                                    onSave = { phone ->
                                        viewModel.obtainEvent(
                                            RedirectionEvent.AddTarget(
                                                id = data.id,
                                                target = phone,
                                            )
                                        )
                                    },
                                    onUpdate = { phone ->
                                        viewModel.obtainEvent(
                                            RedirectionEvent.UpdateTarget(
                                                id = data.id,
                                                target = phone,
                                            )
                                        )
                                    },
                                    onRemove = {
                                        viewModel.obtainEvent(
                                            RedirectionEvent.RemoveTarget(
                                                id = data.id,
                                            )
                                        )
                                    },
                                    onToggle = { isChecked ->

                                        viewModel.obtainEvent(
                                            RedirectionEvent.ToggleForward(
                                                id = data.id,
                                                isChecked = isChecked,
                                            )
                                        )
                                    },
                                    isDarkTheme = viewModel.isDarkTheme()
                                )

                            }
                        }
                    }
                }

            }
        }
    }
}
