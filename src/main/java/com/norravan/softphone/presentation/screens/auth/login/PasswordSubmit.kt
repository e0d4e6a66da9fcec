/*
 * Callable that takes a password, stores it in the view model's password property, then sends
 * LoginEvent.Confirm.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

class PasswordSubmit(private val viewModel: LoginViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.password = password
        viewModel.obtainEvent(LoginEvent.Confirm)
    }
}
