/*
 * Forwards a suspending call to the user repository's cache clearing and returns its Result
 * unchanged, so failures arrive as values.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject

class ClearUserCacheUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Result<Unit>> {
    override suspend fun invoke() = userRepository.clearCache()
}
