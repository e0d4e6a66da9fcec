/*
 * Builds the More screen, with a row of tabs kept in step with a horizontal pager whose pages list
 * management, settings and help items. The UserViewModel's LiveData state decides which management
 * and help items appear and whether the profile card opens the profile. Item clicks set local
 * flags that show confirmation alerts, launch the system ringtone picker, call MoreViewModel
 * actions or navigate by the item's key. The alert buttons clear those flags, and the picker's
 * result returns through an activity-result launcher into MoreViewModel.setRingtone.
 */
package com.norravan.softphone.presentation.screens.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.navigation.moreStack.MoreStack
import com.norravan.softphone.presentation.screens.more.models.HelpScreenItems
import com.norravan.softphone.presentation.screens.more.models.ManagementScreenItems
import com.norravan.softphone.presentation.screens.more.models.SettingsScreenItems
import com.norravan.softphone.presentation.screens.more.models.Tabs
import com.norravan.softphone.presentation.screens.more.views.ProfileCard
import com.norravan.softphone.presentation.screens.more.views.ScreenItem
import com.norravan.softphone.presentation.screens.more.views.TabsRow
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelState
import kotlinx.coroutines.launch

private const val TAG = "MoreScreen"

/**
 * MoreViewModel comes from the current local owner, while UserViewModel is resolved from the
 * supplied viewModelStoreOwner, so any screen that passes the same owner shares one user state
 * instance with this screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun More(
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavController,
    viewModel: MoreViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner)
) {

    // The title is resolved here in composable scope because the ringtone click lambda that uses
    // it is not composable and cannot call stringResource itself.
    val selectRingtoneTitle = stringResource(R.string.more_screen_select_ringtone)
    // The value is null until the LiveData first emits, and every check below goes through `?.`,
    // so a null state counts as not restricted, without a user and without an error.
    val state = userViewModel.state.observeAsState()
    // Plain remember keeps these flags across recompositions but not across configuration changes,
    // so an open alert closes on, for example, rotation.
    var isLogoutAlertShowing by remember { mutableStateOf(false) }
    var isExitAlertShowing by remember { mutableStateOf(false) }

    val pickRingtoneLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is read, and a missing or null URI extra skips setRingtone
            // entirely.
            val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            uri?.let { viewModel.setRingtone(it) }
        }
    }

    // Captured here so that the click handlers, which run outside composition, can pass it to the
    // view model calls.
    val context = LocalContext.current

    // The order of this list fixes which pager page shows which tab: Management is page 0,
    // Settings 1 and Help 2, and the `when` below resolves pages through indexOf on this same
    // list.
    val tabs = listOf(Tabs.Management, Tabs.Settings, Tabs.Help)
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so it stays equal to tabs.size, which is 3 here.
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    // The flag is cleared before exit() runs, so the alert is gone on the next recomposition
    // whatever exit() does.
    val onConfirmExit = {
        isExitAlertShowing = false
        viewModel.exit()
    }

    val onDismissExit = {
        isExitAlertShowing = false
    }

    val onConfirmLogout = {
        isLogoutAlertShowing = false
        viewModel.logout()
    }

    val onDismissLogout = {
        isLogoutAlertShowing = false
    }

    // animateScrollToPage suspends, so it runs in the composition-bound scope, which cancels it if
    // the screen leaves composition. The header reads pagerState.currentPage, so it also follows
    // swipes and not only taps.
    val onTabClick: (Int) -> Unit = { page: Int ->
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }

    val onClickLogoutItem = { isLogoutAlertShowing = true }
    val onClickExitItem = { isExitAlertShowing = true }
    // The stored ringtone is passed as the existing URI so the picker opens with it marked, and
    // the picker is limited to ringtone-type sounds.
    val onClickRingtoneItem = {
        val currentRingtoneUri = viewModel.ringtone
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, selectRingtoneTitle)
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentRingtoneUri)
        }
        pickRingtoneLauncher.launch(intent)
    }

    // Restricted mode hides Showcase and Redirection; a missing or unverified user also hides Telephony
    val getFilteredManagementItems = {
        if (state.value?.isRestrictMode == true) {
            // Restricted mode wins over user state: a restricted, verified user still loses
            // Showcase and Redirection but keeps Telephony.
            ManagementScreenItems.entries.filter { it != ManagementScreenItems.Showcase && it != ManagementScreenItems.Redirection }
        } else if (state.value?.user != null && state.value?.user?.isVerified != false) {
            ManagementScreenItems.entries
        } else ManagementScreenItems.entries.filter {
            it != ManagementScreenItems.Showcase && it != ManagementScreenItems.Redirection && it != ManagementScreenItems.Telephony
        }
    }

    val getFilteredHelpItems = {
        if (state.value?.isRestrictMode == true) {
            // Outside restricted mode, and also while state is still null, every help item is
            // shown.
            HelpScreenItems.entries.filter { it != HelpScreenItems.SupportRequest }
        } else HelpScreenItems.entries
    }

    // The alert stays composed while the flag is true. Both buttons reset the flag, and only
    // confirm also calls logout().
    if (isLogoutAlertShowing) {
        DefaultAlert(
            title = stringResource(R.string.more_screen_alert_logout_title),
            description = stringResource(R.string.more_screen_alert_logout_text),
            confirmBtnTitle = stringResource(R.string.more_screen_alert_logout_confirm),
            dismissBtnTitle = stringResource(R.string.more_screen_alert_logout_dismiss),
            onConfirm = onConfirmLogout,
            onDismiss = onDismissLogout
        )
    }

    // Same pattern as the logout alert, but confirming calls exit().
    if (isExitAlertShowing) {
        DefaultAlert(
            title = stringResource(R.string.more_screen_alert_logout_title),
            description = stringResource(R.string.more_screen_alert_exit_text),
            confirmBtnTitle = stringResource(R.string.more_screen_alert_logout_confirm),
            dismissBtnTitle = stringResource(R.string.more_screen_alert_logout_dismiss),
            onConfirm = onConfirmExit,
            onDismiss = onDismissExit
        )
    }

    DefaultScreen(
        header = {
            TabsRow(
                selectedIndex = pagerState.currentPage,
                tabs = tabs,
                onTabClick = onTabClick
            )
        },
        content = {
            HorizontalPager(
                state = pagerState
            ) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Theme.colors.primaryBackgroundColor)
                        .padding(horizontal = Defaults.secondaryScreenHorizontalPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))

                        // Each branch compares the page index with a position in tabs, so a tab
                        // missing from that list gives -1 and its branch never matches.
                        when (index) {
                            tabs.indexOf(Tabs.Management) -> {
                                // A null user shows an unverified card with null name fields.
                                ProfileCard(
                                    isVerified = state.value?.user?.isVerified ?: false,
                                    fullName = state.value?.user?.fullName,
                                    contragentShortName = state.value?.user?.contragent?.shortName,
                                    onClick = {
                                        if (state.value?.isRestrictMode == false && state.value?.isError == false) {
                                            // The comparisons use `== false`, so a null state, or
                                            // a null flag, blocks navigation along with restricted
                                            // or error states.
                                            navController.navigate(MoreStack.Profile.route.key)
                                        }
                                    }
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                HorizontalDivider(
                                    color = Theme.colors.borderColorPrimary
                                )

                                // The list is rebuilt on every recomposition of this page from the
                                // current state.value, so items appear or vanish as the user state
                                // changes.
                                getFilteredManagementItems().forEach { item ->
                                    ScreenItem(
                                        title = item.titleStringResources?.let { stringResource(it) } ?: "",
                                        icon = ImageVector.vectorResource(item.vectorResId),
                                        onClick = {
                                            if (item == ManagementScreenItems.Logout) {
                                                // The checks below are separate ifs, not a chain, so
                                                // an item that matches more than one runs each
                                                // matching action in order, for example showing an
                                                // alert and then navigating if it is also a route.
                                                onClickLogoutItem()
                                            }
                                            if (item == ManagementScreenItems.Exit) {
                                                onClickExitItem()
                                            }
                                            if (item.key == "my_mcn_redirect") {
                                                // The match is made on the item's key string, not on
                                                // the enum constant, so only an entry whose key
                                                // equals "my_mcn_redirect" triggers this call.
                                                viewModel.navigateToMyMcn(context)
                                            }
                                            if (item.isRoute) {
                                                // For route items the enum key itself is the
                                                // navigation destination, so it must match a route
                                                // registered in the NavController's graph.
                                                navController.navigate(item.key)
                                            }
                                        }
                                    )
                                }
                            }

                            tabs.indexOf(Tabs.Settings) -> {
                                // Settings items are not filtered by user state, so every entry
                                // appears in every mode.
                                SettingsScreenItems.entries.forEach { item ->
                                    ScreenItem(
                                        title = item.titleStringResources?.let { stringResource(it) } ?: "",
                                        icon = ImageVector.vectorResource(item.vectorResId),
                                        onClick = {
                                            if (item == SettingsScreenItems.Ringtone) {
                                                // Opens the system ringtone picker, whose result
                                                // reaches setRingtone through pickRingtoneLauncher.
                                                onClickRingtoneItem()
                                            }
                                            if (item.isRoute) {
                                                navController.navigate(item.key)
                                            }
                                        }
                                    )
                                }
                            }

                            tabs.indexOf(Tabs.Help) -> {
                                getFilteredHelpItems().forEach { item ->
                                    ScreenItem(
                                        title = item.titleStringResources?.let { stringResource(it) } ?: "",
                                        icon = ImageVector.vectorResource(item.vectorResId),
                                        onClick = {
                                            if (item == HelpScreenItems.DevSupport) {
                                                // Receives the context captured at composition,
                                                // since sending the email needs it.
                                                viewModel.sendEmailToDev(context)
                                            }
                                            if (item.isRoute) {
                                                navController.navigate(item.key)
                                            }
                                        }
                                    )
                                }
                            }
                        }

                        // Matches the top spacer, so every page has 20 dp above its first and
                        // below its last element.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        }
    )
}
