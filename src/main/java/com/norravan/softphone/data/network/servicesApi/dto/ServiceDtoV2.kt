/*
 * Holds one service record as immutable fields, including its options list; tariff and packages
 * are typed Any, so callers must check or cast them before use.
 */
package com.norravan.softphone.data.network.servicesApi.dto

data class ServiceDtoV2(
    val id: Int,
    val accountId: Int,
    val serviceTypeId: Int,
    val tariffId: Int,
    val statId: Int,
    val name: String,
    val icon: String,
    val isNameEditable: Boolean,
    val regionName: String,
    val isCanceled: Boolean,
    val isDeactivated: Boolean,
    val isEditable: Boolean,
    val currency: String,
    val tariffHeader: String,
    val isTariffAddable: Boolean,
    val tariff: Any,
    val status: String,
    val priceLevel: Int,
    val options: List<OptionDto>,
    val packages: Any
)
