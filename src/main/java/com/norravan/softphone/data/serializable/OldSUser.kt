/*
 * Describes a kotlinx-serializable user record holding the selected account, contragent, contact
 * details, status flags, and optional two-factor channels and auth method.
 */
package com.norravan.softphone.data.serializable

import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.TfaCodeChannels
import kotlinx.serialization.Serializable

/**
 * Only tfaCodeChannels has a default, so input lacking that key still decodes, with the field left
 * null.
 */
@Serializable
data class OldSUser (
    val id: String,
    val selectedContractId: String,
    val selectedAccount: SAccount,
    val defaultAccountId: String,
    val contragent: SContragent,
    val email: String,
    val phone: String?,
    val isVerified: Boolean,
    val isBlocked: Boolean,
    val isSupport: Boolean,
    val tfaCodeChannels: List<TfaCodeChannels>? = null,
    val authMethod: AuthMethods?
)
