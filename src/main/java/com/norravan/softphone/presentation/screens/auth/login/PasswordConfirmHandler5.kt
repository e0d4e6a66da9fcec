package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

internal class PasswordConfirmHandler5(private val viewModel: LoginViewModel) : (String) ->
    Unit {
    /**
     * The password is stored first, so Confirm is emitted after the update.
     */
    override operator fun invoke(it: String) {
        viewModel.password = it
        viewModel.obtainEvent(event = LoginEvent.Confirm)
    }
}
