/*
 * The two events of the calling-account screen. Each carries the view flag as its value, and the
 * select event always has one.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount.models

sealed class CallingAccountEvent {
    data class SelectViewNativeValue(val value: Boolean) : CallingAccountEvent()
    /**
     * Unlike the select event, the value here is nullable, so whoever handles this event must
     * decide what saving null means.
     */
    data class SaveViewNativeValue(val value: Boolean?) : CallingAccountEvent()
}
