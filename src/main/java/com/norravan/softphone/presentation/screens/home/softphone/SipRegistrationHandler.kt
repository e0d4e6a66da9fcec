/*
 * Drives SIP registration and the current-call refresh from state the caller passes in, and draws
 * nothing itself. It acts only through callbacks. The status changes those callbacks cause come
 * back in as sipRegisteredStatus and run the effect again.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.viewModel.sip.PermissionStatuses
import com.norravan.softphone.viewModel.sip.SipRegisteredStatuses

/**
 * Keeps the SIP registration in step with the screen state.
 *
 * The enabled [sipAccounts] are registered once they are loaded and not yet registered
 * (NOT_REGISTER), the calling permissions are granted and [isCallingAllowed] is true, which the caller
 * sets for every verification status that lets the contragent call. When it turns false, a
 * registration in place is dropped. Each time the screen resumes, for example back from the call
 * screen, the current call is read again, so an ongoing call shows on the dialer.
 */
@Composable
fun SipRegistrationHandler(
    sipAccounts: List<SipAccount>,
    sipRegisteredStatus: SipRegisteredStatuses?,
    getCurrentCall: () -> Unit,
    permissionStatus: PermissionStatuses?,
    registerSipAccounts: () -> Unit,
    isCallingAllowed: Boolean,
    unRegisterSipAccounts: () -> Unit,
) {
    // Keyed on all four inputs, so any change triggers a new check; a null status, or any status
    // other than REGISTERED or NOT_REGISTER, leads to no action.
    LaunchedEffect(sipAccounts, sipRegisteredStatus, permissionStatus, isCallingAllowed) {
        if (!isCallingAllowed) {
            // Only a REGISTERED status is dropped, and the return keeps registration from starting
            // in the same run.
            if (sipRegisteredStatus == SipRegisteredStatuses.REGISTERED) unRegisterSipAccounts()
            return@LaunchedEffect
        }
        // Example: with the accounts loaded, permissions GRANTED and status NOT_REGISTER, the
        // accounts are registered; with an empty list the effect waits until the accounts arrive.
        if (sipRegisteredStatus == SipRegisteredStatuses.NOT_REGISTER
            && permissionStatus == PermissionStatuses.GRANTED
            && sipAccounts.isNotEmpty()
        ) {
            registerSipAccounts()
        }
    }

    // This also fires on the first resume after entering the composition, not only when the screen
    // comes back to the front.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        getCurrentCall()
    }
}
