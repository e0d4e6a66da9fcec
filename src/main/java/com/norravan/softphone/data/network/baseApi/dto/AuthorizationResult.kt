/*
 * Carries an authorization reply: the auth method, type, uid and an optional twoFa block.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class AuthorizationResult(
    val authMethod: AuthMethods,
    val type: AuthTypes,
    val uid: String,
    val twoFa: TwoFa?
)
