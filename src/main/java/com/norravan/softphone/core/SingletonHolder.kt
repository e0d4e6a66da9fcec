package com.norravan.softphone.core

/**
 * This is a holder class for the singleton
 *
 * @param A the argument type require to instantiate the class
 * @param T the type of the expected singleton
 * @param creator the creator of the singleton
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    val creator: (A) -> T = creator
    /**
     * Volatile, so an instance written inside the lock is seen by the unlocked read in create().
     */
    @Volatile private var instance: T? = null

    fun exists(): Boolean {
        return instance != null
    }

    fun destroy() {
        instance = null
    }

    /**
     * @return the singleton instance
     */
    @Synchronized
    fun get(arg: A): T = instance ?: create(arg)

    /**
     * @return creates and returns the singleton instance
     */
    fun create(arg: A): T {
        // This check skips the lock once an instance exists. The second check inside the lock
        // stops two threads from both calling creator.
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }

    /**
     * @param arg the required argument
     * @return the current instance or creates and returns the singleton
     */
    fun required(arg: A): T = instance ?: create(arg)
}
