/*
 * Gson model of one city returned by the shop API, with its RRegion nested inside and the
 * snake_case JSON keys mapped through @SerializedName.
 */
package com.norravan.softphone.data.network.shopApi.models

import com.google.gson.annotations.SerializedName

data class RCity(
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("city_name_translit")
    val cityNameTranslit: String,
    @SerializedName("free_numbers_count")
    val freeNumbersCount: Int,
    val weight: Int,
    val region: RRegion,
    val ndcs: Set<String>,
    @SerializedName("ndc_type_ids")
    val ndcTypeIds: HashMap<String, String>,
    @SerializedName("translated_name")
    val translatedName: String
)
