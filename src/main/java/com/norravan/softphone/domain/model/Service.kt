/*
 * Describes a service with its id, currency, deactivation flag and attached options.
 */
package com.norravan.softphone.domain.model

data class Service(
    val id: Int,
    val name: String,
    val isDeactivated: Boolean,
    val currency: String,
    val options: List<Option>
)
