/*
 * Starts a SIP call by handing a non-null SipCallParams' phone number and server to the
 * repository.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class MakeSipCallUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<SipCallParams?, Result<Any?>> {
    override fun invoke(param: SipCallParams?): Result<Any?> {
        // A null param never reaches the repository; it fails with a plain exception.
        if (param == null) return Result.failure(Exception("no params"))
        return sipRepository.makeSipCall(phoneNumber = param.phoneNumber, server = param.server)
    }
}
