/*
 * Holds the page size that ShopApi.getNumbers writes into its URL.
 */
@file:JvmName("ShopApiKt")

package com.norravan.softphone.data.network.shopApi

const val LIMIT_PER_PAGE_NUMBER = 6
