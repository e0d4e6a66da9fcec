/*
 * Declares account authentication and FCM token operations, each returning its outcome wrapped in
 * Result.
 */
package com.norravan.softphone.domain.repository

interface AuthRepository {
    suspend fun updateAccountAuth(accountId: String): Result<Boolean>
    suspend fun getAuth(): Result<Boolean>
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getFcmToken(): Result<String?>
    fun removeFcmToken(): Result<Boolean>
}
