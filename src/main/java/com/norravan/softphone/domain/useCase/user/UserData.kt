/*
 * Bundles the three string ids that UpdateDefaultAccountIdUseCase passes to the repository.
 */
package com.norravan.softphone.domain.useCase.user

data class UserData(
    val accountId: String,
    val contractId: String,
    val userId: String
)
