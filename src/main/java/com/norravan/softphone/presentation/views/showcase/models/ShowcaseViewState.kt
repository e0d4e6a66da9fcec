/*
 * Holds everything the showcase screen shows at one moment: loading flags for the screen and the
 * cart, purchase status, which part needs refreshing, the cart, the country, city and tariff
 * lists, a phone-number set, and the current selections. All values have defaults, so an empty
 * state starts with empty lists, null selections, STANDARD beauty, UNKNOWN NDC type and NONE
 * refresh.
 */
package com.norravan.softphone.presentation.views.showcase.models

import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.Cart
import com.norravan.softphone.domain.repository.showcaseRepository.models.City
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumbers
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff

/**
 * As a data class, equality and copy() cover every constructor field; isServerError is the only
 * val, so changing it requires copy(), while the var fields can also be reassigned in place.
 */
data class ShowcaseViewState(
    var isLoading: Boolean = false,                          // состояние загрузки
    var isCartLoading: Boolean = false,                      // состояние загрузки корзины
    var isInit: Boolean = false,                             // отыграна ли инициализация значений
    var purchaseStatus: PurchaseStatuses? = null,            // статус покупки
    var needRefresh: TypesOfRefresh = TypesOfRefresh.NONE,   // что нужно обновить
    var cart: Cart? = null,                                  // информация по корзине
    var countries: List <Country> = listOf(),
    var cities: List<City> = listOf(),                       // отображаемый список городов
    var tariffs: List <Tariff> = listOf(),                   // отображаемый список тарифов
    var phoneNumbers: PhoneNumbers = PhoneNumbers(1, 1, listOf()),
    var selectedCity: City? = null,
    var selectedCountry: Country? = null,
    var selectedPhoneNumber: PhoneNumber? = null,
    var selectedTariff: Tariff? = null,
    var selectedBeauty: Beauties = Beauties.STANDARD,
    var selectedNdcType: NdcTypes = NdcTypes.UNKNOWN,
    val isServerError: Boolean = false
)
