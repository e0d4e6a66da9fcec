package com.norravan.softphone.domain.repository

import com.norravan.softphone.domain.model.AddIssueBody
import com.norravan.softphone.domain.model.Issue
import com.norravan.softphone.domain.model.UpdateIssueStatusBody

/**
 * Interface defining a repository for managing support-related operations such as
 * fetching, adding, and updating the status of support tickets (issues).
 */
interface SupportRepository {

    /**
     * Fetches the list of support issues from the repository.
     *
     * @return An instance of [Result] containing a list of [Issue] objects if successful,
     *         or an error message if the operation fails.
     */
    suspend fun getIssues(): Result<List<Issue>>

    /**
     * Updates the status of a support issue.
     *
     * @param updatedIssue An [UpdateIssueStatusBody] object containing the updated details of the issue.
     * @return A [Result] containing a [Boolean] indicating whether the update was successful.
     */
    suspend fun updateIssueStatus(updatedIssue: UpdateIssueStatusBody): Result<Boolean>

    /**
     * Adds a new support issue to the repository.
     *
     * @param issue An [AddIssueBody] object containing the details of the issue to be added.
     * @return A [Result] containing a [Boolean] indicating whether the addition was successful.
     */
    suspend fun addIssue(issue: AddIssueBody): Result<Boolean>
}
