/*
 * Forwards a String to the repository's account-auth update as a suspending use case.
 */
package com.norravan.softphone.domain.useCase.auth

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AuthRepository
import javax.inject.Inject

class UpdateAccountAuthUseCase @Inject constructor(private val authRepository: AuthRepository) :
    UseCaseSuspendedWithParam<String, Result<Boolean>> {
    /**
     * The string is passed on without checks, so empty or malformed input reaches
     * AuthRepository.updateAccountAuth unchanged.
     */
    override suspend operator fun invoke(param: String) = authRepository.updateAccountAuth(param)
}
