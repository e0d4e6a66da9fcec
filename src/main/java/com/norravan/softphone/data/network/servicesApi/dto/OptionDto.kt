/*
 * Carries one option of a service; value is typed Any, so callers must check or cast it.
 */
package com.norravan.softphone.data.network.servicesApi.dto

data class OptionDto(
    val id: Int,
    val name: String,
    val isSwitch: Boolean,
    val value: Any,
    val price: Int,
    val period: String,
    val isEditable: Boolean,
    val isShowable: Boolean,
    val tariffResourceId: Int,
    val futureDate: String?,
) {
}
