/*
 * Switches a bottom sheet to new content and opens it with a single call on the content state.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.MutableState
import com.norravan.softphone.presentation.views.showcase.models.BottomSheetContentTypes

/**
 * Sets the sheet's content type, then makes the sheet visible.
 */
internal fun MutableState<BottomSheetContentTypes?>.openBottomSheet(
    isBottomSheetOpen: MutableState<Boolean>,
    type: BottomSheetContentTypes
) {
    // Any earlier type is simply replaced; the sheet's open state is not checked, so calling this
    // on an open sheet just swaps its content.
    value = type
    isBottomSheetOpen.value = true
}
