/*
 * Declares the SMS section's destinations as singleton Screen subclasses, each overriding route
 * with a fixed string.
 */
package com.norravan.softphone.navigation.smsGraph

import com.norravan.softphone.core.Screen

sealed class SmsScreens(override val route: String): Screen() {
    data object AllSms: SmsScreens("all_sms_screen")
    data object SendNewSms: SmsScreens("send_new_sms_screen")
    data object SmsMessagesForOneNumber: SmsScreens("sms_messages_for_one_number_screen")
}
