/*
 * Forwards the unregister request to the SIP repository and returns its Result unchanged; the
 * parameter is ignored and may be null.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository

import javax.inject.Inject

class UnRegisterSipAccountsUseCase @Inject constructor(
    private val sipRepository: SipRepository
) : UseCase<Nothing?, Result<Unit>> {
    override fun invoke(param: Nothing?): Result<Unit> {
        return sipRepository.unregisterSipAccounts()
    }
}
