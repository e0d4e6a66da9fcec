/*
 * Immutable snapshot of the user screen's state, replaced only by copy in the view model. The
 * defaults give the empty state shown before any load.
 */
package com.norravan.softphone.viewModel.user

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.Contract
import com.norravan.softphone.domain.model.User

/**
 * contractList holds the selected account's contract first, and within each contract the selected
 * account first.
 */
data class UserViewModelState(
    val isLoading: Boolean = false,
    val initStatus: InitStatuses = InitStatuses.DEFAULT,
    val loadedStatus: LoadedStatuses = LoadedStatuses.DEFAULT,
    val isRestrictMode: Boolean = false,
    val isError: Boolean = false,
    val user: User? = null,
    val contractList: List<Contract> = listOf(),
    val toastNotificationTypes: ToastNotificationTypes? = null
)
