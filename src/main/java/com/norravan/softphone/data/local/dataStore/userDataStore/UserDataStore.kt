/*
 * Saves, reads and clears the one stored user record, which may be null.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore

import com.norravan.softphone.data.serializable.SUser

interface UserDataStore {

    suspend fun setUserData(user: SUser?)

    suspend fun getUserData(): SUser?

    suspend fun removeUserData(): Boolean
}
