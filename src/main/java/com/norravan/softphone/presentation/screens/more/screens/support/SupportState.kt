/*
 * Immutable support-screen snapshot: the issue list and its total count, an optional toast type,
 * and boolean flags that all default to false.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.Issue

data class SupportState(
    val issues: List<Issue> = emptyList(),
    val totalCount: Int = 0,

    val toastNotification: ToastNotificationTypes? = null,

    val isInit: Boolean = false,
    val isNeedGoBack: Boolean = false,
    val isNeedRefresh: Boolean = false,
    val isLoading: Boolean = false,
    val isServerError: Boolean = false,
)
