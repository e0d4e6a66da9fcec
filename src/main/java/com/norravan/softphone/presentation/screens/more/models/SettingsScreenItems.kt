/*
 * Lists the settings tab's entries in declared order, each with a key, a title string resource and
 * an icon drawable.
 */
package com.norravan.softphone.presentation.screens.more.models

import androidx.annotation.StringRes
import com.norravan.softphone.R
import com.norravan.softphone.navigation.moreStack.MoreStackScreens

enum class SettingsScreenItems(val key: String, @StringRes val titleStringResources: Int?, val vectorResId: Int, val isRoute: Boolean = true) {
    CallingAccount(MoreStackScreens.CallingAccount.key, R.string.more_screen_item_calling_account, R.drawable.ic_more_screen_calling_account),
    Permissions(MoreStackScreens.Permissions.key, R.string.more_screen_item_permissions, R.drawable.ic_more_screen_permissions),
    Language(MoreStackScreens.Language.key, R.string.more_screen_item_language, R.drawable.ic_more_screen_language),
    /**
     * Ringtone is the only entry here whose key is a literal string rather than a MoreStackScreens
     * key, and the only one with isRoute false.
     */
    Ringtone("ringtone", R.string.more_screen_item_ringtone, R.drawable.ic_more_screen_ringtone, isRoute = false),
    Additionally(MoreStackScreens.Additionally.key, R.string.more_screen_item_additionally, R.drawable.ic_more_screen_additionally)
}
