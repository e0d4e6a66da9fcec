/*
 * After a reboot, re-registers SIP accounts for push using the cached default account, then
 * reports which calling view the app setting selects. Each step runs only if the previous one
 * succeeded. Any failure, or a null default account, yields a failure whose only message is
 * "failed", so the original cause is not passed on.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import com.norravan.softphone.domain.repository.SipRepository
import com.norravan.softphone.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class RegisterSipAccountsAfterReboot @Inject constructor(
    private val sipRepository: SipRepository,
    private val userRepository: UserRepository,
    private val appRepository: AppRepository
) : UseCaseSuspended<Result<NativeViews>> {
    override suspend operator fun invoke(): Result<NativeViews> {
        userRepository.getDefaultAccountFromCache().onSuccess { defaultAccountId ->
            if (defaultAccountId == null) return Result.failure(Exception("failed"))
            sipRepository.registerSipAccountsInPushAfterReboot(defaultAccountId).onSuccess {
                appRepository.getIsNativeCallingView().onSuccess {
                    // Only the first value is read; true maps to NATIVE and false to OWN.
                    val isNative = it.first()
                    return if (isNative) Result.success(NativeViews.NATIVE)
                    else Result.success(NativeViews.OWN)
                }.onFailure {
                    return Result.failure(Exception("failed"))
                }
            }.onFailure {
                return Result.failure(Exception("failed"))
            }
        }.onFailure {
            return Result.failure(Exception("failed"))
        }
        // Every branch above already returns, so this only gives the function a final return.
        return Result.failure(Exception("failed"))
    }
}
