/*
 * Handles each edit of the password field, handed out by loginPasswordChange. Every keystroke
 * sends ResetPasswordOrLoginError and keeps the stored password in step with the field, which the
 * argument-less Confirm later relies on.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

internal class PasswordChangeHandler(private val viewModel: LoginViewModel) :
    (String, Boolean) -> Unit {
    /**
     * ResetPasswordOrLoginError is emitted before the new text is stored as the password.
     */
    override operator fun invoke(password: String, isError: Boolean) {
        viewModel.obtainEvent(event = LoginEvent.ResetPasswordOrLoginError)
        viewModel.password = password
    }
}
