/*
 * Submits a new support issue by passing the AddIssueBody unchanged to SupportRepository.addIssue
 * and returning its Result<Boolean> as is.
 */
package com.norravan.softphone.domain.useCase.issue

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.AddIssueBody
import com.norravan.softphone.domain.repository.SupportRepository
import javax.inject.Inject

class AddIssueUseCase @Inject constructor(private val supportRepository: SupportRepository) :
    UseCaseSuspendedWithParam<AddIssueBody, Result<Boolean>> {
    /**
     * Nothing is validated or transformed here, so required fields must be enforced by the caller
     * or repository.
     */
    override suspend operator fun invoke(param: AddIssueBody) = supportRepository.addIssue(param)
}
