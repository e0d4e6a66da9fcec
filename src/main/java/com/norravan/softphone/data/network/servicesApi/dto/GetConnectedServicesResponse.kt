/*
 * Holds a list of connected services together with a count returned alongside it.
 */
package com.norravan.softphone.data.network.servicesApi.dto

data class GetConnectedServicesResponse(
    val result: List<ServiceDto>,
    val count: Int,
)
