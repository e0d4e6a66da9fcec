/*
 * One number-and-tariff purchase for addItemToCart, which sends chargePeriodType as its Periods id
 * and the other fields unchanged.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

import com.norravan.softphone.domain.model.Periods

data class CartItem(
    val chargePeriodPrice: String,
    val chargePeriodType: Periods,
    val connectionPrice: Int,
    val tariffPeriodId: Int,
    val ndcTypeId: Int,
    val cityId: Int,
    val voipNumber: Long,
)
