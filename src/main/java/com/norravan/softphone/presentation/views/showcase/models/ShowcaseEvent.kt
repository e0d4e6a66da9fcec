/*
 * Sealed set of inputs for the showcase screen: parameterless objects act as commands, and data
 * classes carry one chosen domain value each. Because the hierarchy is sealed, an exhaustive
 * `when` over it must be updated whenever a subtype is added.
 */
package com.norravan.softphone.presentation.views.showcase.models

import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.City
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff

sealed class ShowcaseEvent {
    /**
     * Data objects give a readable toString and type-based equality, so two dispatches of the same
     * command compare equal.
     */
    data object Init: ShowcaseEvent()
    /**
     * Data classes compare by their payload, so identical selections are equal events.
     */
    data class SetCountry(val country: Country) : ShowcaseEvent()
    data class SetCity(val city: City) : ShowcaseEvent()
    data class SetNumberType(val ndcType: NdcTypes) : ShowcaseEvent()
    data class SetBeauty(val beauty: Beauties) : ShowcaseEvent()
    data class SetTariff(val tariff: Tariff) : ShowcaseEvent()
    data class SetPhoneNumber(val phoneNumber: PhoneNumber) : ShowcaseEvent()
    data object LoadMorePhoneNumbers: ShowcaseEvent()
    data object ReloadPhoneNumbers : ShowcaseEvent()
    data object ReloadTariffs : ShowcaseEvent()
    data object ReloadCities : ShowcaseEvent()
    data object UpdateCart : ShowcaseEvent()
    data object ResetCart : ShowcaseEvent()
    data object BuyPhoneNumber: ShowcaseEvent()
    data object ResetPurchaseStatus: ShowcaseEvent()
}
