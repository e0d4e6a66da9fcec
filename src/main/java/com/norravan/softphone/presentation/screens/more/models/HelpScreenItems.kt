/*
 * Lists the help tab's entries, each pairing a key with a title string resource and an icon
 * drawable, in the order declared.
 */
package com.norravan.softphone.presentation.screens.more.models

import androidx.annotation.StringRes
import com.norravan.softphone.R
import com.norravan.softphone.navigation.moreStack.MoreStackScreens

enum class HelpScreenItems(val key: String, @StringRes val titleStringResources: Int?, val vectorResId: Int, val isRoute: Boolean = true) {
    KnowledgeBase(MoreStackScreens.KnowledgeBase.key, R.string.more_screen_item_knowledge_base, R.drawable.ic_more_screen_knowledge_base),
    SupportRequest(MoreStackScreens.Support.key, R.string.more_screen_item_support, R.drawable.ic_more_screen_calling_account),
    /**
     * Unlike the other entries, its key is a literal string rather than a MoreStackScreens key,
     * and isRoute is set to false.
     */
    DevSupport("dev_support", R.string.more_screen_item_dev_support, R.drawable.ic_more_screen_dev_support, isRoute = false),
    About(MoreStackScreens.About.key, R.string.more_screen_item_about, R.drawable.ic_more_screen_about)
}
