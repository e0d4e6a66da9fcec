/*
 * Suspending use case that returns the contact list straight from ContactRepository, adding no
 * filtering or sorting of its own.
 */
package com.norravan.softphone.domain.useCase

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import javax.inject.Inject

class GetContactsUseCase @Inject constructor(
    private val contactRepository: ContactRepository
) : UseCaseSuspended<List<Contact>> {
    override suspend fun invoke(): List<Contact> {
        return contactRepository.getContacts()
    }
}
