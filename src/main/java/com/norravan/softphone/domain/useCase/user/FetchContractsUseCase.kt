/*
 * Wraps the repository's contract fetch as an injectable use case that takes no input.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject

class FetchContractsUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Result<Unit>> {

    /**
     * The Result comes straight from the repository; this class adds no retry, mapping or error
     * handling.
     */
    override suspend fun invoke(): Result<Unit> {
       return userRepository.fetchContracts()
    }
}
