/*
 * A click callback for the phone-code stage, handed out by loginPhoneCodeChange. It sends the same
 * event as the email stage's change link and the forgot-password link.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

/**
 * Each call sends ResetPassword to the view model; it takes no input.
 */
internal class PhoneCodeChangeClick(private val viewModel: LoginViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.obtainEvent(event = LoginEvent.ResetPassword)
    }
}
