/*
 * Reads the default account from the repository's cache as a Result holding a nullable String,
 * passed through as is.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject

class GetDefaultAccountFromCacheUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Result<String?>> {

    override suspend operator fun invoke() =
        userRepository.getDefaultAccountFromCache()
}
