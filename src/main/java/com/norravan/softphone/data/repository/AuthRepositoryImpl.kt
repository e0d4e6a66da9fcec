/*
 * Turns authentication calls and push-token handling into Result values. Every path, including
 * thrown exceptions, ends either in success or in a failure whose message is the fixed text
 * "failed", so callers learn nothing about the cause. The two network checks are independent
 * suspend calls, while the token methods are plain synchronous calls.
 */
package com.norravan.softphone.data.repository

import com.google.firebase.messaging.FirebaseMessaging
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore
import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.services.TokenManager
import com.norravan.softphone.domain.repository.AuthRepository
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val apiMobile: ApiMobile,
    private val baseApi: BaseApi,
    private val authDataStore: AuthDataStore,
    private val tokenManager: TokenManager
) : AuthRepository {

    override suspend fun updateAccountAuth(accountId: String): Result<Boolean> {
        return try {
            val response = baseApi.updateAccountAuth(accountId)
            // Success needs a 2xx status and a true ok flag. A 2xx response without a body throws
            // at the !!, and the catch below turns that into the same failure.
            if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun getAuth(): Result<Boolean> {
        return try {
            val response = apiMobile.checkAuth()
            // A missing body makes ok null here, and null is not true, so the result is failure
            // without throwing.
            if (response.isSuccessful && response.body()?.ok == true) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override fun getFcmToken(): Result<String?> {
        return try {
            // Whatever tokenManager returns, including null, is wrapped as success. Only a thrown
            // exception becomes failure.
            Result.success(tokenManager.getToken())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override fun removeFcmToken(): Result<Boolean> {
        return try {
            // deleteToken only starts the deletion, so success here means the request was issued,
            // not that the token is already gone.
            FirebaseMessaging.getInstance().deleteToken()
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }
}
