/*
 * Device record with token, brand, model, beta flag and integer OS and build versions.
 */
package com.norravan.softphone.domain.model

data class Device(
    val fcmToken: String,
    val model: String,
    val isBeta: Boolean,
    val brand: String,
    val osVersion: Int,
    val buildVersion: Int
)
