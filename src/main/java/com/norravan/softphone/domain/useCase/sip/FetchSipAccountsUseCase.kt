/*
 * Unpacks UserData into the user id, the account id and the restrict-mode flag, asks SipRepository
 * to fetch SIP accounts for them, and returns its Result unchanged.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.SipRepository
import javax.inject.Inject

class FetchSipAccountsUseCase @Inject constructor(
    private val sipRepository: SipRepository
) : UseCaseSuspendedWithParam<UserData, Result<Boolean>> {
    override suspend fun invoke(param: UserData): Result<Boolean> {
        return sipRepository.fetchSipAccountsByUser(
            userId = param.userId,
            accountId = param.accountId,
            isRestrictMode = param.isRestrictMode
        )
    }
}
