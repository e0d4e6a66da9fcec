/*
 * Gson model of one country from the shop API; @SerializedName maps each snake_case JSON key to a
 * property, while regions uses its own name.
 */
package com.norravan.softphone.data.network.shopApi.models

import com.google.gson.annotations.SerializedName

data class RCountry(
    @SerializedName("country_code")
    val countryCode: Int,
    @SerializedName("country_title")
    val countryTitle: String,
    @SerializedName("country_rus")
    val countryRus: String,
    @SerializedName("country_rus_full")
    val countryRusFull: String,
    @SerializedName("country_lang")
    val countryLang: String,
    @SerializedName("country_currency")
    val countryCurrency: String,
    @SerializedName("country_weight")
    val countryWeight: Int,
    @SerializedName("country_prefix")
    val countryPrefix: Int,
    @SerializedName("country_alpha_3")
    val countryAlpha3: String,
    @SerializedName("country_site")
    val countrySite: String,
    val regions: List<String>,
    @SerializedName("ndc_type_ids")
    val ndcTypeIds: List<Int>,
    @SerializedName("translated_name")
    val translatedName: String
)
