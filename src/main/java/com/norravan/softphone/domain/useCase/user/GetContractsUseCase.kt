/*
 * Hands callers the repository's contracts Flow; collecting that Flow, not calling invoke, is what
 * yields each list of contracts.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.model.Contract
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetContractsUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Flow<List<Contract>>> {

    /**
     * Returns the repository property directly and performs no work of its own.
     */
    override suspend fun invoke(): Flow<List<Contract>> {
        return userRepository.contracts
    }

}
