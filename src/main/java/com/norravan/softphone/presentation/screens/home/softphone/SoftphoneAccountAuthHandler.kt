/*
 * Forwards an account-auth string from the UI to the softphone view model as a ChangeAccountAuth
 * event.
 */
package com.norravan.softphone.presentation.screens.home.softphone

class SoftphoneAccountAuthHandler(private val  viewModel: SoftphoneViewModel)
    : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.obtainEvent(
            SoftphoneViewModelEvent.ChangeAccountAuth(it)
        )
    }
}
