/*
 * Holds a user's id, account id and restrict-mode flag as one value.
 */
package com.norravan.softphone.domain.useCase.sip

data class UserData(val userId: String, val accountId:String, val isRestrictMode: Boolean)
