/*
 * Renders the Telephony screen with a localized header title, the NavHostController and a
 * ViewModelStoreOwner passed through unchanged.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.screens.telephony.Telephony

class TelephonyRoute(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
){

    @Composable
    fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // stringResource is read during composition, so the title follows the current
        // configuration, such as a locale change, when the destination recomposes.
        Telephony(
            headerTitle = stringResource(R.string.more_screen_item_telephony),
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner
        )
    }
}
