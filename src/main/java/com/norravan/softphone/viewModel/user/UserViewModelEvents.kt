package com.norravan.softphone.viewModel.user

import android.app.Activity

sealed class UserViewModelEvents {
    data object InitLoadUserData : UserViewModelEvents()
    data object ResetNotification : UserViewModelEvents()
    data object RefreshUserInfoData : UserViewModelEvents()
    data object RefreshAllUserData : UserViewModelEvents()
    /**
     * The two events with a payload; the data objects compare equal by type alone.
     */
    data class StartContragentVerification(val activity: Activity) : UserViewModelEvents()
}
