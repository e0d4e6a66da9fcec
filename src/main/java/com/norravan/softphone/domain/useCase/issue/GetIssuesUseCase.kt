/*
 * Loads the support issues from SupportRepository as a suspending use case that takes no
 * parameter.
 */
package com.norravan.softphone.domain.useCase.issue

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.model.Issue
import com.norravan.softphone.domain.repository.SupportRepository
import javax.inject.Inject

class GetIssuesUseCase @Inject constructor(private val supportRepository: SupportRepository) :
    UseCaseSuspended<Result<List<Issue>>> {
    /**
     * On success the Result holds a List<Issue> that may be empty, and this wrapper adds no error
     * handling.
     */
    override suspend operator fun invoke() = supportRepository.getIssues()
}
