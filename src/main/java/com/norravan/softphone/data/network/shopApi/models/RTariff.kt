/*
 * Holds one tariff as the shop API returns it, with its price kept as text and its extra fields
 * and tags attached.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RTariff(
    val id: Int,
    val name: String,
    val currency: String,
    val periodKey: String,
    val isCancelable: Boolean,
    val chargePeriodId: Int,
    val price: String,
    val fields: List<RField>,
    val periodId: Int,
    val periodPriceSetup: Int,
    val tags : List<Any>
)
