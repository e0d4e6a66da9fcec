/*
 * Describes one item added through addItems; statProductId defaults to 2, matching getTariffs.
 */
package com.norravan.softphone.data.network.shopApi.models

data class DtoItem(
    val chargePeriodPrice: String,
    val chargePeriodType: Int,
    val connectionPrice: Int,
    val statProductId: Int = 2,
    val tariffPeriodId: Int,
    val connectionParams: DtoConnectionParams
)
