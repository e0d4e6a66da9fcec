/*
 * Sends an issue status change, described by UpdateIssueStatusBody, to SupportRepository and
 * returns its Result<Boolean> untouched.
 */
package com.norravan.softphone.domain.useCase.issue

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.UpdateIssueStatusBody
import com.norravan.softphone.domain.repository.SupportRepository
import javax.inject.Inject

class UpdateIssueStatusUseCase @Inject constructor(private val supportRepository: SupportRepository) :
    UseCaseSuspendedWithParam<UpdateIssueStatusBody, Result<Boolean>> {
    /**
     * The body is not checked here, so any rules about valid status values must live in the caller
     * or the repository.
     */
    override suspend operator fun invoke(param: UpdateIssueStatusBody) =
        supportRepository.updateIssueStatus(param)
}
