/*
 * Wraps the DtoItem list that ShopApi.addItems sends as its JSON body.
 */
package com.norravan.softphone.data.network.shopApi.models

data class DtoCartItems(
    val items: List<DtoItem>
)
