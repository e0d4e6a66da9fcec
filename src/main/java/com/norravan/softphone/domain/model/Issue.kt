/*
 * Issue record whose timestamps stay raw strings and whose support response may be null.
 */
package com.norravan.softphone.domain.model

data class Issue(
    val ticketName: String,
    val summary: String,
    val status: IssueStatuses,
    val description: String,
    val responseFromSupport: String?,
    val isEditable: Boolean,
    val createdAt: String,
    val updatedAt: String,
)
