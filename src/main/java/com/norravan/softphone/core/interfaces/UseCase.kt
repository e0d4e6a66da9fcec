/*
 * Use-case contract whose invoke defaults param to null, so callers may write useCase() with no
 * argument.
 */
package com.norravan.softphone.core.interfaces

interface UseCase<P, R> {
    operator fun invoke(param: P? = null): R
}
