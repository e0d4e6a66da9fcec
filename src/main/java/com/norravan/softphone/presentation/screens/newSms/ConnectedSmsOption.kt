/*
 * Carries a price, its period, a service id and a currency symbol, all nullable and null by
 * default.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.domain.model.Periods

data class ConnectedSmsOption(
    val price: Int? = null,
    val pricePeriod: Periods? = null,
    val serviceId: Int? = null,
    val currencySymbol: String? = null
)
