/*
 * Groups account, cart and session ids with showcase country and currency; only orgType may be
 * null.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class ShowcaseInfo(
    val anonymAccountId: Int,
    val cartId: Int,
    val countryId: Int,
    val currency: String,
    val id: Int,
    val name: String,
    val orgType: String?,
    val shopSessionId: String
)
