/*
 * Suspending use case whose parameter of type P has no default, so every call must pass one.
 */
package com.norravan.softphone.core.interfaces

fun interface UseCaseSuspendedWithParam<P, R> {
    suspend operator fun invoke(param: P): R
}
