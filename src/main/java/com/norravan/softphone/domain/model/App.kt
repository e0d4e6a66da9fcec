package com.norravan.softphone.domain.model

/**
 * Platform and store are typed as enums, so only their declared values fit.
 */
data class App(
    val applicationId: String,
    val buildNumber: Int,
    val os: Platforms,
    val store: Stores
)
