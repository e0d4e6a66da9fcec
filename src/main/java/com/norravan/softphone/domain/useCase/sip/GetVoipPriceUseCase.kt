package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class GetVoipPriceUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCaseSuspendedWithParam<PhoneNumbers, Result<String>> {
    /**
     * Passes outboundDID then destinationNumber in that order and returns the repository's Result
     * unchanged.
     */
    override suspend operator fun invoke(param: PhoneNumbers): Result<String> {
        return sipRepository.getVoipPrice(param.outboundDID, param.destinationNumber)
    }
}
