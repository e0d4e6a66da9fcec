/*
 * Defines the closed set of events a SIP view model can receive, each subclass carrying only the
 * inputs its action needs, so a handler can branch over them with an exhaustive when.
 */
package com.norravan.softphone.viewModel.sip

import android.content.Context
import com.norravan.softphone.domain.model.SipAccount

/**
 * Being sealed, all subclasses must sit in this package and module, so adding an event makes each
 * exhaustive when over this type handle it.
 */
sealed class SipViewModelEvent{
    data class LoadSipAccounts(val userId:String, val selectedAccountId:String, val isRestrictMode:Boolean) : SipViewModelEvent()

    /**
     * Each of these events carries the caller's Context along with the request.
     */
    data class InitCallingAccount(val context: Context) : SipViewModelEvent()
    data class RegisterSipAccounts(val context: Context) : SipViewModelEvent()
    data class UnRegisterSipAccounts(val context: Context) : SipViewModelEvent()
    data class StartCallingService(val context: Context) : SipViewModelEvent()
    data class StopCallingService(val context: Context) : SipViewModelEvent()

    /**
     * Parameterless events are data objects: one instance, compared by type, printing its name.
     */
    data object GetCurrentCall : SipViewModelEvent()

    data class StartNativeCallingService(val context: Context) : SipViewModelEvent()
    data class StopNativeCallingService(val context: Context) : SipViewModelEvent()

    data object ResetNotification : SipViewModelEvent()

    data class OnSetPendingDidsToUser(val userId:String) : SipViewModelEvent()
    data class OnChangeCurrentSipAccount(val sipAccount: SipAccount) : SipViewModelEvent()
    data class SelectSipAccount(val sipAccount: SipAccount) : SipViewModelEvent()
    data class SetCurrentSipAccount(val sipAccount: SipAccount) : SipViewModelEvent()
    data class SetPermissionStatus(val permissionStatus: PermissionStatuses) : SipViewModelEvent()
    data class SetSipDataStatus(val status: SipDataStatuses) : SipViewModelEvent()
    data object RegisterDevice : SipViewModelEvent()
    data class SetIsNativeCallingView(val value:Boolean) : SipViewModelEvent()

    data class RequestSystemAlertPermission(val context: Context) : SipViewModelEvent()
}
