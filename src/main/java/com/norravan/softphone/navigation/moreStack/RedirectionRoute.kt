/*
 * Renders the Redirection screen, passing a localized header title and the NavHostController, and
 * handing the ViewModelStoreOwner through unchanged for the screen to use.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.screens.redirection.Redirection

class RedirectionRoute(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
){

    /**
     * The parameters mirror what a navigation-compose destination receives, its
     * AnimatedContentScope and NavBackStackEntry, so a graph builder can forward them directly.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        Redirection(
            headerTitle = stringResource(R.string.more_screen_item_redirection),
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner
        )
    }
}
