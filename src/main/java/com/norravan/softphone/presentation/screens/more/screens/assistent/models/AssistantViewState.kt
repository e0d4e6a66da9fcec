/*
 * Immutable snapshot of the assistant screen, which AssistantViewModel replaces through copy; its
 * methods keep at most one assistantData entry per phone number.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent.models

import com.norravan.softphone.data.local.dataStore.sipDataStore.models.SipUser

data class AssistantViewState(
    val phoneNumbers: List<SipUser> = emptyList(),
    val mainPhone: String = "",
    val userName: String = "",
    val defaultMessage: String = "",
    val assistantData: List<AssistantData> = emptyList(),
    // BlackList
    val blacklist: List<String> = emptyList(),
)
