/*
 * Finds the first stored contact owning a phone number that matches the given one, comparing
 * digits only, and wraps the outcome in a Result.
 */
package com.norravan.softphone.domain.useCase

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import javax.inject.Inject

class GetContactByPhoneNumberUseCase @Inject constructor(
    private val contactRepository: ContactRepository
) : UseCase<String, Result<Contact?>> {
    override fun invoke(param: String?): Result<Contact?> {
        // A null or empty input fails with IllegalArgumentException, while a number that matches
        // nobody still succeeds with a null contact.
        return if (!param.isNullOrEmpty()) {
            val contact = findContactByPhoneNumber(
                contacts = contactRepository.getContacts(),
                phoneNumber = param
            )
            Result.success(contact)
        } else {
            Result.failure(IllegalArgumentException())
        }
    }

    private fun findContactByPhoneNumber(contacts: List<Contact>, phoneNumber: String): Contact? {
        // Only digits are compared, so "+1 (555) 010-0199" matches a stored "15550100199"; an
        // input with no digits at all matches any phone that has none either.
        val cleanedPhoneNumber = phoneNumber.filter { it.isDigit() }

        // The first match in repository order wins, so a number shared by two contacts resolves to
        // the earlier one.
        return contacts.firstOrNull { contact ->
            contact.phones.map { phone -> phone.filter { it.isDigit() } }.any { it == cleanedPhoneNumber }
        }
    }
}
