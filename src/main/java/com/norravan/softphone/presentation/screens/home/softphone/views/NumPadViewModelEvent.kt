/*
 * Closed set of numpad view-model events; being sealed, a when over them can be exhaustive.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import android.content.Context

sealed class NumPadViewModelEvent {
    data object GetVoipPrice : NumPadViewModelEvent()
    data object MakeSipCall : NumPadViewModelEvent()
    /**
     * Only this and SaveNumberAsContact carry an Android Context; OnChangeNumberB carries a
     * nullable number and the rest carry nothing.
     */
    data class MakeSimCall(val context: Context) : NumPadViewModelEvent()
    data object HaveNoSIM : NumPadViewModelEvent()
    data object SetLastDialedPhoneNumber : NumPadViewModelEvent()
    data object GetLastDialedPhoneNumber : NumPadViewModelEvent()
    data object ResetNotification : NumPadViewModelEvent()

    data class SaveNumberAsContact(val context : Context)  : NumPadViewModelEvent()
    data class OnChangeNumberB (val numberB: String?) : NumPadViewModelEvent()
    data object RemoveOne: NumPadViewModelEvent()
}
