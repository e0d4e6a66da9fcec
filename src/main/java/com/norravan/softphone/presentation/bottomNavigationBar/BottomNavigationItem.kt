/*
 * Describes one bottom navigation bar tab as a label string resource, an icon, an icon for the
 * selected state, and the target Screen. It also builds the full tab list. One of two fixed lists
 * is chosen by a constant check on Apps.KOMPAAS.key.
 */
package com.norravan.softphone.presentation.bottomNavigationBar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norravan.softphone.R
import com.norravan.softphone.core.Screen
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationScreens

/**
 * All fields have defaults, with 0 for the resource ids and HomeGraph for the screen. This lets a
 * plain BottomNavigationItem() be created just to call bottomNavigationItems().
 */
data class BottomNavigationItem(
    @StringRes val label: Int = 0,
    @DrawableRes val icon: Int = 0,
    @DrawableRes val selectedIcon: Int = 0,
    val screen: Screen = BottomNavigationScreens.HomeGraph
)
{
    /**
     * Reads no field of the receiver and builds new item objects on every call, so the result is
     * the same whichever instance calls it.
     */
    fun bottomNavigationItems(): List<BottomNavigationItem>
    {
        // The branch is true when the key text occurs as a substring of the fixed literal. Nothing
        // from this item or from any argument affects the choice.
        return if ("mcnBetaRustore".contains(Apps.KOMPAAS.key) ) {
            // Four tabs: phone, contacts, history, more. There is no SMS tab. Phone and more use
            // the same drawable for icon and selectedIcon, so those two tabs look the same whether
            // selected or not.
            listOf(
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_phone,
                    icon = R.drawable.bottom_nav_bar_call,
                    selectedIcon = R.drawable.bottom_nav_bar_call,
                    screen = BottomNavigationScreens.HomeGraph
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_contacts,
                    icon = R.drawable.bottom_nav_bar_contacts,
                    selectedIcon = R.drawable.bottom_nav_bar_contacts_selected,
                    screen = BottomNavigationScreens.ContactsGraph
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_history,
                    icon = R.drawable.bottom_nav_bar_history,
                    selectedIcon = R.drawable.bottom_nav_bar_history_selected,
                    screen = BottomNavigationScreens.History
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_more,
                    icon = R.drawable.bottom_nav_bar_more,
                    selectedIcon = R.drawable.bottom_nav_bar_more,
                    screen = BottomNavigationScreens.MoreNavHost
                ))
        } else {
            // The same entries as the other branch, plus an SMS entry in third place between
            // contacts and history, giving five tabs. The SMS tab has its own selected drawable.
            listOf(
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_phone,
                    icon = R.drawable.bottom_nav_bar_call,
                    selectedIcon = R.drawable.bottom_nav_bar_call,
                    screen = BottomNavigationScreens.HomeGraph
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_contacts,
                    icon = R.drawable.bottom_nav_bar_contacts,
                    selectedIcon = R.drawable.bottom_nav_bar_contacts_selected,
                    screen = BottomNavigationScreens.ContactsGraph
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_sms,
                    icon = R.drawable.bottom_nav_bar_sms,
                    selectedIcon = R.drawable.bottom_nav_bar_sms_selected,
                    screen = BottomNavigationScreens.SmsGraph
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_history,
                    icon = R.drawable.bottom_nav_bar_history,
                    selectedIcon = R.drawable.bottom_nav_bar_history_selected,
                    screen = BottomNavigationScreens.History
                ),
                BottomNavigationItem(
                    label = R.string.bottom_nav_bar_more,
                    icon = R.drawable.bottom_nav_bar_more,
                    selectedIcon = R.drawable.bottom_nav_bar_more,
                    screen = BottomNavigationScreens.MoreNavHost
                ))
        }
    }
}
