/*
 * Single-method interface that receives events of type T, so a lambda can implement it.
 */
package com.norravan.softphone.core.interfaces

fun interface EventHandler<T> {
    fun obtainEvent(event: T)
}
