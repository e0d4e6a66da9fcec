package com.norravan.softphone.core.interfaces

/**
 * Calling invoke() with no argument passes null, so implementations must handle a null param.
 */
interface UseCase<T, P> {
    operator fun invoke(param: P? = null): T
}
