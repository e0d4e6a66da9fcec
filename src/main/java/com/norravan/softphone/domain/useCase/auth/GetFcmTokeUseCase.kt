/*
 * Wraps the repository's FCM token read as a suspending use case, with no parameter.
 */
package com.norravan.softphone.domain.useCase.auth

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AuthRepository
import javax.inject.Inject

class GetFcmTokeUseCase @Inject constructor(private val authRepository: AuthRepository) :
    UseCaseSuspended<Result<String?>> {
    /**
     * This must run inside a coroutine, and a null token or a failure reaches callers exactly as
     * AuthRepository.getFcmToken returns it.
     */
    override suspend fun invoke() = authRepository.getFcmToken()
}
