/*
 * Root composable of the bottom-tab shell. It observes user state from UserViewModel and hosts a
 * NavHost with the home, contact and sms graphs plus history and "more" destinations inside a
 * Scaffold, whose bottom bar is hidden on selected detail routes. It sets light system-bar icons
 * once, and while restrict mode is active after initialization it tints the status bar red and
 * shows a toast. Back presses and incoming deep links go through helper composables, and any tap
 * on the Scaffold clears keyboard focus.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.core.Screen
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.navigation.contactGraph.ContactScreens
import com.norravan.softphone.navigation.contactGraph.contactGraph
import com.norravan.softphone.navigation.homeGraph.HomeScreens
import com.norravan.softphone.navigation.homeGraph.homeGraph
import com.norravan.softphone.navigation.moreStack.MoreStackNavHost
import com.norravan.softphone.navigation.smsGraph.SmsScreens
import com.norravan.softphone.navigation.smsGraph.smsGraph
import com.norravan.softphone.navigation.utils.DeepLinkHandler
import com.norravan.softphone.presentation.bottomNavigationBar.BottomNavigationBar
import com.norravan.softphone.presentation.screens.history.History
import com.norravan.softphone.utils.BackPressHandler
import com.norravan.softphone.viewModel.user.InitStatuses
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelState

private const val TAG = "BottomNavigationNavHost"

@Composable
fun BottomNavigationNavHost(
    deeplink: LiveData<Uri?>,
    onConsumeDeeplink: () -> Unit,
    controller: NavHostController = rememberNavController(),
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
    model: UserViewModel = hiltViewModel(owner),
    viewModel: NavigationBottomViewModel = hiltViewModel()
) {
    // observeAsState yields null until the LiveData emits, so every read below uses safe calls.
    val state: State<UserViewModelState?> = model.state.observeAsState()
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val context = LocalContext.current
    // remember captures the window color at first composition, before the restrict-mode effect can
    // change it, so the else branch below can restore it.
    val originalStatusBarColor = remember { (view.context as Activity).window.statusBarColor }
    val navBackStackEntry by controller.currentBackStackEntryAsState()
    // This is read directly rather than as state, so it refreshes only when navBackStackEntry
    // changes and triggers recomposition; smsGraph receives it.
    val previousDestination = controller.previousBackStackEntry?.destination
    val currentDestination = navBackStackEntry?.destination
    // Routes whose first path segment appears here hide the bottom bar; see the check in
    // bottomBar.
    val screensWithoutBottomNavigation: List<Screen> = listOf(
        SmsScreens.SendNewSms,
        SmsScreens.SmsMessagesForOneNumber,
        HomeScreens.Payment,
        ContactScreens.OneContact,
    )
    // A constant key makes this run once each time the composable enters composition. Setting both
    // flags to false requests light-colored icons for dark bar backgrounds.
    LaunchedEffect(null) {
        WindowCompat.getInsetsController(
            (view.context as Activity).window,
            view,
        ).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(
            (view.context as Activity).window,
            view,
        ).isAppearanceLightNavigationBars = false

    }
    // Keyed on both fields, so it reruns only when one of them changes. For example, INIT with
    // isRestrictMode true gives a red bar and a toast. Any other combination, including a null
    // state or a null flag, restores the captured color.
    LaunchedEffect(state.value?.initStatus, state.value?.isRestrictMode) {
        val currentUserState = state.value
        if (currentUserState?.initStatus == InitStatuses.INIT
            && currentUserState.isRestrictMode == true
        ) {
            (view.context as Activity).window.statusBarColor = Color(0xFFEB5757).toArgb()
            Toast.makeText(
                context,
                context.getText(R.string.restrict_mode),
                Toast.LENGTH_LONG,
            ).show()
        } else {
            (view.context as Activity).window.statusBarColor = originalStatusBarColor
        }
    }
    // Receives the current route together with the Softphone route to compare against.
    BackPressHandler(viewModel, currentDestination?.route, HomeScreens.Softphone.route)
    DeepLinkHandler(deeplink, controller, onConsumeDeeplink)
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // Taps anywhere in the Scaffold clear focus, which drops focus from any text field.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                },
            )
        },
        bottomBar = {
            val shouldShowNavBar = currentDestination == null || screensWithoutBottomNavigation.none {
                // Only the part of the current route before the first "/" is compared. A route
                // "x/{id}" reduces to "x", and because contains is a substring test, the bar is
                // hidden if any listed route contains "x". A null destination shows the bar.
                it.route.contains(
                    currentDestination.route?.split("/")
                        ?.first().toString(),
                )
            }
            BottomNavigationBar(currentDestination, shouldShowNavBar, viewModel.isDarkTheme(), controller)
        },
        containerColor = Theme.colors.primaryBackgroundColor,
    ) { scaffoldPadding ->
        NavHost(
            controller,
            startDestination = BottomNavigationScreens.HomeGraph.route,
        ) {
            // Every graph gets the same owner, so view models scoped to it are shared across tabs,
            // and scaffoldPadding keeps content clear of the bottom bar.
            homeGraph(controller, owner, scaffoldPadding)
            contactGraph(controller, owner, scaffoldPadding)
            // Only this graph also receives the previous destination.
            smsGraph(controller, owner, scaffoldPadding, previousDestination)
            composable(route = BottomNavigationScreens.History.route) {
                History(scaffoldPadding, owner)
            }
            composable(route = BottomNavigationScreens.MoreNavHost.route) {
                MoreStackNavHost(
                    scaffoldPadding,
                    owner,
                )
            }
        }
    }
}
