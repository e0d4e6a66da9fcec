/*
 * Names three tabs, in declared order, each holding the string resource used as its label.
 */
package com.norravan.softphone.presentation.screens.more.models

import androidx.annotation.StringRes
import com.norravan.softphone.R

enum class Tabs(@param:StringRes val labelResourceId: Int) {
    Management(R.string.more_screen_tab_row_management),
    Settings(R.string.more_screen_tab_row_settings),
    Help(R.string.more_screen_tab_row_help)
}
