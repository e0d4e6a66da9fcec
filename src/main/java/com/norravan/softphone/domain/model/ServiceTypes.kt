/*
 * Maps the numeric service type codes 1, 2 and 35 to constants, and from returns null for any
 * other code.
 */
package com.norravan.softphone.domain.model

enum class ServiceTypes(val key: Int) {
    VPBX(1),
    TELEPHONY(2),
    SMS(35);

    companion object {
        fun from(serviceType: Int): ServiceTypes? = values().find { it.key == serviceType }
    }
}
