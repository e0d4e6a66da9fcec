/*
 * Names two registration kinds, PUSH and FOREGROUND, with no string key mapping.
 */
package com.norravan.softphone.domain.model

enum class RegistrationTypes {
    PUSH, FOREGROUND
}
