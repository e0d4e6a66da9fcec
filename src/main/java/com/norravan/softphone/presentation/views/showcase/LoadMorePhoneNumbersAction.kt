/*
 * Function object that, when invoked, sends the LoadMorePhoneNumbers event to the held
 * ShowcaseViewModel through obtainEvent.
 */
package com.norravan.softphone.presentation.views.showcase

import com.norravan.softphone.presentation.views.showcase.models.ShowcaseEvent

private class LoadMorePhoneNumbersAction(
    private val viewModel: ShowcaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainEvent(ShowcaseEvent.LoadMorePhoneNumbers)
    }
}
