/*
 * Shows the logo and a spinner while the view model gathers the remote config fetch status, the
 * app status, the auth flag and an Android Go check, then either shows a blocking alert or leaves
 * the splash screen. All view model data arrives as LiveData observed as Compose state. A first
 * effect folds the readiness checks into the local isAppInit flag. A second effect reacts to that
 * flag and picks the route. Every route pops Splash inclusively, so Back cannot return to it.
 */
package com.norravan.softphone.presentation.screens.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.domain.model.AppStatuses
import com.norravan.softphone.domain.model.FetchingStatuses
import com.norravan.softphone.navigation.rootNavHost.RootScreens

@Composable
fun Splash(
    navController: NavController,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    // Null until the LiveData first emits, so every read below uses safe calls and treats null as
    // not ready.
    val viewState by viewModel.state.observeAsState()
    val handler = LocalUriHandler.current
    val context = LocalContext.current
    val configFetchingStatus by viewModel.configFetchingStatus.remoteConfigFetchingStatus.observeAsState()

    // Set only by the routing effect and never cleared here, so once shown the alert stays.
    var appBlockAlert by remember { mutableStateOf(false) }
    // Gate between the readiness effect and the routing effect; it only ever flips from false to
    // true.
    var isAppInit by remember { mutableStateOf(false) }

    val openStore: () -> Unit = {
        handler.openUri(context.getString(R.string.store_uri))
    }

    ToastNotificationResolver(types = viewState?.toastNotificationType) {
        viewModel.obtainEvent(SplashViewModelEvent.ResetNotification)
    }

    // Unit key makes this run once when Splash enters composition, so the Android Go check is
    // requested a single time.
    LaunchedEffect(key1 = Unit) {
        viewModel.obtainEvent(SplashViewModelEvent.CheckIsAndroidGo(context))
    }

    // Keyed on every readiness input, so it re-checks whenever any of them changes.
    LaunchedEffect(
        configFetchingStatus,
        viewState?.appStatus,
        viewState?.isAuth,
        viewState?.isAndroidGo
    ) {
        if (configFetchingStatus == FetchingStatuses.SUCCESSFUL) {
            // isAndroidGo must be exactly false: true or still-null leaves isAppInit false, so no
            // routing happens. For example, SUCCESSFUL config with a non-null appStatus, isAuth =
            // false and isAndroidGo = null does not initialise.
            if (viewState?.appStatus != null && viewState?.isAuth != null && viewState?.isAndroidGo == false) {
                isAppInit = true
            }
        }
    }

    // appStatus is not a key, so a later appStatus change alone does not re-run routing unless
    // isAuth or isAppInit also changes.
    LaunchedEffect(key1 = viewState?.isAuth, isAppInit) {
        if (isAppInit) {
            when (viewState?.appStatus) {
                // Both statuses stop navigation and show the alert instead. Its texts and button
                // depend on which of the two applies.
                AppStatuses.BLOCKED, AppStatuses.NEED_UPDATE -> {
                    appBlockAlert = true
                }

                else -> {
                    if (viewModel.isBeta()) {
                        // Only an explicit false counts as not accepted. A null value falls
                        // through to normal routing. The auth flag is appended as a path segment,
                        // such as "/true".
                        if (viewState?.isBetaWarningAccept == false) {
                            navController.navigate(
                                route = RootScreens.BetaWarning.route.key + "/${viewState?.isAuth}",
                                builder = {
                                    popUpTo(
                                        route = RootScreens.Splash.route.key,
                                        popUpToBuilder = {
                                            inclusive = true
                                        }
                                    )
                                }
                            )

                            // Leaving the effect here skips the auth-based routing below.
                            return@LaunchedEffect
                        }
                    }

                    // Only true goes to the main host. Both false and null go to the auth graph.
                    if (viewState?.isAuth == true) {
                        navController.navigate(
                            route = RootScreens.BottomNavigationHost.route.key,
                            builder = {
                                popUpTo(
                                    route = RootScreens.Splash.route.key,
                                    popUpToBuilder = {
                                        inclusive = true
                                    }
                                )
                            }
                        )
                    } else {
                        navController.navigate(
                            route = RootScreens.AuthGraph.route.key,
                            builder = {
                                popUpTo(
                                    route = RootScreens.Splash.route.key,
                                    popUpToBuilder = {
                                        inclusive = true
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // NEED_UPDATE gets the update texts and opens the store on confirm. Any other status reaching
    // here (BLOCKED) gets the blocked texts and asks the view model to close the app.
    if (appBlockAlert) {
        DefaultAlert(
            title = if (viewState?.appStatus == AppStatuses.NEED_UPDATE) stringResource(R.string.init_alert_need_update_title) else stringResource(
                R.string.init_alert_blocked_title
            ),
            description = if (viewState?.appStatus == AppStatuses.NEED_UPDATE) stringResource(R.string.init_alert_need_update_description) else stringResource(
                R.string.init_alert_blocked_description
            ),
            confirmBtnTitle = if (viewState?.appStatus == AppStatuses.NEED_UPDATE) stringResource(R.string.update_btn) else stringResource(
                R.string.exit_btn
            ),
            onConfirm = {
                if (viewState?.appStatus == AppStatuses.NEED_UPDATE) {
                    openStore()
                } else {
                    viewModel.obtainEvent(event = SplashViewModelEvent.CloseApp(context))
                }
            },
        )
    }

    // Static content stays on screen until navigation replaces Splash or the alert covers it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.secondaryBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_splash_and_login_logo),
                contentDescription = "logo"
            )

            DefaultSpacer()

            CircularProgressIndicator(
                modifier = Modifier
                    .width(28.dp),
                color = Theme.colors.onCircularProgressIndicatorColor,
                strokeWidth = 2.dp
            )
        }
    }
}

@Preview
@Composable
fun PreviewSplash() {
    // Renders with a fresh NavController, and the view model comes from the default hiltViewModel
    // parameter.
    Splash(navController = rememberNavController())
}
