/*
 * Renders ShowcaseScreen with the NavHostController and a ViewModelStoreOwner; unlike the other
 * routes here it supplies no header title.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseScreen

class ShowcaseRoute(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner
    ){

    /**
     * Runs during composition, so each recomposition of the destination calls ShowcaseScreen again
     * with the same controller and owner held by this instance.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        ShowcaseScreen(
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner
        )
    }
}
