/*
 * Enumerates two values, ON and OFF, for a two-state status.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection.models

enum class RedirectionStatuses {
    ON,
    OFF
}
