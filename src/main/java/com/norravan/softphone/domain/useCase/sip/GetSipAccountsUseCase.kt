/*
 * Returns the repository's sipAccounts StateFlow itself, not a copy, so its value is always the
 * current list and collectors receive later updates.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetSipAccountsUseCase @Inject constructor(private val sipRepository: SipRepository) :
    UseCase<Nothing?, StateFlow<List<SipAccount>>> {
    override fun invoke(param: Nothing?): StateFlow<List<SipAccount>> = sipRepository.sipAccounts
}
