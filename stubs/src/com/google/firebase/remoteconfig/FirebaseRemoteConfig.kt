// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig:
// there is no server, so the values are the defaults the app sets, and fetching completes
// successfully without changing anything. Used because firebase-config is not served by any
// registry here.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, Any>()

    @Volatile
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult<Void?>(null)
    }

    /** Replaces the default values. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        this.defaults.putAll(defaults)
        return Tasks.forResult<Void?>(null)
    }

    /** Succeeds at once with false: no newer values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** A Boolean value as it is, a text value true when it reads "true"; false when unset. */
    fun getBoolean(key: String): Boolean =
        when (val value = valueOf(key)) {
            // A text value counts as true only when it reads "true" in this stub, while Firebase
            // also takes "1", "t", "yes", "y" and "on", in any case.
            null -> false
            is Boolean -> value
            else -> value.toString().trim().equals("true", ignoreCase = true)
        }

    /** The value as text; "" when unset. */
    fun getString(key: String): String = valueOf(key)?.toString() ?: ""

    private fun valueOf(key: String): Any? = testValues[key] ?: defaults[key]

    companion object {
        private val instance = FirebaseRemoteConfig()
        private val testValues = ConcurrentHashMap<String, Any>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /**
         * Test-only: makes [key] read as [value] (e.g. "ESIA_ENABLE" to true), over the app's
         * defaults, as if the server had sent it. Null removes the override.
         */
        @JvmStatic
        fun setValueForTest(key: String, value: Any?) {
            if (value == null) testValues.remove(key) else testValues[key] = value
        }
    }
}
