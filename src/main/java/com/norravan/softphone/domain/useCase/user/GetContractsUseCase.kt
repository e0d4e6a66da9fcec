package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetContractsUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Flow<List<ContractWithAccountsDto>?>> {

    /**
     * A null list is distinct from an empty one, so collectors must handle both.
     */
    override suspend fun invoke(): Flow<List<ContractWithAccountsDto>?> {
        val flow = userRepository.getContracts()
        return flow
    }

}
