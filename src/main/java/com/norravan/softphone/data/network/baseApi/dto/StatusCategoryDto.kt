/*
 * Holds a status category's id, name, self, colorName and key, none of them nullable.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class StatusCategoryDto(
    val id: Int,
    val name: String,
    val self: String,
    val colorName: String,
    val key: String
)
