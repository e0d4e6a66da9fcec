/*
 * Describes one connected service, with its options held as OptionDto items.
 */
package com.norravan.softphone.data.network.servicesApi.dto

/**
 * tariff and packages are typed Any, so their shape depends on the deserializer; deactivateDate
 * may be null.
 */
data class ServiceDto(
    val id: Int,
    val name: String,
    val icon: String,
    val isNameEditable: Boolean,
    val regionName: String,
    val isCanceled: Boolean,
    val isDeactivated: Boolean,
    val deactivateDate: String?,
    val isTariffAddable: Boolean,
    val tariffHeader: String,
    val isEditable: Boolean,
    val currency: String,
    val priceLevel: Int,
    val options: List<OptionDto>,
    val tariff: Any,
    val packages: Any,
) {

}
