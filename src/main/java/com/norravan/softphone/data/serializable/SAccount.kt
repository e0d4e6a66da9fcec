/*
 * Serializable account record where only id is required; credit, balance and currency default to
 * null.
 */
package com.norravan.softphone.data.serializable

import kotlinx.serialization.Serializable

@Serializable
data class SAccount(
    val id: String,
    val credit: String? = null,
    val balance: String? = null,
    val currency: String? = null
)
