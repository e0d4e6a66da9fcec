/*
 * Pairs a tariff id with a Boolean amount flag in one immutable payload.
 */
package com.norravan.softphone.data.network.servicesApi.dto

data class UpdateResourceDto(
    val amount: Boolean,
    val tariffId: Int
)
