/*
 * Returns the repository's user Flow; collectors must handle null emissions, since the element
 * type is User?.
 */
package com.norravan.softphone.domain.useCase.user

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.model.User
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCaseSuspended<Flow<User?>> {

    /**
     * Each call reads the repository's user property and returns that value without
     * transformation.
     */
    override suspend fun invoke(): Flow<User?> {
        return userRepository.user
    }
}
