/*
 * Keeps SIP accounts and pending phone numbers in a JSON-backed DataStore file. Each account's
 * name, server and password pass through EncryptionUtil on write and are decrypted on read. An
 * account write replaces stored entries whose accountId appears among the new ones and keeps the
 * rest. Pending phone changes go through updateData, which applies each transform to the latest
 * stored value. removeSipData empties the data and then deletes the backing file.
 */
package com.norravan.softphone.data.local.dataStore.sipDataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import com.norravan.softphone.data.serializable.SSipAccount
import com.norravan.softphone.data.serializable.SSipData
import com.norravan.softphone.utils.EncryptionUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private const val TAG = "SipDataStore"

private const val SIP_DATA = "sip_data.json"

private val Context.datastore by dataStore(
    fileName = SIP_DATA,
    serializer = SipDataSerializer
)

class SipDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val encryptionUtil: EncryptionUtil
) : SipDataStore {

    private val sipDataStore: DataStore<SSipData> = context.datastore
    // Worked example: the store holds entries for accountIds A and B, and the new list carries
    // entries for A. Every old A entry is dropped, B is kept, and the new A entries are appended
    // at the end.
    override suspend fun setSipAccounts(sipAccounts: List<SSipAccount>, accountId: String) {
        val currentSipAccounts = sipDataStore.data.first().sipAccounts.toMutableList()

        val encryptedNewAccounts = sipAccounts.map { account ->
            account.copy(
                name = encryptionUtil.encrypt(account.name),
                server = encryptionUtil.encrypt(account.server),
                password = encryptionUtil.encrypt(account.password)
            )
        }

        // Find the IDs of the new accounts to update
        val newAccountIds = encryptedNewAccounts.map { it.accountId }.toSet()

        // Remove old versions of accounts that are being updated
        currentSipAccounts.removeAll { existingAccount ->
            existingAccount.accountId in newAccountIds
        }

        // Add the new/updated accounts
        currentSipAccounts.addAll(encryptedNewAccounts)

        sipDataStore.updateData { it.copy(sipAccounts = currentSipAccounts) }
    }

    // Only entries whose accountId equals the argument are returned, with their three encrypted
    // fields decrypted; other fields come back as stored.
    override suspend fun getSipAccountsForCurrentAccount(accountId: String?): List<SSipAccount> {
        val data = sipDataStore.data.first()
        return data.sipAccounts.asSequence()
            .filter { it.accountId == accountId }
            .map { account ->
                account.copy(
                    name = encryptionUtil.decrypt(account.name),
                    server = encryptionUtil.decrypt(account.server),
                    password = encryptionUtil.decrypt(account.password)
                )
            }.toList()
    }

    override suspend fun getPendingPhones(): Flow<Set<String>> {
        // Converting to a set hides duplicates. For example, adding "123" twice stores it twice,
        // but this Flow emits {"123"}.
        return sipDataStore.data.map { it.pendingPhones.toSet() }
    }

    // Appends without a duplicate check; the list keeps every added occurrence.
    override suspend fun addPendingPhone(phone: String) {
        sipDataStore.updateData { data ->
            data.copy(pendingPhones = data.pendingPhones + phone)
        }


    }

    // List minus a set removes every occurrence, so a phone added twice disappears in one call.
    override suspend fun removePendingPhones(phones: List<String>) {
        sipDataStore.updateData { data ->
            data.copy(pendingPhones = data.pendingPhones - phones.toSet())
        }
    }

    // Clearing goes through updateData first, so Flow collectors observe empty data before the
    // file is removed.
    override suspend fun removeSipData() {
        withContext(Dispatchers.IO) {
            sipDataStore.updateData { data ->
                data.copy(
                    sipAccounts = emptyList(),
                    pendingPhones = emptyList()
                )
            }
            // This literal must match SIP_DATA so that the file deleted is the one the store
            // writes.
            val dataStoreFile = context.dataStoreFile("sip_data.json")
            dataStoreFile.delete()
        }
    }
}
