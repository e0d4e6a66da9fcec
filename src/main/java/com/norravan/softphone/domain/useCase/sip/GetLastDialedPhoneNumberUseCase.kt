/*
 * Returns the repository's lastDialedPhone State object itself, so readers in composition see
 * later changes.
 */
package com.norravan.softphone.domain.useCase.sip

import androidx.compose.runtime.State
import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class GetLastDialedPhoneNumberUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<Nothing?, State<String?>> {
    override fun invoke(param: Nothing?): State<String?> = sipRepository.lastDialedPhone
}
