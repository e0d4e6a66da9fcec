/*
 * Holds one phone-number record read from JSON with Gson, where each SerializedName binds a
 * snake_case key such as voip_number to a camelCase property and unannotated properties like
 * price2, hasWord or contragentId must match their key exactly.
 */
package com.norravan.softphone.data.network.shopApi.models

import com.google.gson.annotations.SerializedName

/**
 * Only price2 is declared nullable, but Gson fills fields reflectively without Kotlin null checks,
 * so an absent key can still leave null in any other reference property; callsPerMonth and
 * defaultTariff stay untyped Any.
 */
data class RNumber(
    val number: Long,
    @SerializedName("voip_number")
    val voipNumber: Long,
    @SerializedName("beauty_level")
    val beautyLevel: Int,
    val price: Int,
    @SerializedName("origin_price")
    val originPrice: Int,
    val price2: Int?,
    val currency: String,
    @SerializedName("origin_currency")
    val originCurrency: String,
    val region: Int,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("ndc_type_id")
    val ndcTypeId: Int,
    @SerializedName("country_prefix")
    val countryPrefix: Int,
    val ndc: Int,
    @SerializedName("common_ndc")
    val commonNdc: String,
    @SerializedName("number_subscriber")
    val numberSubscriber: String,
    @SerializedName("common_number_subscriber")
    val commonNumberSubscriber: String,
    val hasWord: Boolean,
    val isValidAddress: Boolean,
    val isVerified: Boolean,
    val contragentId: Int,
    @SerializedName("calls_per_month")
    val callsPerMonth: Any,
    @SerializedName("did_group_id")
    val didGroupId: Int,
    val source: String,
    @SerializedName("default_tariff")
    val defaultTariff: Any
)
