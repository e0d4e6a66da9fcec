/*
 * Click handler that opens the number selector sheet only when the SIP accounts selector is
 * enabled; otherwise it does nothing.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

class NumPadNoRippleClickAction(
    private val isEnableSipAccountsSelector: Boolean,
    private val openBottomSheetNumberSelector: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isEnableSipAccountsSelector) {
            openBottomSheetNumberSelector()
        }
    }
}
