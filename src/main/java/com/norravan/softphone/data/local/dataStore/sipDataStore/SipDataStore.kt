/*
 * Declares storage for SIP accounts grouped under an owning accountId, plus pending phone numbers
 * exposed as a live Flow. removeSipData clears both kinds of data.
 */
package com.norravan.softphone.data.local.dataStore.sipDataStore

import com.norravan.softphone.data.serializable.SSipAccount
import kotlinx.coroutines.flow.Flow

interface SipDataStore {

    suspend fun getSipAccountsForCurrentAccount(
        accountId: String?
    ): List<SSipAccount>

    suspend fun setSipAccounts(
        sipAccounts: List<SSipAccount>,
        accountId: String
    )

    suspend fun removeSipData()

    suspend fun getPendingPhones(): Flow<Set<String>>

    suspend fun addPendingPhone(phone: String)

    suspend fun removePendingPhones(phones: List<String>)
}
