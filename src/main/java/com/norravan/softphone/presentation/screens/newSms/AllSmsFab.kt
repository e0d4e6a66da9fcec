/*
 * Shows a floating action button with a plus icon that opens the new-SMS screen, passing the
 * current SIP account's outbound DID, or null when none is set.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.norravan.softphone.core_ui.views.clickables.DefaultFab
import com.norravan.softphone.viewModel.sip.SipViewModelState

@Composable
internal fun AllSmsFab(
    navigateToNewSms: (outboundDid: String?) -> Unit,
    sipState: State<SipViewModelState?>,
) {
    // Keyed on both inputs, so one action object survives recompositions; the DID is read when the
    // button is clicked, not here.
    val onClick = remember(navigateToNewSms, sipState) {
        NavigateToNewSmsAction(navigateToNewSms, sipState)
    }
    DefaultFab(onClick = onClick) {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }
}
