/*
 * No-argument callable that sends LoginEvent.ResendCode to the view model each time it is invoked.
 */
package com.norravan.softphone.presentation.screens.auth.login

import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

class ResendCodeClick(private val viewModel: LoginViewModel): () -> Unit {

    override fun invoke() {
        viewModel.obtainEvent(LoginEvent.ResendCode)
    }
}
