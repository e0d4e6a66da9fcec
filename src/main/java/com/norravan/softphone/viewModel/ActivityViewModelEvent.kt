/*
 * Events the activity sends to ActivityViewModel to set or clear its deeplink.
 */
package com.norravan.softphone.viewModel

import android.net.Uri

sealed class ActivityViewModelEvent {
    data class HandleDeeplink(val uri: Uri) : ActivityViewModelEvent()
    data object ConsumeDeeplink : ActivityViewModelEvent()
}
