/*
 * Links each AuthMethods value to the string resources the profile screen shows for it. Entries
 * keep their declaration order, so values() lists OTP, PSW, then TFA, and that is the order a list
 * built from it shows.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes.models

import androidx.annotation.StringRes
import com.norravan.softphone.R
import com.norravan.softphone.domain.model.AuthMethods

/**
 * The sign-in methods offered on the profile screen, each with its title and description.
 */
enum class EntryModeItems(
    val authMethod: AuthMethods,
    @StringRes val titleResourceId: Int,
    @StringRes val descriptionResourceId: Int
) {
    OTP(AuthMethods.OTP, R.string.profile_screen_entry_mode_otp_title, R.string.profile_screen_entry_mode_otp_desc),
    PSW(AuthMethods.PSW, R.string.profile_screen_entry_mode_psw_title, R.string.profile_screen_entry_mode_psw_desc),
    TFA(AuthMethods.TFA, R.string.profile_screen_entry_mode_2fa_title, R.string.profile_screen_entry_mode_2fa_desc)
}
