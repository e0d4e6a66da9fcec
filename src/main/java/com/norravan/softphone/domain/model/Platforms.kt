/*
 * Maps the platform strings "android" and "ios" to constants, and from returns null for anything
 * else, including different casing.
 */
package com.norravan.softphone.domain.model

enum class Platforms(val key: String) {
    ANDROID("android"),
    IOS("ios");

    companion object {
        fun from(platform: String): Platforms? = values().find { it.key == platform }
    }
}
