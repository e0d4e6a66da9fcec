/*
 * Holds one SIP user's login name, host, password, contact parameters, phone number and the
 * contract and account ids. selectedNumber is a mutable flag that defaults to true.
 */
package com.norravan.softphone.data.local.dataStore.sipDataStore.models

data class SipUser(
    val userName: String,
    val host: String,
    val password: String,
    val contactParams: String,
    val phoneNumber: String,
    val contract_id: String,
    val account_id: String?,
    var selectedNumber: Boolean = true
)
