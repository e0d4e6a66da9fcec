/*
 * One assistant setting per phone number, with its SIP account name and mode flag.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent.models

data class AssistantData(
    val phoneNumber:String="",
    val isAssistantEnabled: Boolean = false,
    val sipAccount: String = "",
    val onlyContactOrNotDisturb: Boolean = false,
)
