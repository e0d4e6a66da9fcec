/*
 * Closed set of support events: two name a ticket, one carries a new issue's summary and
 * description, and two carry nothing.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

sealed class SupportEvents {
    data object Init: SupportEvents()
    data class OnProblemSolved(val ticketName: String): SupportEvents()
    data class GetBackToWork(val ticketName: String): SupportEvents()
    data class AddNewIssue(val summary: String, val description: String): SupportEvents()
    data object Refresh: SupportEvents()
}
