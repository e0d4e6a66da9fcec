package com.norravan.softphone.presentation.screens.more.screens.permissions.models

import android.Manifest
import androidx.annotation.StringRes
import com.norravan.softphone.R

/*
* Enum that contains a permission that the app might require to have

* The purpose of this class is to make using those permission throughout the app easier
* It provides their Android constant and UI text data
*
* @property nameResId - permission name
* @property descriptionResId - permission description
* @property permission - Android constant representing the permission
* */

enum class AppPermissions(
    @StringRes val nameResId: Int,
    @StringRes val descriptionResId: Int,
    val permission: String,
) {

    Contacts(
        R.string.permissions_screen_contacts,
        R.string.permissions_screen_contacts_description,
        Manifest.permission.READ_CONTACTS
    ),

    /**
     * RECORD_AUDIO needs a runtime grant before audio can be recorded.
     */
    Microphone(
        R.string.permissions_screen_microphone,
        R.string.permissions_screen_microphone_description,
        Manifest.permission.RECORD_AUDIO
    ),

    /**
     * READ_PHONE_NUMBERS exists from API 26 and needs a runtime grant; it is labelled with the
     * calling strings.
     */
    NativeTelephonyManager(
        R.string.permissions_screen_calling,
        R.string.permissions_screen_calling_description,
        Manifest.permission.READ_PHONE_NUMBERS
    ),

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions notifications
     * are allowed without it.
     */
    Notifications(
        R.string.permissions_screen_notifications,
        R.string.permissions_screen_notifications_description,
        Manifest.permission.POST_NOTIFICATIONS
    );
}
