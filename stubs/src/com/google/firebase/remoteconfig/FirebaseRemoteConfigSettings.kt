// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings:
// the fetch settings, kept but without effect since nothing is fetched. Used because
// firebase-config is not served by any registry here.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        var fetchTimeoutInSeconds: Long = 60
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build(): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}
