package com.norravan.softphone.domain.repository

interface AuthRepository {
    suspend fun updateAccountAuth(accountId: String): Result<Boolean>
    suspend fun getAuth(): Result<Boolean>
    /**
     * Returns Result<Unit>, not the token; callers learn only success or failure.
     */
    fun getFcmToken(): Result<Unit>
    fun removeFcmToken(): Result<Unit>
}
