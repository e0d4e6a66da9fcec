/*
 * Serializable holder for SIP accounts and pending phone strings; absent fields decode as empty
 * lists.
 */
package com.norravan.softphone.data.serializable

import kotlinx.serialization.Serializable

@Serializable
data class SSipData(
    val sipAccounts: List<SSipAccount> = emptyList(),
    val pendingPhones: List<String> = emptyList(),
)
