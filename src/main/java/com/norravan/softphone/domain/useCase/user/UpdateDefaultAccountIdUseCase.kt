/*
 * Updates the default account by passing UserData's three ids to the repository.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject

class UpdateDefaultAccountIdUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspendedWithParam<UserData, Result<Unit>> {
    override suspend fun invoke(param: UserData): Result<Unit> {
        // The order is account, contract, user; all three are Strings, so a swapped argument would
        // still compile.
        return userRepository.updateDefaultAccount(param.accountId, param.contractId, param.userId)
    }
}
