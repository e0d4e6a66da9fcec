/*
 * UI actions that LoginViewModel.obtainEvent dispatches. All are singletons except ChangeAuthType,
 * which carries the identifier type to switch to.
 */
package com.norravan.softphone.presentation.screens.auth.login.models

import com.norravan.softphone.data.network.baseApi.dto.AuthTypes

sealed class LoginEvent {
    data object Authorization: LoginEvent()
    data object Confirm: LoginEvent()
    data object ResetPassword: LoginEvent()
    data object ResendCode: LoginEvent()
    data object GoBack: LoginEvent()
    data class ChangeAuthType(val authType: AuthTypes): LoginEvent()
    data object ResetPasswordOrLoginError: LoginEvent()
}
