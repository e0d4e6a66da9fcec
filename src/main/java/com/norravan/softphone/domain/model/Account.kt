/*
 * Holds an account id with optional credit, balance and currency, all as strings.
 */
package com.norravan.softphone.domain.model

data class Account(
    val id: String,
    val credit: String? = null,
    val balance: String? = null,
    val currency: String? = null
)
