/*
 * Renders the Support screen with a localized header title, the NavHostController and the
 * ViewModelStoreOwner given at construction.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.screens.support.Support

class SupportRoute(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
){

    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Support takes the owner under the parameter name moreStackViewModelStoreOwner rather
        // than viewModelStoreOwner, as the other screens here do.
        Support(
            headerTitle = stringResource(R.string.more_screen_item_support),
            navController = navController,
            moreStackViewModelStoreOwner = viewModelStoreOwner
        )
    }
}
