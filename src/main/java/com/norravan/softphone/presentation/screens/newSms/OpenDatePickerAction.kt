/*
 * A no-argument callback that sets the date picker as the bottom sheet content in SmsViewModel and
 * then sets the open flag.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState

class OpenDatePickerAction(
    private val viewModel: SmsViewModel,
    private val openBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            obtainEvent(SmsViewModelEvent.SetBottomSheetContentType(BottomSheetContentTypes.DATE_PICKER))
            openBottomSheet.value = true
        }
    }
}
