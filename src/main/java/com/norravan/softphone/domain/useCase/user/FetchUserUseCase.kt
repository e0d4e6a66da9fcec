/*
 * Exposes the repository's user fetch as a parameterless suspending use case, returning its
 * Result<Boolean> without interpretation.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject

class FetchUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Result<Boolean>> {
    override suspend fun invoke() = userRepository.fetchUser()
}
