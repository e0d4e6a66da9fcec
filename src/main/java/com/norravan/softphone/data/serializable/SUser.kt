/*
 * Holds a user record that kotlinx.serialization decodes and encodes, nesting the selected account
 * and contragent objects alongside flags, contact fields and the optional two-factor code
 * channels.
 */
package com.norravan.softphone.data.serializable

import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.TfaCodeChannels
import kotlinx.serialization.Serializable

/**
 * With the default Json settings, a missing tfaCodeChannels key decodes to null through its
 * default, while authMethod has no default and so its key must be present, even if null.
 */
@Serializable
data class SUser(
    val id: String,
    val selectedContractId: String,
    val selectedAccount: SAccount,
    val defaultAccountId: String,
    val fullName: String,
    val contragent: SContragent,
    val email: String,
    val phone: String?,
    val isVerified: Boolean,
    val isBlocked: Boolean,
    val isSupport: Boolean,
    val tfaCodeChannels: List<TfaCodeChannels>? = null,
    val authMethod: AuthMethods?
)
