/*
 * The kinds of content the softphone screen's bottom sheet can show.
 */
package com.norravan.softphone.presentation.screens.home.softphone

enum class BottomSheetTypes {
    ACCOUNT_SELECTOR,
    SIP_ACCOUNTS_SELECTOR,
    NUM_PAD
}
