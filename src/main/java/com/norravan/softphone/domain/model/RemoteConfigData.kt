/*
 * Bundles remote configuration flags with a LiveData fetch status, which can change under
 * observers while the other fields stay fixed per instance.
 */
package com.norravan.softphone.domain.model

import androidx.lifecycle.LiveData

data class RemoteConfigData(
    val remoteConfigFetchingStatus: LiveData<FetchingStatuses>,
    val isEsiaEnable: Boolean,
    val isSumsubEnable: Boolean,
    val profileEntryMode: ProfileEntryModes
)
