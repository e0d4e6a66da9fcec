/*
 * Forwards to SipRepository.declineCall. The parameter is ignored, and the repository's Result is
 * returned unchanged.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class DeclineCallUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<Void?, Result<Any?>> {
    override fun invoke(param: Void?): Result<Any?> {
        return sipRepository.declineCall()
    }
}
