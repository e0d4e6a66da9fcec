/*
 * Builds the app's root graph around one controller that is created and remembered here, so the
 * splash, the beta warning, the auth graph and the bottom navigation host share a single back
 * stack. The deeplink LiveData and its consume callback are not read at this level. They go
 * unchanged to the bottom navigation host.
 */
package com.norravan.softphone.navigation.rootNavHost

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.norravan.softphone.navigation.authGraph.authGraph
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationNavHost
import com.norravan.softphone.presentation.screens.betaWarning.BetaWarning
import com.norravan.softphone.presentation.screens.splash.Splash

/**
 * The app's top-level graph: it starts on the splash, which moves on to the beta warning, the auth
 * graph or the bottom navigation host. Deeplinks are handed down to the bottom navigation host.
 */
@Composable
fun RootNavHost(
    deeplink: LiveData<Uri?>,
    onConsumeDeeplink: () -> Unit,
) {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = RootScreens.Splash.route.key,
    ) {
        composable(route = RootScreens.Splash.route.key) {
            Splash(navController)
        }
        // isAuth is a Boolean path segment, so the route is opened with "/true" or "/false"
        // appended. A missing arguments bundle reads as false, which makes Continue go to the auth
        // graph.
        composable(
            route = RootScreens.BetaWarning.route.key + "/{isAuth}",
            arguments = listOf(navArgument("isAuth") { type = NavType.BoolType }),
        ) { backStackEntry ->
            BetaWarning(
                navController = navController,
                isAuth = backStackEntry.arguments?.getBoolean("isAuth") ?: false,
            )
        }
        authGraph(navController)
        composable(route = RootScreens.BottomNavigationHost.route.key) {
            BottomNavigationNavHost(deeplink, onConsumeDeeplink)
        }
    }
}
