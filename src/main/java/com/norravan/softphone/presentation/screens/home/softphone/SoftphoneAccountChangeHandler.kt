/*
 * Turns an (account, contract) pair from the UI into a ChangeDefaultAccount event on the softphone
 * view model, adding the current user's id.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.runtime.State
import com.norravan.softphone.viewModel.user.UserViewModelState

class SoftphoneAccountChangeHandler(private val  viewModel: SoftphoneViewModel, private val userState: State<UserViewModelState?>)
    : (String, String) -> Unit {
    override fun invoke(account: String, contract: String) {
        // The user id is read when the handler runs; if the state, user or id is null, an empty
        // string is sent.
        viewModel.obtainEvent(
            SoftphoneViewModelEvent.ChangeDefaultAccount(
                account,
                contract,
                userState.value?.user?.id ?: ""
            )
        )
    }
}
