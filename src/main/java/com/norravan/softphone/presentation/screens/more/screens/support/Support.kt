/*
 * Renders the support screen: a list of issues read from the state LiveData of SupportViewModel,
 * with pull-to-refresh and a button that opens the new-issue route. The screen talks to the view
 * model only through obtainEvent. Init is sent on first entry and Refresh is sent on pull or when
 * the state asks for it. Per-card actions send events keyed by the issue's ticketName. Toast
 * notifications are one-shot: the screen shows one and then sets it back to null through
 * setToastNotification, so the view model and the screen share that field as a handshake.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.clickables.DefaultFab
import com.norravan.softphone.domain.model.Issue
import com.norravan.softphone.navigation.moreStack.MoreStack
import com.norravan.softphone.presentation.screens.more.screens.support.views.IssueCard

private const val TAG = "SupportScreen"

/**
 * The view model is taken from moreStackViewModelStoreOwner rather than the nearest owner, so
 * every screen that passes the same owner gets the same SupportViewModel instance and sees the
 * same state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Support(
    headerTitle: String,
    navController: NavController,
    moreStackViewModelStoreOwner: ViewModelStoreOwner,
    model: SupportViewModel = hiltViewModel(moreStackViewModelStoreOwner),
) {
    // This is null until the LiveData has a value, which is why every read below uses safe calls
    // and compares against true or false explicitly.
    val viewState by model.state.observeAsState()

    var refreshing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // A pull gesture is turned into a Refresh event. The local refreshing flag is set and cleared
    // within that one callback.
    val pullRefreshState = rememberPullRefreshState(
        refreshing,
        {
            refreshing = true
            model.obtainEvent(SupportEvents.Refresh)
            refreshing = false
        }
    )

    // Keyed on Unit, so this runs once each time the screen enters composition. Init is sent only
    // when state exists and isInit is false. If state is still null at that moment, null == false
    // fails and nothing is sent.
    LaunchedEffect(Unit) {
        if (viewState?.isInit == false)
            model.obtainEvent(SupportEvents.Init)
    }

    // Re-runs whenever isNeedRefresh changes, and acts only when it becomes true.
    LaunchedEffect(viewState?.isNeedRefresh) {
        if (viewState?.isNeedRefresh == true) {
            model.obtainEvent(SupportEvents.Refresh)
        }
    }

    // Keyed on the notification value. Only SERVER_ERROR produces a visible toast; any other type
    // is still consumed and cleared without being shown.
    LaunchedEffect(viewState?.toastNotification) {
        viewState
            ?.toastNotification
            ?.let { notification ->
                when(notification) {
                    ToastNotificationTypes.SERVER_ERROR -> {
                        Toast.makeText(
                            context,
                            context.getText(notification.toastStringResId),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {}
                }
                // Resetting to null changes the key, so the effect re-runs, finds null and stops.
                // It also means the same notification type can fire again later, because the key
                // moves from null back to that value.
                model.setToastNotification(null)
            }
    }

    // The same isLoading flag drives two displays: a normal loader before init completes, and a
    // transparent loader over the list once isInit is true.
    DefaultScreen(
        isLoading = viewState?.isLoading == true && viewState?.isInit == false,
        isScreenLoadingWithTransparency = viewState?.isLoading == true && viewState?.isInit == true,
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                isDarkTheme = model.isDarkTheme,
                goBack = navController::popBackStack
            )
        },
        fab = {
            DefaultFab(
                onClick = {
                    if (viewState?.isLoading != true) {
                        // Navigation is ignored while isLoading is true, and also stays allowed
                        // when state is null.
                        navController.navigate(
                            MoreStack.NewIssue.route.key
                        )
                    }
                },
                content = {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = stringResource(R.string.add_issue_description),
                    )
                }
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Defaults.primaryScreenHorizontalPadding)
            ) {
                // The indicator is declared before the list, so it would be drawn underneath it;
                // the zIndex of 10 lifts it above the cards.
                PullRefreshIndicator(
                    refreshing,
                    pullRefreshState,
                    Modifier
                        .zIndex(10f)
                        .align(Alignment.TopCenter)
                )
                // The pullRefresh modifier sits on the list so drag gestures on the scrolling
                // content drive pullRefreshState. An empty list is centred so its message sits
                // mid-screen; otherwise cards get 16dp gaps.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    verticalArrangement = if (viewState?.issues?.isEmpty() == true)
                        Arrangement.Center
                    else
                        Arrangement.spacedBy(16.dp)
                ) {
                    // True only for a non-null empty list. A null issues value falls to the else
                    // branch and shows the heading over an empty list.
                    if (viewState?.issues?.isEmpty() == true) {
                        item {
                            Text(
                                text = stringResource(R.string.no_issues_description),
                                style = MaterialTheme.typography.titleMedium,
                                textAlign = TextAlign.Center
                            )
                        }
                    } else {
                        item {
                            Text(
                                text = stringResource(R.string.list_of_issues_description),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        // Each card's callbacks capture that issue's ticketName, so the view model
                        // identifies the target issue by ticket name alone.
                        items(
                            viewState?.issues ?: emptyList<Issue>()
                        ) { issue ->
                            IssueCard(
                                issue = issue,
                                isLoading = viewState?.isLoading ?: false,
                                isDarkTheme = model.isDarkTheme,
                                getBackToWork = { model.obtainEvent(SupportEvents.GetBackToWork(issue.ticketName)) },
                                onProblemSolved = { model.obtainEvent(SupportEvents.OnProblemSolved(issue.ticketName)) }
                            )
                        }
                        // Padding of 8dp on every side gives an empty item 16dp tall, so there is
                        // extra space below the last card on top of the list spacing.
                        item {
                            Spacer(
                                modifier = Modifier.padding(8.dp)
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Renders only when a ViewModelStoreOwner is present in the preview composition, since Support
 * needs one to resolve its view model.
 */
@Preview
@Composable
fun PreviewSupport() {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    if (viewModelStoreOwner != null) {
        Support(
            headerTitle = "Support",
            navController = rememberNavController(),
            moreStackViewModelStoreOwner = viewModelStoreOwner
        )
    }
}
