/*
 * Enumerates three bottom-sheet content kinds: account selector, SMS option, date picker.
 */
package com.norravan.softphone.presentation.screens.newSms

enum class BottomSheetContentTypes {
    SIP_ACCOUNTS_SELECTOR,
    CONNECT_SMS_OPTION,
    DATE_PICKER
}
