/*
 * Keeps the signed-in user and their active contracts as flows, filled from the network API and
 * backed by a local data store cache. fetchUser builds a User from two API responses, saves it to
 * the cache, then publishes it; on a non-successful or not-ok response it publishes the cached
 * user instead. fetchContracts trims the account list to active contracts and usable accounts
 * before publishing it. updateDefaultAccount changes the account on the server, then in both the
 * flow and the cache, and clearCache empties all three. Each method catches exceptions and returns
 * a Result failure with a generic exception.
 */
package com.norravan.softphone.data.repository

import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStore
import com.norravan.softphone.data.mappers.toContract
import com.norravan.softphone.data.mappers.toSUser
import com.norravan.softphone.data.mappers.toUser
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.network.baseApi.dto.UpdateUserDataBody
import com.norravan.softphone.domain.model.Account
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.Contract
import com.norravan.softphone.domain.model.Contragent
import com.norravan.softphone.domain.model.OrgTypes
import com.norravan.softphone.domain.model.TfaCodeChannels
import com.norravan.softphone.domain.model.User
import com.norravan.softphone.domain.model.VerificationStatuses
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class UserRepositoryImpl @Inject constructor(
    private val baseApi: BaseApi,
    private val userDataStore: UserDataStore
) : UserRepository {
    /**
     * Starts as null, so collectors see null until fetchUser publishes a fresh or cached user;
     * clearCache sets it back to null.
     */
    private val _user = MutableStateFlow<User?>(null)
    override val user = _user.asStateFlow()
    /**
     * Has no replay, so a collector that subscribes after fetchContracts has emitted does not get
     * that list.
     */
    private val _contracts = MutableSharedFlow<List<Contract>>()
    override val contracts = _contracts.asSharedFlow()

    /**
     * Success(true) means fresh data was loaded, success(false) means the cached user was
     * published, and failure means no cache was found or something threw. A thrown exception,
     * including one from either API call, returns failure without trying the cache.
     */
    override suspend fun fetchUser(): Result<Boolean> {
        return try {
            val userInfoResp = baseApi.getUserInfo()
            val authInfoResp = baseApi.getAuthInfo()
            // Both requests must succeed; if either fails, neither body is used.
            if (userInfoResp.isSuccessful && authInfoResp.isSuccessful) {
                // A null body makes !! throw, which the catch turns into failure.
                val userInfoBody = userInfoResp.body()!!
                if (userInfoBody.ok) {
                    val authInfoBody = authInfoResp.body()!!
                    if (authInfoBody.ok) {
                        val userInfo = userInfoBody.result
                        val authInfo = authInfoBody.result

                        // Numeric ids become strings, and a null fullName or shortName becomes an
                        // empty string.
                        val user = User(
                            id = userInfo.userId,
                            selectedContractId = authInfo.currentContract.contractId.toString(),
                            selectedAccount = Account(
                                id = authInfo.currentAccount.accountId.toString(),
                                credit = authInfo.currentAccount.credit,
                                balance = authInfo.currentAccount.balance,
                                currency = authInfo.currentAccount.currency
                            ),
                            defaultAccountId = userInfo.accountId,
                            fullName = userInfo.fullName ?: "",
                            contragent = Contragent(
                                id = authInfo.currentContract.contragent.contragentId.toString(),
                                shortName = authInfo.currentContract.contragent.shortName ?: "",
                                verificationStatus = VerificationStatuses.from(
                                    authInfo.currentContract.contragent.status
                                ),
                                orgType = OrgTypes.from(authInfo.currentContract.contragent.orgType)
                            ),
                            email = userInfo.email,
                            phone = userInfo.phone,
                            isVerified = userInfo.isVerified,
                            isBlocked = userInfo.isBlocked,
                            isSupport = userInfo.isSupport,
                            tfaCodeChannels = TfaCodeChannels.from(userInfo.tfaCodeChannels),
                            authMethod = AuthMethods.from(userInfo.authMethod)
                        )

                        // The cache is written before emitting, so a later fallback in this method
                        // can return this user.
                        userDataStore.setUserData(user.toSUser())
                        _user.emit(user)
                        Result.success(true)
                    } else {
                        val cacheUser = userDataStore.getUserData()?.toUser()
                        if (cacheUser != null) {
                            _user.emit(cacheUser)
                        } else {
                            // Returning here leaves the try with failure instead of reaching
                            // success(false).
                            return Result.failure(Exception("failed"))
                        }
                        Result.success(false)
                    }
                } else {
                    val cacheUser = userDataStore.getUserData()?.toUser()
                    if (cacheUser != null) {
                        _user.emit(cacheUser)
                    } else {
                        return Result.failure(Exception("failed"))
                    }
                    Result.success(false)
                }
            } else {
                val cacheUser = userDataStore.getUserData()?.toUser()
                if (cacheUser != null) {
                    _user.emit(cacheUser)
                } else {
                    return Result.failure(Exception("failed"))
                }
                Result.success(false)
            }
        } catch (e: Exception) {
            return Result.failure(Exception("failed"))
        }
    }

    override suspend fun fetchContracts(): Result<Unit> {
        return try {
            val response = baseApi.getAccountList()
            if (response.isSuccessful) {
                val body = response.body()!!
                _contracts.emit(
                    body
                        .asSequence()
                        .filter { it.isActive }
                        .flatMap { contr ->
                            contr
                                .contracts
                                .filter { it.isActive }
                                .map {
                                    it.copy(
                                        accounts = it.accounts.filter {
                                            it.isActive && !it.isDisabled
                                        }
                                    )
                                }
                        }
                        .map { it.toContract() }
                        .toList()
                )
            } else {
                // The list flow is left unchanged, so collectors keep whatever they last received.
                return Result.failure(Exception("failed"))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun getDefaultAccountFromCache(): Result<String?> {
        return try {
            // Gives success(null) when no user is cached, so null here does not mean an error.
            Result.success(userDataStore.getUserData()?.defaultAccountId)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun updateDefaultAccount(
        accountId: String,
        contractId: String,
        userId: String
    ): Result<Unit> {
        return try {
            // A non-numeric id makes toInt throw before any request is sent, which the catch turns
            // into failure.
            val request = UpdateUserDataBody(
                contractId = contractId.toInt(),
                accountId = accountId.toInt(),
                userId = userId.toInt()
            )

            val response = baseApi.updateDefaultAccount(request)
            if (response.isSuccessful) {
                val body = response.body()!!
                if (body.ok) {
                    // If no user is loaded, this emits null again and the cache write below is
                    // skipped.
                    _user.emit(_user.value?.copy(defaultAccountId = accountId))
                    // Reads the value just emitted, so copying again gives the same user that goes
                    // into the cache.
                    _user.value?.copy(defaultAccountId = accountId)?.let { user ->
                        userDataStore.setUserData(user.toSUser())
                    }
                    Result.success(Unit)
                } else {
                    Result.failure(Exception("failed"))
                }
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun clearCache(): Result<Unit> {
        return try {
            // The flows are cleared before the stored data is removed, so if removal throws they
            // are already empty but failure is returned.
            _user.emit(null)
            // With no replay, only collectors active right now receive this empty list.
            _contracts.emit(emptyList())
            userDataStore.removeUserData()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

}
