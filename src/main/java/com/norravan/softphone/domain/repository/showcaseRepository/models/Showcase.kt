/*
 * Pairs a country id and currency with a showcase name and link.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class Showcase(
    val countryId: Int,
    val currency: String,
    val link: String,
    val name: String
)
