/*
 * A country with its code, title and number types, FREEPHONE already removed.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class Country(
    val countryCode: Int,
    val ndcTypes: List<NdcTypes>,
    val countryTitle: String,
)
