/*
 * Shows the login identifier form for the chosen auth type, an email or a phone view inside a
 * top-start column, and wires its callbacks to LoginViewModel. Edits are written straight into the
 * view model's login and validationError properties. Error resets, type switches and submits go
 * through obtainEvent. The loading and incorrect-login flags are read from the observed
 * LoginViewState.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.norravan.softphone.data.network.baseApi.dto.AuthTypes
import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent
import com.norravan.softphone.presentation.screens.auth.login.models.LoginViewState
import com.norravan.softphone.presentation.screens.auth.login.models.PasswordOrLoginErrors
import com.norravan.softphone.presentation.screens.auth.login.views.LoginEmail
import com.norravan.softphone.presentation.screens.auth.login.views.LoginPhone

/**
 * This is an extension on AnimatedContentScope, so it can only be called inside an AnimatedContent
 * block. The body never uses the receiver.
 */
@Composable
fun AnimatedContentScope.LoginAuthContent(
    types: AuthTypes?,
    viewModel: LoginViewModel,
    viewState: State<LoginViewState?>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only EMAIL and PHONE draw a form. A null type, or any other value, falls to the empty
        // else branch and leaves the column blank.
        when (types) {
            AuthTypes.EMAIL -> {
                // Each edit first resets the login error, then stores the value and its validation
                // result. A stale incorrect-login flag never outlives a change. validationError is
                // true for blank input or failed validation. isLoading falls back to false while
                // the state is null.
                LoginEmail(
                    onChangeValue = { value, error ->
                        viewModel.obtainEvent(LoginEvent.ResetPasswordOrLoginError)
                        viewModel.login = value
                        viewModel.validationError = error
                    },
                    changeAuthType = {
                        viewModel.obtainEvent(LoginEvent.ResetPasswordOrLoginError)
                        viewModel.obtainEvent(LoginEvent.ChangeAuthType(AuthTypes.PHONE))
                    },
                    login = viewModel.login,
                    isLoading = viewState.value?.isLoading ?: false,
                    loginError = viewState.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_LOGIN,
                    onClick = {
                        viewModel.obtainEvent(LoginEvent.Authorization)
                    },
                    isDarkTheme = viewModel.isDarkTheme(),
                    validationError = viewModel.login.isEmpty() || viewModel.validationError
                )
            }

            AuthTypes.PHONE -> {
                // Same wiring as the email branch, except that the type switch targets EMAIL, and
                // the error reset is again sent before ChangeAuthType. loginError is true only
                // when passwordOrLoginError equals INCORECT_LOGIN. Any other error, or a null
                // state, gives false.
                LoginPhone(
                    login = viewModel.login,
                    onChangeValue = { value, error ->
                        viewModel.obtainEvent(LoginEvent.ResetPasswordOrLoginError)
                        viewModel.login = value
                        viewModel.validationError = error
                    },
                    changeAuthType = {
                        viewModel.obtainEvent(LoginEvent.ResetPasswordOrLoginError)
                        viewModel.obtainEvent(LoginEvent.ChangeAuthType(AuthTypes.EMAIL))
                    },
                    isLoading = viewState.value?.isLoading ?: false,
                    loginError = viewState.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_LOGIN,
                    onClick = {
                        viewModel.obtainEvent(LoginEvent.Authorization)
                    },
                    isDarkTheme = viewModel.isDarkTheme(),
                    validationError = viewModel.login.isEmpty() || viewModel.validationError,
                )
            }

            else -> {}
        }
    }
}
