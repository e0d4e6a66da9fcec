/*
 * Models the result for one item in the list that ShopApi.checkout returns.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RCartItem(
    val cartItemId: Int,
    val statResponse: RStatResponse,
    val type: String,
    val message: String
)
