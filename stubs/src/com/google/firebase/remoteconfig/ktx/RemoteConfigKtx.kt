// Stand-in for Firebase Remote Config's Kotlin extensions in com.google.firebase.remoteconfig.ktx
// (Firebase.remoteConfig and remoteConfigSettings { }). The Firebase object itself comes from
// firebase-common. Used because firebase-config is not served by any registry here.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().apply(init).build()
