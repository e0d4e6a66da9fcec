/*
 * Suspending use case with no parameter, callable as useCase() from a coroutine or implementable
 * as a lambda.
 */
package com.norravan.softphone.core.interfaces

fun interface UseCaseSuspended<T> {
    suspend operator fun invoke(): T
}
