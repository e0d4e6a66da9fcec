/*
 * Lists the bottom-navigation destinations. Each is a singleton that sets the route from Screen to
 * a fixed string, and the sealed class keeps the set closed.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost

import com.norravan.softphone.core.Screen

sealed class BottomNavigationScreens(override val route: String) : Screen() {
    data object HomeGraph : BottomNavigationScreens("home_graph")

    data object ContactsGraph : BottomNavigationScreens("contacts_graph")

    data object SmsGraph : BottomNavigationScreens("sms_graph")

    data object History : BottomNavigationScreens("history_screen")

    data object MoreNavHost : BottomNavigationScreens("more_nav_host")
}
