/*
 * Carries a ticket name and the name of its new issue status.
 */
package com.norravan.softphone.domain.model

data class UpdateIssueStatusBody(
    val ticketName: String,
    val issueStatusName: String,
)
