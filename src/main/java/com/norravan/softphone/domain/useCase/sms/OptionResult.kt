/*
 * Tells whether an option is connected; when it is not, it can carry the price, service id,
 * currency symbol and price period for connecting.
 */
package com.norravan.softphone.domain.useCase.sms

import com.norravan.softphone.domain.model.Periods

sealed class OptionResult {
    data object Connected: OptionResult()
    data class NotConnected(
        val priceToConnect: Int? = null,
        val serviceIdToConnect: Int? = null,
        val currencySymbol: String? = null,
        val pricePeriod: Periods? = null
    ) : OptionResult()
}
