/*
 * Screen snapshot that LoginViewModel replaces through copy. The defaults describe the first
 * stage: LOGIN with the PSW method, EMAIL type, no two-factor, not authenticated and no error.
 */
package com.norravan.softphone.presentation.screens.auth.login.models

import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.network.baseApi.dto.AuthTypes

data class LoginViewState(
    var isLoading: Boolean = false,
    var stage: Stages = Stages.LOGIN,
    var authMethod: AuthMethods = AuthMethods.PSW,
    var type: AuthTypes = AuthTypes.EMAIL,
    var isTwoFa: Boolean = false,
    var isAuthenticated: Boolean = false,
    val passwordOrLoginError: PasswordOrLoginErrors? = null,
)
