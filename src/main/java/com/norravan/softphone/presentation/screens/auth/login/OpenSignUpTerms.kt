/*
 * Lets sumsubSignUpClick hand the login screen a plain callback. The route key comes from
 * AuthScreens, so the destination must exist in the graph of the controller it was built with.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.navigation.NavController
import com.norravan.softphone.navigation.authGraph.AuthScreens

/**
 * Each call navigates to the SignUpTermsScreen route on the given controller.
 */
internal class OpenSignUpTerms(private val navController: NavController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(route = AuthScreens.SignUpTermsScreen.route.key)
    }
}
