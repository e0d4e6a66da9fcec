/*
 * Suspending use case that calls SipRepository.clearSipCache and returns its Result as is.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class ClearSipCacheUseCase @Inject constructor(
    private val sipRepository: SipRepository
) : UseCaseSuspended<Result<Unit>> {
    override suspend fun invoke() = sipRepository.clearSipCache()
}
