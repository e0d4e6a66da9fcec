/*
 * Wraps each root route in a singleton screen object, so callers can pass a typed screen and read
 * its route key from it.
 */
package com.norravan.softphone.navigation.rootNavHost

sealed class RootScreens(val route: RootRoutes) {
    data object Splash : RootScreens(RootRoutes.Splash)
    data object BetaWarning : RootScreens(RootRoutes.BetaWarning)
    data object AuthGraph : RootScreens(RootRoutes.AuthGraph)
    data object BottomNavigationHost : RootScreens(RootRoutes.BottomNavigationHost)
}
