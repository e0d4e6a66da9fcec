/*
 * Reads from AppRepository whether the beta warning was accepted, returning its Result of Boolean
 * as is so a failure stays distinct from false.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class GetIsBetaWarningAccept @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<Result<Boolean>> {
    override suspend fun invoke(): Result<Boolean> {
        return appRepository.getIsBetaWarningAccept()
    }
}
