/*
 * Names two kinds of informational alert for the showcase screen.
 */
package com.norravan.softphone.presentation.views.showcase.models

enum class AlertTypes {
    GEOGRAPHIC_CONNECTION_INFO,
    CONNECTION_SUCCESS_INFO
}
