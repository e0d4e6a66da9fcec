/*
 * Collapses the sheet to partial height and clears the pressed flag only afterwards. The flag
 * therefore stays true for as long as partialExpand() suspends.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState

internal class ReleasePressAndPartialExpand(private val scaffoldState: BottomSheetScaffoldState, private val pressed: MutableState<Boolean>) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        scaffoldState.bottomSheetState.partialExpand()
        pressed.value = false
    }
}
