/*
 * Holds one integer service identifier as a value-equal data class.
 */
package com.norravan.softphone.domain.useCase.sms

data class UpdateResourceDto(
    val serviceId: Int
)
