/*
 * Defines the closed set of requests the softphone screen sends its view model; since the class is
 * sealed, a when over them can be exhaustive without an else branch.
 */
package com.norravan.softphone.presentation.screens.home.softphone

sealed class SoftphoneViewModelEvent {
    data class ChangeAccountAuth(val accountId: String) : SoftphoneViewModelEvent()
    data class ChangeDefaultAccount(val accountId: String, val contractId: String, val userId: String) : SoftphoneViewModelEvent()
    data class SetBottomSheetType(val bottomSheetType: BottomSheetTypes) : SoftphoneViewModelEvent()
    data class SetCurrentAccount(val accountId: String) : SoftphoneViewModelEvent()
    data class SetSipId(val accountId: String) : SoftphoneViewModelEvent()
    /**
     * Holds no data, so one shared instance stands for every send.
     */
    data object ResetNotification : SoftphoneViewModelEvent()
}
