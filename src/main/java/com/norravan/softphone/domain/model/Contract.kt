/*
 * Immutable contract record holding its active flag and linked accounts.
 */
package com.norravan.softphone.domain.model

data class Contract(
    val id: String,
    val isActive: Boolean,
    val accounts: List<Account>
)
