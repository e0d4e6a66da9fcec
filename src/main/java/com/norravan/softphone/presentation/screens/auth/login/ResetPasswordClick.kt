/*
 * No-argument callable that sends LoginEvent.ResetPassword to the view model on every invocation.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

class ResetPasswordClick(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.obtainEvent(LoginEvent.ResetPassword)
    }
}
