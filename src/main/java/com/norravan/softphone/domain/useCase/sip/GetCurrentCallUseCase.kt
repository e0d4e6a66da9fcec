/*
 * Describes the active call by its remote username and the first contact whose phone digits match
 * it.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.CurrentCall
import com.norravan.softphone.domain.repository.SipRepository
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import javax.inject.Inject

class GetCurrentCallUseCase @Inject constructor(
    private val sipRepository: SipRepository,
    private val contactRepository: ContactRepository
) : UseCase<Nothing?, Result<CurrentCall?>> {
    override fun invoke(param: Nothing?): Result<CurrentCall?> {
        // map keeps a repository failure as it is and turns a null call into success(null).
        // Contacts are read only when a call exists.
        return sipRepository.getCurrentCall().map { call ->
            call?.let {
                // A missing username becomes an empty string and is shown as such.
                val phoneNumber = it.remoteAddress.username ?: ""
                val cleanedPhoneNumber = phoneNumber.filter { c -> c.isDigit() }
                CurrentCall(
                    phoneNumber = phoneNumber,
                    contact = contactRepository.getContacts().firstOrNull { contact ->
                        contact.phones.any { phone -> phone.filter { c -> c.isDigit() } == cleanedPhoneNumber }
                    }
                )
            }
        }
    }
}
