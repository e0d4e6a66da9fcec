/*
 * Backs UserDataStore with the DataStore declared on Context, which holds one nullable SUser.
 * Writes replace the whole value, reads take the current value, and removal writes null and then
 * deletes the backing file.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import com.norravan.softphone.data.serializable.SUser
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import javax.inject.Inject

class UserDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : UserDataStore {

    private val userDataStore = context.datastore

    override suspend fun setUserData(user: SUser?) {
        userDataStore.updateData {
            user
        }
    }

    override suspend fun getUserData(): SUser? {
        return userDataStore.data.firstOrNull()
    }

    override suspend fun removeUserData(): Boolean {
        return withContext(Dispatchers.IO) {
            userDataStore.updateData {
                null
            }
            // The returned Boolean comes only from this file deletion, not from clearing the
            // value.
            context.dataStoreFile("user_data_2.json").delete()
        }
    }

}
