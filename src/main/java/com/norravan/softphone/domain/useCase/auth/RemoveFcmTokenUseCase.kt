/*
 * Removes the FCM token through the repository with a plain, non-suspending call, unlike the other
 * use cases in this package.
 */
package com.norravan.softphone.domain.useCase.auth

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.AuthRepository
import javax.inject.Inject

class RemoveFcmTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Nothing?, Result<Boolean>> {
    /**
     * Nothing? admits only null, so callers pass null and the value is never read.
     */
    override fun invoke(param: Nothing?): Result<Boolean> {
        return authRepository.removeFcmToken()
    }
}
