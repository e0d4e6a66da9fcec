/*
 * Asks the repository to set the default SIP account; no account is passed in, and the
 * repository's Result is returned unchanged.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class SetDefaultSipAccountUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCaseSuspended<Result<Unit>> {
    override suspend operator fun invoke(): Result<Unit> {
        return sipRepository.setDefaultSipAccount()
    }
}
