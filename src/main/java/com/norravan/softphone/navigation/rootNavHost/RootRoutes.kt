/*
 * Names the root navigation destinations, each carrying the string key used as its route.
 */
package com.norravan.softphone.navigation.rootNavHost

enum class RootRoutes(val key: String) {
    Splash(key = "splash_screen"),
    BetaWarning(key = "beta_warning_screen"),
    AuthGraph("auth_graph"),
    BottomNavigationHost("bottom_navigation_host");
}
