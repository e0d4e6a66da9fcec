/*
 * Passes one account's SIP name and registration type to the repository's per-account registration
 * update and returns its Result.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class ToggleRegistrationForOneSipAccountCallUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<SipData?, Result<Any?>> {
    override fun invoke(param: SipData?): Result<Any?> {
        // Null input fails with "no_arguments" without touching the repository.
        if (param == null) return Result.failure(Exception("no_arguments"))
        return sipRepository.updateRegistrationForOneAccount(
            sipName = param.sipName,
            registrationType = param.registrationType
        )
    }
}
