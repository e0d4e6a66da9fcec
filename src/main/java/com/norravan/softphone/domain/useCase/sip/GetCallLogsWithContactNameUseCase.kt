/*
 * Loads the call logs of one SIP account and adds formatted numbers to each entry, along with the
 * first contact whose phone matches the remote party.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.CallDirections
import com.norravan.softphone.domain.model.CallLog
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.repository.SipRepository
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import javax.inject.Inject

class GetCallLogsWithContactNameUseCase @Inject constructor(
    private val sipRepository: SipRepository,
    private val contactRepository: ContactRepository
) : UseCaseSuspendedWithParam<SipAccount, List<CallLog>> {
    override suspend fun invoke(param: SipAccount): List<CallLog> {
        // A failed repository call gives an empty list, the same as having no logs.
        val callLogs = sipRepository.getCallLogs(param).getOrNull() ?: return emptyList()
        val contacts = contactRepository.getContacts()
        // The contacts are read once per call, before the loop, and not once for each log.
        return callLogs.map { callLog ->
            val phoneNumber = if (callLog.direction == CallDirections.OUTGOING) callLog.to else callLog.from
            // The remote party is the to number for outgoing calls and the from number otherwise.
            // Matching compares digits only, so "+7 (999) 123" matches "7999123", but a number
            // starting with 8 does not match one starting with 7.
            val cleanedPhoneNumber = phoneNumber.filter { it.isDigit() }
            callLog.copy(
                formattedTo = Utils.formatPhoneNumber(callLog.to),
                formattedFrom = Utils.formatPhoneNumber(callLog.from),
                contact = contacts.firstOrNull { contact ->
                    contact.phones.any { phone -> phone.filter { it.isDigit() } == cleanedPhoneNumber }
                }
            )
        }
    }
}
