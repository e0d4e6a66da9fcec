/*
 * Checks that each sign-up route opens a screen nested in the auth graph. The test first launches
 * the app to sign-in, then replaces MainActivity's content with its own NavHost built from the
 * app's authGraph, and keeps that host's controller in host. For each route it navigates, waits
 * for the sign-in button to go, and checks the destination's route and parent graph. It then pops
 * back to sign-in before trying the next route.
 */
package com.norravan.softphone.presentation.screens.auth

import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.navigation.authGraph.AuthScreens
import com.norravan.softphone.navigation.authGraph.authGraph
import com.norravan.softphone.navigation.rootNavHost.RootScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-up routes of the auth graph. This build's flavor shows no button that leads to
 * them, so the test hosts the app's auth graph in MainActivity and goes to each route.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpRoutesTest : SignInTestBase() {

    @Test
    fun signUpRoutesOpenTheirScreensInTheAuthGraph() {
        val main = launchSignIn()
        // Assigned from inside the composition, so it stays null until the first composition has
        // run; the wait below checks for that.
        var host: NavHostController? = null
        // Replacing the content drops the app's own host, so the controller the test holds is the
        // one that routes.
        main.setContent {
            val navController = rememberNavController()
            // The start destination is the auth graph's route, so the graph's own start screen,
            // sign-in, shows first.
            NavHost(navController = navController, startDestination = RootScreens.AuthGraph.route.key) {
                authGraph(navController)
            }
            host = navController
        }
        waitFor { host != null && shows(R.string.login_screen_button) }
        val navController = host!!

        for (screen in listOf(AuthScreens.SignUpTermsScreen, AuthScreens.SumsubSignUpScreen)) {
            navController.navigate(screen.route.key)
            // The sign-in button's absence shows that the new screen has replaced sign-in.
            waitFor { !shows(R.string.login_screen_button) }
            val destination = navController.currentDestination!!
            assertEquals(screen.route.key, destination.route)
            // The parent check proves the route is registered inside the auth graph, not elsewhere
            // in the root graph.
            assertEquals(RootScreens.AuthGraph.route.key, destination.parent?.route)
            // Popping returns to sign-in, so every route is reached from the same starting screen.
            navController.popBackStack()
            waitFor(R.string.login_screen_button)
        }
    }
}
