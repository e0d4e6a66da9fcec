/*
 * Saves the last dialed number through the repository.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class SetLastDialedPhoneNumberUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<String?, Unit> {
    override fun invoke(param: String?) {
        // A null number is dropped without calling the repository; an empty string is still passed
        // on.
        param?.let {
            sipRepository.setLastDialedPhoneNumber(it)
        }
    }
}
