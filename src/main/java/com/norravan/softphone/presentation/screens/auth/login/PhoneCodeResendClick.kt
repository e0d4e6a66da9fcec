/*
 * The phone-code resend callback, handed out by loginPhoneCodeResend. It sends the same event as
 * the email resend, so the view model handles both alike.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

/**
 * Each call sends ResendCode; repeated clicks send repeated events.
 */
internal class PhoneCodeResendClick(private val viewModel: LoginViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.obtainEvent(event = LoginEvent.ResendCode)
    }
}
