/*
 * Call view choice; NATIVE when the native-calling setting is true.
 */
package com.norravan.softphone.domain.useCase.sip

enum class NativeViews {
    OWN,
    NATIVE
}
