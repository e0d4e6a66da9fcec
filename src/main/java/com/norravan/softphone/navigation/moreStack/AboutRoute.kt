/*
 * Renders the About screen for a navigation destination, giving it a localized header title and
 * the NavHostController so the screen can navigate on its own.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.screens.about.About

/**
 * Holds only the controller; unlike the other routes here it takes no ViewModelStoreOwner.
 */
class AboutRoute(val navController: NavHostController){

    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        About(
            headerTitle = stringResource(R.string.more_screen_item_about),
            navController = navController
        )
    }
}
