/*
 * Describes an app build by id, version code, platform and store.
 */
package com.norravan.softphone.domain.model

data class App(
    val appId: String,
    val versionCode: Int,
    val platform: Platforms,
    val store: Stores
)
