/*
 * Lists the management tab's entries in declared order, each with a key, a title string resource
 * and an icon drawable.
 */
package com.norravan.softphone.presentation.screens.more.models

import androidx.annotation.StringRes
import com.norravan.softphone.R
import com.norravan.softphone.navigation.moreStack.MoreStackScreens

/**
 * isRoute defaults to true and is set to false only for the entries whose key is a literal string
 * instead of a MoreStackScreens key. titleStringResources is nullable, though every entry here
 * passes one.
 */
enum class ManagementScreenItems(val key: String, @StringRes val titleStringResources: Int?, val vectorResId: Int, val isRoute: Boolean = true) {
    Telephony(MoreStackScreens.Telephony.key, R.string.more_screen_item_telephony, R.drawable.ic_more_screen_telephony),
    RoamingCalc(MoreStackScreens.RoamingCalc.key, R.string.more_screen_item_roaming_calc, R.drawable.ic_more_screen_roaming_calc),
    Showcase(MoreStackScreens.Showcase.key, R.string.showcase_title, R.drawable.ic_more_screen_showcase),
    Redirection(MoreStackScreens.Redirection.key, R.string.more_screen_item_redirection, R.drawable.ic_more_screen_redirection),
    MyMcnRedirect("my_mcn_redirect", R.string.more_screen_item_my_mcn_redirect, R.drawable.ic_more_screen_my_mcn_redirect, isRoute = false),
    Logout("logout", R.string.more_screen_item_logout, R.drawable.ic_more_screen_logout, isRoute = false),
    Exit("exit", R.string.more_screen_item_exit, R.drawable.ic_more_screen_exit, isRoute = false)
}
