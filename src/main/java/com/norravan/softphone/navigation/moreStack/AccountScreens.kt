/*
 * Wraps the MoreStack account screens, giving each its localized header title from string
 * resources and passing through the NavController and ViewModelStoreOwner it needs. RoamingCalc
 * takes no owner; Esia takes neither title nor owner, reading its contragentId from the current
 * back stack entry instead.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.esia.Esia
import com.norravan.softphone.presentation.screens.more.screens.profile.Profile
import com.norravan.softphone.presentation.screens.more.screens.redirection.Redirection
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalc
import com.norravan.softphone.presentation.screens.more.screens.telephony.Telephony

/**
 * The MoreStack destinations of the account side: each gives its screen the title and the owners
 * the nav host hands it.
 */
@Composable
fun ProfileScreen(viewModelStoreOwner: ViewModelStoreOwner, navController: NavController) {
    Profile(
        headerTitle = stringResource(R.string.profile_screen_title),
        viewModelStoreOwner = viewModelStoreOwner,
        navController = navController
    )
}

@Composable
fun RoamingCalcScreen(navController: NavController) {
    RoamingCalc(
        headerTitle = stringResource(R.string.more_screen_item_roaming_calc),
        navController = navController
    )
}

@Composable
fun RedirectionScreen(navController: NavController, viewModelStoreOwner: ViewModelStoreOwner) {
    Redirection(
        headerTitle = stringResource(R.string.more_screen_item_redirection),
        navController = navController,
        viewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
fun TelephonyScreen(navController: NavController, viewModelStoreOwner: ViewModelStoreOwner) {
    Telephony(
        headerTitle = stringResource(R.string.more_screen_item_telephony),
        navController = navController,
        viewModelStoreOwner = viewModelStoreOwner
    )
}

/**
 * Inside a destination the local owner is that destination's back stack entry, which carries the
 * contragentId of the route.
 */
@Composable
fun EsiaScreen(navController: NavController) {
    // as? gives null when the owner is not a back stack entry, and contragentId is then null; a
    // present bundle without the key yields 0, since getInt defaults to 0.
    val backStackEntry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    Esia(
        navController = navController,
        contragentId = backStackEntry?.arguments?.getInt("contragentId")
    )
}
