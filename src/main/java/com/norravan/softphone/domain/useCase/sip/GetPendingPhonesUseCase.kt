/*
 * Suspending use case returning the repository's Result that wraps a flow of pending phone sets.
 * Collecting that flow is up to the caller.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPendingPhonesUseCase @Inject constructor(
    private val sipRepository: SipRepository
) : UseCaseSuspended<Result<Flow<Set<String>>>> {
    override suspend fun invoke() = sipRepository.getPendingPhones()
}
