/*
 * Holds one status record: its id, name, self link, description, icon URL and nested category.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class StatusDto(
    val id: String,
    val name: String,
    val self: String,
    val description: String,
    val iconUrl: String,
    val statusCategory: StatusCategoryDto
)
