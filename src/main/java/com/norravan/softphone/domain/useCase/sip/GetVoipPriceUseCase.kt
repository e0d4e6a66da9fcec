package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class GetVoipPriceUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCaseSuspendedWithParam<PhoneNumbers, Result<String>> {
    /**
     * Passes numA then numB in that order and returns the repository's Result unchanged.
     */
    override suspend operator fun invoke(param: PhoneNumbers): Result<String> {
        return sipRepository.getVoipPrice(param.numA, param.numB)
    }
}
