/*
 * Registers the nested authentication navigation graph under the root AuthGraph route, with the
 * login screen as the start destination. Each destination takes its route string from AuthScreens,
 * and every screen receives the same NavController passed into this builder.
 */
package com.norravan.softphone.navigation.authGraph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.norravan.softphone.navigation.rootNavHost.RootScreens
import com.norravan.softphone.presentation.screens.auth.login.Login
import com.norravan.softphone.presentation.screens.auth.signUpTerms.SignUpTerms
import com.norravan.softphone.presentation.screens.auth.sumsubSignUp.SumsubSignUp
import com.norravan.softphone.presentation.screens.esia.Esia

fun NavGraphBuilder.authGraph(navController: NavController){
    // startDestination must match one of the composable routes declared below, or entering the
    // graph fails at runtime.
    navigation(
        route = RootScreens.AuthGraph.route.key,
        startDestination = AuthScreens.LoginScreen.route.key
    ){
        composable(route = AuthScreens.LoginScreen.route.key){
            Login(navController)
        }
        composable(route = AuthScreens.EsiaWebViewScreen.route.key) {
            Esia(navController)
        }
        composable(route = AuthScreens.SumsubSignUpScreen.route.key) {
            SumsubSignUp(navController)
        }
        composable(route = AuthScreens.SignUpTermsScreen.route.key) {
            SignUpTerms(navController)
        }
    }
}
