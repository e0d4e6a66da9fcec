/*
 * Adds the HomeGraph nested graph with three destinations: the dialer as start, the payment
 * screen, and a web page for payment. Dialer and payment share the passed ViewModelStoreOwner, so
 * they see the same view models; the web page gets only its URL and dark-theme flag from route
 * arguments.
 */
package com.norravan.softphone.navigation.homeGraph

import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.norravan.softphone.core.webView.ChromeWebScreen
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationScreens
import com.norravan.softphone.presentation.screens.home.payment.Payment
import com.norravan.softphone.presentation.screens.home.softphone.Softphone

/**
 * The Phone tab: the dialer opens first; the payment screen and the payment page are pushed on
 * top of it. The payment page route carries the URL-encoded link and the theme flag.
 */
fun NavGraphBuilder.homeGraph(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    bottomNavigationPadding: PaddingValues,
) {
    navigation(
        route = BottomNavigationScreens.HomeGraph.route,
        startDestination = HomeScreens.Softphone.route
    ) {
        // The dialer is the only destination here that gets the bottom navigation padding.
        composable(route = HomeScreens.Softphone.route) {
            Softphone(navController, viewModelStoreOwner, bottomNavigationPadding)
        }
        composable(route = HomeScreens.Payment.route) {
            Payment(navController, viewModelStoreOwner)
        }
        // The URL is a path segment, so it must be URL-encoded when the route is built or its
        // slashes would break the match; missing arguments fall back to "" and false.
        composable(
            route = "${HomeScreens.PaymentWebView.route}/{url}/{isDark}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("isDark") { type = NavType.BoolType },
            )
        ) { backStackEntry ->
            ChromeWebScreen(
                navController,
                backStackEntry.arguments?.getString("url") ?: "",
                backStackEntry.arguments?.getBoolean("isDark") ?: false
            )
        }
    }
}
