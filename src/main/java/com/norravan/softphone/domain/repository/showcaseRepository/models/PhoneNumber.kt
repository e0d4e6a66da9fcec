/*
 * Holds one purchasable phone number with its display form and price.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class PhoneNumber(
    val formattedPhoneNumber: String,
    val voipNumber: Long,
    val price: Int,
    val currencySymbol: String,
)
