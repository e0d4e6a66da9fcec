/*
 * Records acceptance of the beta warning through AppRepository and returns its Result unchanged,
 * so failures reach the caller.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class AcceptBetaWarningUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<Result<Unit>> {
    override suspend fun invoke(): Result<Unit> {
       return appRepository.acceptBetaWarning()
    }
}
