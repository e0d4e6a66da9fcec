/*
 * Asks the repository to register SIP accounts; the Void? param is ignored and the repository's
 * Result is returned unchanged.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class RegisterSipAccountsUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<Void?, Result<Any?>> {
    override fun invoke(param: Void?): Result<Any?> {
        return sipRepository.registerSipAccounts()
    }
}
