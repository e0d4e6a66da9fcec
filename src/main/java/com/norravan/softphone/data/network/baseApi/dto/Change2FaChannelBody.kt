/*
 * Request body holding a list of TfaCodeChannels, and the list itself may be null.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.norravan.softphone.domain.model.TfaCodeChannels

data class Change2FaChannelBody (
    val verificationCodeChannels: List<TfaCodeChannels>?
)
