/*
 * Turns the entered phone code into a login attempt. The code takes the place of the password, and
 * then the same Confirm event as the password stage follows.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

internal class PhoneCodeSubmit(private val viewModel: LoginViewModel) : (String) ->
    Unit {
    /**
     * The password is stored first, so Confirm is emitted after the update.
     */
    override operator fun invoke(code: String) {
        viewModel.password = code
        viewModel.obtainEvent(event = LoginEvent.Confirm)
    }
}
