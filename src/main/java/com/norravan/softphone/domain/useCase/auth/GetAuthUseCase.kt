/*
 * Exposes the repository's auth lookup as a suspending use case, returning its Result<Boolean>
 * unchanged and adding no logic of its own.
 */
package com.norravan.softphone.domain.useCase.auth

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AuthRepository
import javax.inject.Inject

class GetAuthUseCase @Inject constructor(private val authRepository: AuthRepository) :
    UseCaseSuspended<Result<Boolean>> {
    override suspend fun invoke() = authRepository.getAuth()

}
