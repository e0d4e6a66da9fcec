/*
 * Holds one item record with its tariff period, connection parameters, prices, status and
 * timestamps as plain values.
 */
package com.norravan.softphone.data.network.shopApi.models

/**
 * displayParams and lastConnectionRequestId are typed Any, so readers must check and cast them
 * before using them.
 */
data class RItem(
    val id: Int,
    val cartId: Int,
    val tariffPeriodId: Int,
    val connectionParams: RConnectionParams,
    val displayParams: Any,
    val abonentPrice: Double,
    val connectionErrorMessage: String?,
    val connectionPrice: Int,
    val statProductId: Int,
    val chargePeriodType: Int,
    val chargePeriodPrice: Double,
    val status: String,
    val lastConnectionRequestId: Any?,
    val createdAt: String,
    val updatedAt: String
)
