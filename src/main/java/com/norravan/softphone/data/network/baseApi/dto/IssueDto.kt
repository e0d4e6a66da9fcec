/*
 * Holds one issue record; of its fields only assignee, result, userContact and tags may be null.
 */
package com.norravan.softphone.data.network.baseApi.dto

/**
 * assignee is typed Any?, so readers must check its runtime type before use.
 */
data class IssueDto(
    val id: String,
    val summary: String,
    val status: StatusDto,
    val assignee: Any?,
    val description: String,
    val userEmail: String,
    val result: String?,
    val userContact: String?,
    val tags: String?,
    val createdAt: String,
    val updatedAt: String,
    val isEditable: Boolean
)
