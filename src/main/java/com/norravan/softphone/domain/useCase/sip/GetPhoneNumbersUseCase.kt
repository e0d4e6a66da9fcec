/*
 * Returns the repository's phoneNumbers StateFlow itself, not a copy, so its value is always the
 * current list and collectors receive later updates.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.PhoneNumber
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetPhoneNumbersUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<Nothing?, StateFlow<List<PhoneNumber>>> {
    override fun invoke(param: Nothing?): StateFlow<List<PhoneNumber>> = sipRepository.phoneNumbers
}
