package com.norravan.softphone.domain.model

/**
 * Data class representing a User object.
 *
 * @property id Unique identifier for the User.
 * @property selectedContractId Identifier of the selected contract.
 * @property selectedAccount Selected account for the user.
 * @property defaultAccountId Identifier of the default account.
 * @property fullName Full name of the user.
 * @property contragent Contragent information associated with the user.
 * @property email Email address of the user.
 * @property phone Phone number of the user.
 * @property isVerified Boolean indicating whether the user is verified.
 * @property isBlocked Boolean indicating whether the user is blocked.
 * @property isSupport Boolean indicating whether the user is a support user.
 * @property tfaCodeChannels Optional list of Two-Factor Authentication (TFA) code channels.
 * @property authMethod Authentication method used by the user.
 */
data class User(
    val id: String,
    val selectedContractId: String,
    val selectedAccount: Account,
    val defaultAccountId: String,
    val fullName: String,
    val contragent: Contragent,
    val email: String,
    val phone: String?,
    val isVerified: Boolean,
    val isBlocked: Boolean,
    val isSupport: Boolean,
    val tfaCodeChannels: List<TfaCodeChannels>? = null,
    val authMethod: AuthMethods?
)
