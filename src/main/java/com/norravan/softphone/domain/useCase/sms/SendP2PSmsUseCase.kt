/*
 * Sends a P2P SMS through the repository after stripping both numbers to digits only, and passes
 * the repository's Result through unchanged.
 */
package com.norravan.softphone.domain.useCase.sms

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.SmsRepository
import javax.inject.Inject

class SendP2PSmsUseCase @Inject constructor(
    private val smsRepository: SmsRepository
) : UseCaseSuspendedWithParam<SendP2PDto, Result<String>> {
    override suspend operator fun invoke(param: SendP2PDto): Result<String> {
        // removing "+" or anything form the number for SmsTypes.P2P messages
        val parsedFrom = param.from.filter { c -> c.isDigit() }
        // Non-digit characters such as "+" or spaces are removed, so "+7 900" becomes "7900".
        val parsedTo = param.to.filter { c -> c.isDigit() }

        return smsRepository.sendP2P(parsedFrom, parsedTo, param.message)
    }
}
