/*
 * Three-state permission marker; DEFAULT is kept apart from both the GRANTED and NOT_GRANTED
 * outcomes.
 */
package com.norravan.softphone.viewModel.sip

enum class PermissionStatuses {
    DEFAULT,
    NOT_GRANTED,
    GRANTED
}
