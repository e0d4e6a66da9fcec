/*
 * Wraps user profile and authentication setting calls to two injected network APIs, turning each
 * HTTP response into a Kotlin Result. Each method sends one request and gives success(true) only
 * when the response is successful and its body's ok flag is set. Some methods also map one server
 * error string to success(false). The methods share no state, so they can be called in any order.
 */
package com.norravan.softphone.domain.repository.userRepository

import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.network.baseApi.dto.Change2FaChannelBody
import com.norravan.softphone.data.network.baseApi.dto.ChangeAuthMethodBody
import com.norravan.softphone.data.network.baseApi.dto.ConfirmPhoneBody
import com.norravan.softphone.data.network.baseApi.dto.UpdateEmailBody
import com.norravan.softphone.data.network.baseApi.dto.UpdatePhoneBody
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.TfaCodeChannels
import java.io.IOException
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val apiMobile: ApiMobile
) {

    /**
     * There is no success(false) path here, so callers get either true or a failure.
     */
    suspend fun updateEmail(email: String): Result<Boolean> {
        try {
            val response = baseApi.updateEmail(UpdateEmailBody(email))
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
        } catch (_: IOException) {
        }
        // This line is reached after a caught IOException or after any unsuccessful or not-ok
        // response, so all of these give the same failure. Exceptions other than IOException
        // propagate to the caller.
        return Result.failure(Exception("failed"))
    }

    suspend fun updatePhone(phone: String): Result<Boolean> {
        try {
            val response = baseApi.updatePhone(UpdatePhoneBody(phone))
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
            // A busy phone gives success(false), so callers can tell it apart from a network or
            // server failure. Any other error string falls through to failure.
            if (response.isSuccessful && !response.body()!!.ok && response.body()!!.error == "this_is_busy_phone") {
                return Result.success(false)
            }
        } catch (_: IOException) {
        }
        return Result.failure(Exception("failed"))
    }

    suspend fun confirmPhone(phone: String, code: Int): Result<Boolean> {
        try {
            val response = baseApi.confirmPhone(ConfirmPhoneBody(phone, code))
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
            // An incorrect code likewise gives success(false), so the caller can ask for the code
            // again instead of treating it as a failed request.
            if (response.isSuccessful && !response.body()!!.ok && response.body()!!.error == "code_incorrect") {
                return Result.success(false)
            }
        } catch (_: IOException) {
        }
        return Result.failure(Exception("failed"))
    }

    suspend fun enablePasswordCall2FaChannel(
        value: Boolean,
        otherChannels: List<TfaCodeChannels>?
    ): Result<Boolean> {
        try {
            val channelListTmp = if (value) otherChannels else null
            // When enabling, PHONE is appended to the given channels, so a one-element list
            // becomes that element followed by PHONE. When disabling, or when the list is null,
            // otherChannels is sent unchanged, so null stays null.
            val channelList = channelListTmp?.plus(TfaCodeChannels.PHONE) ?: otherChannels

            val response = baseApi.change2FaChannel(Change2FaChannelBody(channelList))
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
        } catch (_: IOException) {
        }
        return Result.failure(Exception("failed"))
    }

    suspend fun checkMcnPhone(phone: String): Result<Boolean> {
        try {
            val response = apiMobile.checkMcnNumber(phone)
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
        } catch (_: IOException) {
        }
        return Result.failure(Exception("failed"))
    }

    suspend fun changeAuthMethod(authMethod: AuthMethods): Result<Boolean> {
        try {
            // The when is an expression, so it must stay exhaustive: a new domain value will not
            // compile until it is mapped to a DTO value here.
            val authMethodDto = when (authMethod) {
                AuthMethods.PSW -> com.norravan.softphone.data.network.baseApi.dto.AuthMethods.PSW
                AuthMethods.OTP -> com.norravan.softphone.data.network.baseApi.dto.AuthMethods.OTP
                AuthMethods.TFA -> com.norravan.softphone.data.network.baseApi.dto.AuthMethods.TFA
            }
            val response = baseApi.changeAuthMethod(
                ChangeAuthMethodBody(
                    method = authMethodDto
                )
            )
            if (response.isSuccessful && response.body()!!.ok) {
                return Result.success(true)
            }
        } catch (_: IOException) {
        }
        return Result.failure(Exception("failed"))
    }
}
