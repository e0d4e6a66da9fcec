/*
 * Declares the Retrofit HTTP endpoints the app uses for registration, code-based login, account
 * selection, profile and 2FA changes, and support issues. Each function is a suspend call that
 * returns Retrofit's Response, so a non-2xx reply comes back as a Response to inspect rather than
 * as a thrown exception. Paths are relative to the Retrofit base URL and fall into public and
 * protected groups. No protected call takes a credential parameter, so any authentication is not
 * passed through these functions.
 */
package com.norravan.softphone.data.network.baseApi

import com.norravan.softphone.data.network.baseApi.dto.AddIssueBodyDto
import com.norravan.softphone.data.network.baseApi.dto.AddIssueResponseDto
import com.norravan.softphone.data.network.baseApi.dto.AuthorizationDto
import com.norravan.softphone.data.network.baseApi.dto.AuthorizationResponse
import com.norravan.softphone.data.network.baseApi.dto.Change2FaChannelBody
import com.norravan.softphone.data.network.baseApi.dto.Change2FaChannelResponse
import com.norravan.softphone.data.network.baseApi.dto.ChangeAuthMethodBody
import com.norravan.softphone.data.network.baseApi.dto.ChangeAuthMethodResponse
import com.norravan.softphone.data.network.baseApi.dto.ConfirmDto
import com.norravan.softphone.data.network.baseApi.dto.ConfirmPhoneBody
import com.norravan.softphone.data.network.baseApi.dto.ConfirmPhoneResponse
import com.norravan.softphone.data.network.baseApi.dto.ConfirmResponse
import com.norravan.softphone.data.network.baseApi.dto.ContragentFromAccountListDto
import com.norravan.softphone.data.network.baseApi.dto.GetAuthInfoResponse
import com.norravan.softphone.data.network.baseApi.dto.GetIssuesResponseDto
import com.norravan.softphone.data.network.baseApi.dto.GetUserInfoResponse
import com.norravan.softphone.data.network.baseApi.dto.RegistrationConfirmDto
import com.norravan.softphone.data.network.baseApi.dto.RegistrationEmailDto
import com.norravan.softphone.data.network.baseApi.dto.RegistrationEmailResponse
import com.norravan.softphone.data.network.baseApi.dto.ResendCodeResponse
import com.norravan.softphone.data.network.baseApi.dto.ResetPasswordResponse
import com.norravan.softphone.data.network.baseApi.dto.SetOrgTypeDto
import com.norravan.softphone.data.network.baseApi.dto.SetOrgTypeResponse
import com.norravan.softphone.data.network.baseApi.dto.SetPasswordDto
import com.norravan.softphone.data.network.baseApi.dto.SetPasswordResponse
import com.norravan.softphone.data.network.baseApi.dto.UpdateAccountAuthDtoResponse
import com.norravan.softphone.data.network.baseApi.dto.UpdateEmailBody
import com.norravan.softphone.data.network.baseApi.dto.UpdateEmailResponse
import com.norravan.softphone.data.network.baseApi.dto.UpdateIssueStatusBodyDto
import com.norravan.softphone.data.network.baseApi.dto.UpdateIssueStatusResponseDto
import com.norravan.softphone.data.network.baseApi.dto.UpdatePhoneBody
import com.norravan.softphone.data.network.baseApi.dto.UpdatePhoneResponse
import com.norravan.softphone.data.network.baseApi.dto.UpdateUserDataBody
import com.norravan.softphone.data.network.baseApi.dto.UpdateUserDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface BaseApi {
    /**
     * The query flags refresh=true and isFromMobileApp=true are fixed in the URL string, so every
     * call sends them and callers cannot change them.
     */
    @Headers("Content-Type: application/json")
    @GET("api/public/api/auth/registration?refresh=true&isFromMobileApp=true")
    suspend fun createRegistrationSession(): Response<RegistrationEmailResponse>

    @Headers("Content-Type: application/json")
    @POST("api/public/api/auth/registration/email")
    suspend fun registration(@Body dto: RegistrationEmailDto): Response<RegistrationEmailResponse>

    @Headers("Content-Type: application/json")
    @POST("api/public/api/auth/registration/check-email")
    suspend fun registrationConfirm(@Body dto: RegistrationConfirmDto): Response<RegistrationEmailResponse>

    /**
     * Kotlin callers may leave out the argument, and the default SetOrgTypeDto() is then built and
     * sent as the body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("api/public/api/auth/registration/setOrgType")
    suspend fun setOgrType(@Body dto: SetOrgTypeDto = SetOrgTypeDto()): Response<SetOrgTypeResponse>

    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/setPassword")
    suspend fun setPassword(@Body dto: SetPasswordDto): Response<SetPasswordResponse>

    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/getInfo")
    suspend fun getUserInfo(): Response<GetUserInfoResponse>

    /**
     * This is the first login step and sends only the login string. AuthorizationDto sets
     * isFromMobileApp to true unless a caller overrides it, and the code that follows is sent
     * through confirm.
     */
    @Headers("Content-Type: application/json")
    @POST("api/public/api/auth/authorization")
    suspend fun authorization(@Body dto: AuthorizationDto): Response<AuthorizationResponse>

    @Headers("Content-Type: application/json")
    @POST("api/public/api/auth/authorization/confirm")
    suspend fun confirm(@Body dto: ConfirmDto): Response<ConfirmResponse>

    /**
     * It takes no parameters at all, so the caller does not choose which code is resent.
     */
    @Headers("Content-Type: application/json")
    @GET("api/public/api/auth/authorization/resend")
    suspend fun resendCode(): Response<ResendCodeResponse>

    /**
     * The reply body is a bare JSON array, which is deserialized directly into a list.
     */
    @Headers("Content-Type: application/json")
    @GET("api/protected/api/user/accountList")
    suspend fun getAccountList(): Response<List<ContragentFromAccountListDto>>

    /**
     * Retrofit URL-encodes accountId into {accountId}. This call, and the calls from
     * updateDefaultAccount onward, set no explicit Content-Type header.
     */
    @GET("api/protected/api/auth/account/{accountId}")
    suspend fun updateAccountAuth(@Path("accountId") accountId: String): Response<UpdateAccountAuthDtoResponse>

    /**
     * Despite its name, this is a GET to set-perm-password with no body, and the order of the
     * annotations does not matter to Retrofit.
     */
    @GET("api/public/api/auth/authorization/set-perm-password")
    @Headers("Content-Type: application/json")
    suspend fun resetPassword(): Response<ResetPasswordResponse>

    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/update/card")
    suspend fun updateEmail(@Body data: UpdateEmailBody): Response<UpdateEmailResponse>

    /**
     * It changes the 2FA code delivery channels with PATCH, a partial update, unlike the POSTs
     * around it.
     */
    @Headers("Content-Type: application/json")
    @PATCH("api/protected/api/user/verificationCodeChannels")
    suspend fun change2FaChannel(@Body data: Change2FaChannelBody): Response<Change2FaChannelResponse>

    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/changeAuthMethod")
    suspend fun changeAuthMethod(@Body data: ChangeAuthMethodBody): Response<ChangeAuthMethodResponse>

    /**
     * A phone change takes two calls: updatePhone hits updatePhoneStart, and confirmPhone hits
     * updatePhoneFinish to finish the same change.
     */
    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/updatePhoneStart")
    suspend fun updatePhone(@Body data: UpdatePhoneBody): Response<UpdatePhoneResponse>

    @Headers("Content-Type: application/json")
    @POST("api/protected/api/user/updatePhoneFinish")
    suspend fun confirmPhone(@Body data: ConfirmPhoneBody): Response<ConfirmPhoneResponse>

    @Headers("Content-Type: application/json")
    @GET("api/protected/api/user/authInfo")
    suspend fun getAuthInfo(): Response<GetAuthInfoResponse>

    /**
     * It posts to user/update, and with no explicit header the body's content type comes from the
     * converter.
     */
    @POST("api/protected/api/user/update")
    suspend fun updateDefaultAccount(@Body userData: UpdateUserDataBody): Response<UpdateUserDataResponse>

    @GET("api/protected/api/support/jira/issues")
    suspend fun getIssues(): Response<GetIssuesResponseDto>

    @POST("api/protected/api/support/jira/issue")
    suspend fun addIssue(@Body issue: AddIssueBodyDto): Response<AddIssueResponseDto>

    /**
     * Retrofit URL-encodes ticketName into the path, and the new status travels in the PATCH body.
     */
    @PATCH("api/protected/api/support/jira/issue/{ticketName}/status")
    suspend fun updateIssueStatus(
        @Path("ticketName") ticketName: String,
        @Body issueStatus: UpdateIssueStatusBodyDto
    ): Response<UpdateIssueStatusResponseDto>
}
