package com.norravan.softphone.domain.repository

import com.norravan.softphone.domain.model.Contract
import com.norravan.softphone.domain.model.User
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface defining a repository for managing user-related operations.
 */
interface UserRepository {

    /** StateFlow for accessing and observing the current user. */
    val user: StateFlow<User?>

    /** SharedFlow for accessing and observing the list of contracts. */
    val contracts: SharedFlow<List<Contract>>

    /**
     * Fetches user data from the repository.
     */
    suspend fun fetchUser(): Result<Boolean>

    /**
     * Fetches contracts data from the repository.
     */
    suspend fun fetchContracts(): Result<Unit>

    /**
     * Updates the default account for the user and contract with the specified IDs.
     *
     * @param accountId The ID of the default account.
     * @param contractId The ID of the contract.
     * @param userId The ID of the user.
     */
    suspend fun updateDefaultAccount(
        accountId: String,
        contractId: String,
        userId: String
    ): Result<Unit>

    /**
     * Retrieves the default account ID from the cache.
     *
     * @return The default account ID.
     */
    suspend fun getDefaultAccountFromCache(): Result<String?>

    /**
     * Clears the repository cache.
     */
    suspend fun clearCache(): Result<Unit>
}
