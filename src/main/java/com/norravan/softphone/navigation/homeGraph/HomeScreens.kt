/*
 * Lists the home graph's three destinations the same way: each singleton hands its route string to
 * the sealed parent, which overrides Screen's route.
 */
package com.norravan.softphone.navigation.homeGraph

import androidx.compose.runtime.Immutable
import com.norravan.softphone.core.Screen

sealed class HomeScreens(override val route: String) : Screen() {

    @Immutable
    data object Softphone : HomeScreens("softphone_screen")

    @Immutable
    data object Payment : HomeScreens("payment_screen")

    @Immutable
    data object PaymentWebView : HomeScreens("payment_web_view_screen")
}
