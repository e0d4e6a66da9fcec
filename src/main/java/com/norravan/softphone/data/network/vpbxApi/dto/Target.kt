/*
 * One target entry made of an id, a string value and an integer priority.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class Target(
    val id: Int,
    val value: String,
    val priority: Int
)
