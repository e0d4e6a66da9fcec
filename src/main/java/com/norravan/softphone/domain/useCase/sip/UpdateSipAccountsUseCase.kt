/*
 * Saves a SIP account list through the repository, first making sure an enabled account is marked
 * current when none is. Each call passes the accountId of the list's first entry along with the
 * list.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.repository.SipRepository

import javax.inject.Inject

class UpdateSipAccountsUseCase @Inject constructor(
    private val sipRepository: SipRepository
) : UseCaseSuspendedWithParam<List<SipAccount>, Result<Unit>> {

    override suspend fun invoke(param: List<SipAccount>): Result<Unit> {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one account.
        val accountId = param.first().accountId
        val isHaveCurrentAccount = param.filter { it.isEnabled }.any{ it.isCurrent }
        if(isHaveCurrentAccount)
            return sipRepository.updateSipAccounts(param, accountId)
        else
        {
            // No enabled account is current: make the first enabled one current
            val firstEnabledIndex = param.indexOfFirst { it.isEnabled }
            // For example, enabled flags [false, true, true] give firstEnabledIndex 1, so only
            // index 1 becomes current. With no enabled account the index is -1, so every entry is
            // set to not current.
            val newSipAccountsList = param.mapIndexed { index, sipAccount ->
                sipAccount.copy(isCurrent = index == firstEnabledIndex)
            }
            return sipRepository.updateSipAccounts(newSipAccountsList, accountId)
        }
    }
}
