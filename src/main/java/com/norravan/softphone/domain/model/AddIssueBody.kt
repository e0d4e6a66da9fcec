/*
 * Carries the summary and description text for an issue to be added.
 */
package com.norravan.softphone.domain.model

data class AddIssueBody(
    val summary: String,
    val description: String
)
