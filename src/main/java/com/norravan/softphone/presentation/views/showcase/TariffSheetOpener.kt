/*
 * Function object that, when invoked, calls openBottomSheet on the held sheet-type state, passing
 * the held open-flag state and the TARIFF content type.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.MutableState
import com.norravan.softphone.presentation.views.showcase.models.BottomSheetContentTypes

private class TariffSheetOpener(
    private val sheetType: MutableState<BottomSheetContentTypes?>,
    private val bottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        sheetType.openBottomSheet(bottomSheetOpen, BottomSheetContentTypes.TARIFF)
    }
}
