/*
 * Describes one tariff with its billing period; price is kept as text, unlike PhoneNumber's Int
 * price.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

import com.norravan.softphone.domain.model.Periods

data class Tariff(
    val id: Int,
    val name: String,
    val currencySymbol: String,
    val isSale: Boolean = false,
    val period: Periods,
    val price: String,
    val fields: List<Field>,
    val periodId: Int,
    val periodPriceSetup: Int
)
