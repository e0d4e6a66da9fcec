/*
 * Renders the Assistent screen with a localized title, the NavHostController and a UserViewModel
 * obtained through Hilt from an injected ViewModelStoreOwner rather than from the current
 * back-stack entry.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.screens.assistent.Assistent
import com.norravan.softphone.viewModel.user.UserViewModel

/**
 * The owner comes first here, while the other routes take the controller first, so positional
 * construction must follow this order.
 */
class AssistantRoute(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
){

    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Scoping hiltViewModel to the given owner means every caller asking that owner for
        // UserViewModel gets the same instance.
        Assistent(
            headerTitle = stringResource(R.string.more_screen_item_assistent),
            navController = navController,
            sharedViewModel = hiltViewModel<UserViewModel>(viewModelStoreOwner = viewModelStoreOwner),
        )
    }
}
