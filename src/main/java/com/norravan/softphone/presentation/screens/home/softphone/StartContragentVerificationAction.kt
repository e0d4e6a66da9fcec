/*
 * Starts contragent verification from a plain callback by sending a StartContragentVerification
 * event to the user view model.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import android.content.Context
import com.norravan.softphone.utils.findActivity
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelEvents

class StartContragentVerificationAction(private val userViewModel: UserViewModel, private val context: Context) : () -> Unit{
    override fun invoke() {
        // The activity is looked up through findActivity on each call, using the Context held by
        // this instance.
        userViewModel.obtainEvent(
            UserViewModelEvents.StartContragentVerification(context.findActivity())
        )
    }

}
