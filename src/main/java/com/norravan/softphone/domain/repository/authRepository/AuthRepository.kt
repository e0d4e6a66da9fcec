/*
 * Wraps the account sign-in and registration calls of two injected APIs into Kotlin Result values,
 * holding no state of its own. Each suspend method builds a request object, awaits the response
 * and then maps it. It succeeds only when the HTTP status is successful and the body's ok flag is
 * true. A few known server error codes become failures whose message is that code, and every other
 * outcome, including an IOException, becomes a failure with the message "failed". Callers tell
 * outcomes apart by reading the exception message, and only IOException is caught, so any other
 * exception reaches the caller.
 */
package com.norravan.softphone.domain.repository.authRepository

import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.network.baseApi.dto.AuthorizationDto
import com.norravan.softphone.data.network.baseApi.dto.AuthorizationResult
import com.norravan.softphone.data.network.baseApi.dto.ConfirmDto
import com.norravan.softphone.data.network.baseApi.dto.RegistrationConfirmDto
import com.norravan.softphone.data.network.baseApi.dto.RegistrationEmailDto
import com.norravan.softphone.data.network.baseApi.dto.RegistrationEmailResult
import com.norravan.softphone.data.network.baseApi.dto.SetPasswordDto
import java.io.IOException
import javax.inject.Inject

private const val TAG = "AuthRepository"

/**
 * This is the same text that confirm puts in its failure for either a wrong password or a wrong
 * code, so callers can compare the message against this constant.
 */
const val INCORRECT_CONFIRM = "incorrect_confirm"

class AuthRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val apiMobile: ApiMobile
) {
    /**
     * On success this returns the body's result. A "user_not_found" error is kept as its own
     * message, so a caller can tell an unknown login apart from a network or server failure.
     */
    suspend fun authorization(login: String): Result<AuthorizationResult> {
        try {
            val response = baseApi.authorization(AuthorizationDto(login))
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(response.body()!!.result)
            } else if (response.body() != null && !response.body()!!.ok && response.body()?.error == "user_not_found") {
                Result.failure(Exception("user_not_found"))
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * The success value is always true, so only the success-or-failure state carries information.
     */
    suspend fun setOrgType(): Result<Boolean> {
        try {
            val response = baseApi.setOgrType()
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Sends the password in a SetPasswordDto and reports only whether the server accepted it.
     */
    suspend fun setPassword(password: String): Result<Boolean> {
        try {
            val response = baseApi.setPassword(SetPasswordDto(password))
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Mirrors authorization. A "user_already_exists" error is passed through as the failure
     * message, and any other error becomes "failed".
     */
    suspend fun registration(email: String): Result<RegistrationEmailResult> {
        try {
            val response = baseApi.registration(RegistrationEmailDto(email))
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(response.body()!!.result)
            } else if (response.body() != null && !response.body()!!.ok && response.body()?.error == "user_already_exists") {
                Result.failure(Exception("user_already_exists"))
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * The code is sent as an Int, so a code with leading zeros reaches the server without them. A
     * "code_is_incorrect" error keeps its own message.
     */
    suspend fun registrationConfirm(code: Int): Result<RegistrationEmailResult> {
        try {
            val response = baseApi.registrationConfirm(RegistrationConfirmDto(code))
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(response.body()!!.result)
            } else if (response.body() != null && !response.body()!!.ok && response.body()?.error == "code_is_incorrect") {
                Result.failure(Exception("code_is_incorrect"))
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Returns the same result type as registration, taken from the body of the response.
     */
    suspend fun createRegistrationSession(): Result<RegistrationEmailResult> {
        try {
            val response = baseApi.createRegistrationSession()
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(response.body()!!.result)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * The same value goes into a different field depending on the method. For example,
     * confirm("1234", OTP) sends ConfirmDto("1234", null), while PSW sends ConfirmDto(null,
     * "1234").
     */
    suspend fun confirm(value: String, authMethods: AuthMethods): Result<Boolean> {
        try {
            // This default is sent unchanged when authMethods is neither PSW nor OTP.
            var confirmDto = ConfirmDto()
            if (authMethods == AuthMethods.PSW) {
                confirmDto = ConfirmDto(null, value)
            }
            if (authMethods == AuthMethods.OTP) {
                confirmDto = ConfirmDto(value, null)
            }
            val response = baseApi.confirm(confirmDto)
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else if (response.body() != null && !response.body()!!.ok && (response.body()?.error == "password_is_incorrect" || response.body()?.error == "confirm_code_is_incorrect")) {
                Result.failure(Exception("incorrect_confirm"))
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Only success or "failed" is reported, and no server error code is passed through.
     */
    suspend fun resetPassword(): Result<Boolean> {
        try {
            val response = baseApi.resetPassword()
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Like resetPassword, this gives no distinct message for any server error.
     */
    suspend fun resendCode(): Result<Boolean> {
        try {
            val response = baseApi.resendCode()
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(true)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    /**
     * Unlike the other methods, this goes through apiMobile rather than baseApi, and on success it
     * keeps only the token field of the result.
     */
    suspend fun getSumsubToken(contragentId: String): Result<String> {
        try {
            val response = apiMobile.getSumsubToken(
                contragentId
            )
            return if (response.isSuccessful && response.body()!!.ok) {
                Result.success(response.body()!!.result.token)
            } else
                Result.failure(Exception("failed"))
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }
}
