/*
 * Models the cart that ShopApi.getCart returns: its items, price totals, status and timestamps.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RCart(
    val id: Int,
    val totalAbonentPrice: Double,
    val totalConnectionPrice: Int,
    val items: List<RItem>,
    val status: String,
    val isAnonym: Boolean?,
    val ottClientType: Any?,
    val ottContragentId: Any?,
    val createdAt: String,
    val updatedAt: String
)
