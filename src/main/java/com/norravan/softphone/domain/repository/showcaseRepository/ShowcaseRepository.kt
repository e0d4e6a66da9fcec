/*
 * Wraps each ShopApi request for the number shop in a suspend function that returns a Kotlin
 * Result, mapping transport DTOs into the domain models of the models package. Every method has
 * the same shape. It calls the API once and checks isSuccessful, plus a non-null body wherever a
 * body is read. It then maps the body, or returns a failure holding a generic "failed" exception,
 * so callers learn that a step failed but not why. An IOException from the call is logged and
 * turned into that same failure. The browse methods' parameters chain: country codes and ndc ids
 * from getCountries feed getCities, city ids feed getNumbers, and a number's voipNumber feeds
 * getTariffs. The cart methods take no cart or session argument.
 */
package com.norravan.softphone.domain.repository.showcaseRepository

import android.util.Log
import com.norravan.softphone.core.Utils
import com.norravan.softphone.data.network.shopApi.LIMIT_PER_PAGE_NUMBER
import com.norravan.softphone.data.network.shopApi.ShopApi
import com.norravan.softphone.data.network.shopApi.models.DtoCartItems
import com.norravan.softphone.data.network.shopApi.models.DtoConnectionParams
import com.norravan.softphone.data.network.shopApi.models.DtoItem
import com.norravan.softphone.domain.model.Periods
import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.Cart
import com.norravan.softphone.domain.repository.showcaseRepository.models.CartItem
import com.norravan.softphone.domain.repository.showcaseRepository.models.City
import com.norravan.softphone.domain.repository.showcaseRepository.models.Countries
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.Field
import com.norravan.softphone.domain.repository.showcaseRepository.models.FieldTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumbers
import com.norravan.softphone.domain.repository.showcaseRepository.models.Showcase
import com.norravan.softphone.domain.repository.showcaseRepository.models.ShowcaseInfo
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff
import com.norravan.softphone.utils.toFormattedPhoneNumber
import java.io.IOException
import javax.inject.Inject
import kotlin.math.ceil

private const val TAG = "ShowcaseRepository"

/**
 * Holds no state of its own besides shopApi, so calls do not depend on one another's order inside
 * this class.
 */
class ShowcaseRepository @Inject constructor(private val shopApi: ShopApi) {

    /**
     * Maps each showcase DTO field for field. A successful response with an empty list yields
     * success with an empty list, not a failure.
     */
    suspend fun getShowcases(): Result<List<Showcase>> {
        return try {
            val response = shopApi.getShowcases()
            // Needs both a 2xx status and a non-null body. A 2xx with no body, such as a 204,
            // takes the failure branch.
            if (response.isSuccessful && response.body() != null) {
                val showcases = response.body()
                // The !! holds because Retrofit's Response.body() returns the same stored value
                // that was null-checked just above.
                Result.success(showcases!!.map { dto ->
                    Showcase(
                        countryId = dto.countryId,
                        currency = dto.currency,
                        link = dto.link,
                        name = dto.name
                    )
                })
            } else {
                // Non-2xx statuses and empty bodies produce the same message as a network error,
                // so callers cannot tell these cases apart.
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            // Only IOException is caught here. Any other exception type propagates to the calling
            // coroutine.
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Takes a showcase link, such as Showcase.link from getShowcases, and copies the returned ids,
     * including cartId and shopSessionId, into ShowcaseInfo.
     */
    suspend fun getShowcaseInfo(link: String): Result<ShowcaseInfo> {
        return try {
            val response = shopApi.getShowcasesInfo(link)
            if (response.isSuccessful && response.body() != null) {
                val showcaseInfo = response.body()
                Result.success(
                    ShowcaseInfo(
                        anonymAccountId = showcaseInfo!!.anonymAccountId,
                        cartId = showcaseInfo.cartId,
                        countryId = showcaseInfo.countryId,
                        currency = showcaseInfo.currency,
                        id = showcaseInfo.id,
                        name = showcaseInfo.name,
                        orgType = showcaseInfo.orgType,
                        shopSessionId = showcaseInfo.shopSessionId
                    )
                )
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Only the per-country lists drop FREEPHONE. defaultNdcType is mapped without that filter, so
     * it can be FREEPHONE even though no country lists it. An unmatched default id becomes
     * UNKNOWN.
     */
    suspend fun getCountries(): Result<Countries> {
        return try {
            val response = shopApi.getCountries()
            if (response.isSuccessful && response.body() != null) {
                val countries = response.body()
                // Ids that NdcTypes.from cannot match become UNKNOWN rather than being dropped,
                // and FREEPHONE is removed after mapping. For example, ids [1, 4, 9] give
                // [GEOGRAPHIC, UNKNOWN], and [9, 8] gives [UNKNOWN, UNKNOWN].
                Result.success(
                    Countries(
                        defaultCountryCode = countries!!.defaultCountryCode,
                        defaultCurrency = countries.defaultCurrency,
                        defaultNdcType = NdcTypes.from(countries.defaultNdcType)
                            ?: NdcTypes.UNKNOWN,
                        countries = countries.countries.map { country ->
                            Country(
                                countryCode = country.countryCode,
                                countryTitle = country.countryTitle,
                                ndcTypes = country.ndcTypeIds.map { ndcTypeId ->
                                    NdcTypes.from(ndcTypeId) ?: NdcTypes.UNKNOWN
                                }.filterNot { it == NdcTypes.FREEPHONE }
                            )
                        }
                    )
                )
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * ndcType is a raw Int such as NdcTypes.ndcId, not the enum. cityId and cityName become
     * City.id and City.name.
     */
    suspend fun getCities(countryCode: Int, ndcType: Int): Result<List<City>> {
        return try {
            val response = shopApi.getCities(countryCode, ndcType)
            if (response.isSuccessful && response.body() != null) {
                val cities = response.body()
                Result.success(cities!!.map { city ->
                    City(
                        id = city.cityId,
                        name = city.cityName
                    )
                })
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * cityId may be null and is passed as the cities argument. beauty is sent by beautyId, so
     * STANDARD sends 0 and PLATINUM sends 1. page is echoed back unchanged in the result.
     */
    suspend fun getNumbers(
        countryCode: Int,
        cityId: Int?,
        ndcType: Int,
        beauty: Beauties,
        page: Int
    ): Result<PhoneNumbers> {
        return try {
            val response = shopApi.getNumbers(
                countryCode = countryCode,
                ndcType = ndcType,
                cities = cityId,
                beautyLvl = beauty.beautyId,
                pageNumber = page
            )
            if (response.isSuccessful && response.body() != null) {
                val phoneNumbers = response.body()
                val formattedNumbers = mutableListOf<PhoneNumber>()
                // Formats each number with the countryCode the caller passed, not one taken from
                // the response. The currency symbol is looked up per number. The raw voipNumber is
                // kept because getTariffs and CartItem take it.
                phoneNumbers!!.numbers.forEach { phoneNumber ->
                    formattedNumbers.add(
                        PhoneNumber(
                            formattedPhoneNumber = phoneNumber.voipNumber.toFormattedPhoneNumber(countryCode),
                            voipNumber = phoneNumber.voipNumber,
                            price = phoneNumber.price,
                            currencySymbol = Utils.getCurrencySymbol(phoneNumber.currency)
                        )
                    )
                }
                // Divides as Double so that a partial page rounds up. With a limit of 6,
                // totalNumbers 13 gives ceil(2.17) = 3, 12 gives 2, and 0 gives 0 pages.
                Result.success(
                    PhoneNumbers(
                        // page count, six numbers per page
                        maxPage = ceil(phoneNumbers.totalNumbers.toDouble() / LIMIT_PER_PAGE_NUMBER).toInt(),
                        page = page,
                        numbers = formattedNumbers
                    )
                )
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * cityId passes through unchanged and may be null. The returned list drops IoT tariffs before
     * mapping.
     */
    suspend fun getTariffs(
        countryCode: Int,
        voipNumber: Long,
        cityId: Int?
    ): Result<List<Tariff>> {
        return try {
            val response = shopApi.getTariffs(
                voipNumber = voipNumber,
                countryCode = countryCode,
                cityId = cityId
            )
            if (response.isSuccessful && response.body() != null) {
                val tariffs = response.body()
                // An unknown periodKey falls back to Periods.PER_DAY and an unknown field type
                // falls back to FieldTypes.TEXT, so one unexpected key never fails the whole list.
                Result.success(
                    tariffs!!.filterNot {
                        // The match is exact and case-sensitive, so a tariff named "IOT" or "iot"
                        // is kept.
                        it.name == IOT
                    }.map { tariff ->
                        Tariff(
                            id = tariff.id,
                            name = tariff.name,
                            currencySymbol = Utils.getCurrencySymbol(tariff.currency),
                            period = Periods.from(tariff.periodKey) ?: Periods.PER_DAY,
                            price = tariff.price,
                            fields = tariff.fields.map { field ->
                                Field(
                                    label = field.label,
                                    value = field.value,
                                    type = FieldTypes.from(field.type) ?: FieldTypes.TEXT
                                )
                            },
                            periodId = tariff.periodId,
                            periodPriceSetup = tariff.periodPriceSetup
                        )
                    }
                )
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Wraps a single CartItem in a one-element DtoCartItems and sends chargePeriodType as its
     * Periods id. The cityId, voipNumber and ndcTypeId go into DtoConnectionParams.
     */
    suspend fun addItemToCart(cartItem: CartItem): Result<Boolean> {
        return try {
            val response = shopApi.addItems(
                DtoCartItems(
                    items = listOf(
                        DtoItem(
                            chargePeriodPrice = cartItem.chargePeriodPrice,
                            chargePeriodType = cartItem.chargePeriodType.id,
                            connectionPrice = cartItem.connectionPrice,
                            tariffPeriodId = cartItem.tariffPeriodId,
                            connectionParams = DtoConnectionParams(
                                cityId = cartItem.cityId,
                                voipNumber = cartItem.voipNumber,
                                ndcTypeId = cartItem.ndcTypeId
                            )
                        )
                    )
                )
            )
            // Only the status is checked and the body is never read, so a 2xx with no body still
            // counts. The success value is always true and never false.
            if (response.isSuccessful) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Calls removeAllItems and, like addItemToCart, judges the outcome by status alone.
     */
    suspend fun resetCart(): Result<Boolean> {
        return try {
            val response = shopApi.removeAllItems()
            if (response.isSuccessful) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Keeps only the id and the two totals. totalAbonentPrice is a Double while
     * totalConnectionPrice is an Int, which matches Cart.
     */
    suspend fun getCart(): Result<Cart> {
        return try {
            val response = shopApi.getCart()
            if (response.isSuccessful && response.body() != null) {
                response.body()!!.let {
                    Result.success(
                        Cart(
                            id = it.id,
                            totalAbonentPrice = it.totalAbonentPrice,
                            totalConnectionPrice = it.totalConnectionPrice
                        )
                    )
                }
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    /**
     * A 2xx with a non-null body can still fail here, because the checkout body is a list whose
     * first entry may report an error.
     */
    suspend fun buy(): Result<Boolean> {
        return try {
            val response = shopApi.checkout()
            if (response.isSuccessful && response.body() != null) {
                response.body()!!.let {
                    // Only the first entry is examined. An empty list gives success, and entries
                    // after the first do not affect the result.
                    if (it.firstOrNull()?.type == "error") {
                        Result.failure(Exception("failed"))
                    } else {
                        Result.success(true)
                    }
                }
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d("ShowcaseRepository", e.message.toString())
            Result.failure(Exception("failed"))
        }
    }

    companion object {
        /**
         * The exact tariff name that getTariffs filters out.
         */
        private const val IOT: String = "IoT"
    }
}
