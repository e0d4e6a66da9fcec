/*
 * Builds the nested navigation graph for the "More" tab, mapping each MoreStack route key to its
 * screen composable inside one NavHost. The host is wrapped in a Box whose bottom padding matches
 * the bottom navigation bar and animates to zero while the keyboard is open. Every transition is a
 * 500 ms horizontal slide: forward navigation moves content left, and back navigation moves it
 * right. Most screens get the caller's ViewModelStoreOwner, while Support and NewIssue get the
 * owner read from the composition at this call site.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.norravan.softphone.navigation.utils.keyboardVisibilityAsState
import com.norravan.softphone.presentation.screens.more.More
import com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseScreen

private const val TAG = "MoreStackNavHost"

/**
 * bottomNavigationPadding supplies only its bottom value, which becomes the box padding;
 * viewModelStoreOwner is forwarded unchanged to several screens.
 */
@Composable
fun MoreStackNavHost(bottomNavigationPadding: PaddingValues, viewModelStoreOwner: ViewModelStoreOwner){
    // Read here, outside NavHost, so this is the owner in scope where MoreStackNavHost is called,
    // not the back-stack-entry owner each composable destination gets; with none provided it
    // throws IllegalStateException with this message.
    val currentViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Remembered across recompositions and created here, so this stack keeps its own back stack
    // separate from any outer controller.
    val navController = rememberNavController()
    val isKeyboardOpen by keyboardVisibilityAsState()
    // Example: with an 80.dp bottom inset, opening the keyboard changes the target to 0.dp and the
    // padding animates from 80 to 0; closing it animates back to 80.
    val animatedPadding by animateDpAsState(
        label = "label",
        targetValue = if (!isKeyboardOpen) bottomNavigationPadding.calculateBottomPadding() else 0.dp,
    )

    Box(Modifier.padding(bottom = animatedPadding)) {
        // Push and pop use opposite slide directions, so going back visually reverses the forward
        // slide.
        NavHost(
            navController = navController,
            startDestination = MoreStack.More.route.key,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500)   )},
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500)) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500) )},
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500) ) }
        ) {
            //MoreStack routes
            composable(MoreStack.More.route.key) {
                More(viewModelStoreOwner, navController)
            }

            composable(MoreStack.Profile.route.key) {
                ProfileScreen(viewModelStoreOwner, navController)
            }

            composable(MoreStack.RoamingCalc.route.key) {
                RoamingCalcScreen(navController)
            }

            composable(MoreStack.Showcase.route.key) {
                ShowcaseScreen(navController, viewModelStoreOwner)
            }

            composable(MoreStack.Redirection.route.key) {
                RedirectionScreen(navController, viewModelStoreOwner)
            }

            composable(MoreStack.Assistent.route.key) {
                AssistentScreen(viewModelStoreOwner, navController)
            }

            composable(MoreStack.Telephony.route.key) {
                TelephonyScreen(navController, viewModelStoreOwner)
            }

            composable(MoreStack.About.route.key) {
                AboutScreen(navController)
            }

            composable(MoreStack.Support.route.key) {
                // Support and NewIssue are handed the same outer owner captured above rather than
                // the viewModelStoreOwner parameter.
                SupportScreen(navController, currentViewModelStoreOwner)
            }

            composable(MoreStack.NewIssue.route.key) {
                NewIssueScreen(navController, currentViewModelStoreOwner)
            }

            composable(MoreStack.CallingAccount.route.key) {
                CallingAccountScreen(navController)
            }

            composable(MoreStack.Permissions.route.key) {
                PermissionsScreen(navController)
            }

            composable(MoreStack.Language.route.key) {
                LanguageScreen(navController)
            }

            composable(MoreStack.Additionally.route.key) {
                AdditionallyScreen(navController)
            }

            // Only matches routes shaped as the Esia key, a slash and a value parsed as Int; the
            // screen gets no contragentId parameter, so the value is held in this destination's
            // back-stack entry arguments.
            composable(
                route = MoreStack.Esia.route.key + "/{contragentId}",
                arguments =  listOf(
                    navArgument("contragentId") {
                        type = NavType.IntType
                    }
                )
            ){
                EsiaScreen(navController)
            }

            composable(MoreStack.KnowledgeBase.route.key){
                KnowledgeBaseScreen(viewModelStoreOwner, navController)
            }

            // DevMode has no MoreStack object, so the enum entry's key is the route.
            composable(MoreStackScreens.DevMode.key) {
                DevModeScreen(navController)
            }
        }
    }
}
