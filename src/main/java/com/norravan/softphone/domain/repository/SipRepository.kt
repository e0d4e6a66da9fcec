package com.norravan.softphone.domain.repository

import androidx.compose.runtime.State
import com.norravan.softphone.domain.model.CallLog
import com.norravan.softphone.domain.model.PhoneNumber
import com.norravan.softphone.domain.model.RegistrationTypes
import com.norravan.softphone.domain.model.SipAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.linphone.core.Call

/**
 * Interface defining a repository for managing SIP accounts and call logs.
 */
interface SipRepository {

    /** StateFlow for accessing and observing the list of SIP accounts. */
    val sipAccounts: StateFlow<List<SipAccount>>

    /** StateFlow for accessing and observing the list of phone numbers. */
    val phoneNumbers: StateFlow<List<PhoneNumber>>

    /**
     * State for accessing and observing the last dialed phone number.
     */
    val lastDialedPhone: State<String?>

    /**
     * Fetches phone numbers from the repository.
     * @return Result containing a boolean indicating success or failure.
     */
    suspend fun fetchPhoneNumbers(): Result<Boolean>

    /**
     * Sets the last dialed phone number.
     *
     * @param numB The phone number to be set as the last dialed number.
     */
    fun setLastDialedPhoneNumber(numB: String)

    /**
     * Updates SIP accounts with the specified updated information.
     *
     * @param sipAccounts The updated SIP accounts.
     * @param accountId The account ID associated with the user.
     * @return The result of the update operation indicating success or failure.
     */
    suspend fun updateSipAccounts(
        sipAccounts: List<SipAccount>,
        accountId: String
    ): Result<Unit>

    /**
     * Fetches SIP accounts for the specified user.
     *
     * @param userId The ID of the user for which SIP accounts are to be fetched.
     * @param accountId The account ID associated with the user.
     * @param isRestrictMode Whether the restriction mode is enabled.
     * @return The result of the request indicating success or failure.
     */
    suspend fun fetchSipAccountsByUser(
        userId: String,
        accountId: String,
        isRestrictMode: Boolean
    ): Result<Boolean>

    /**
     * Unregisters SIP accounts.
     */
    fun unregisterSipAccounts(): Result<Unit>

    /**
     * Registers SIP accounts.
     */
    fun registerSipAccounts(): Result<Unit>

    /**
     * Updates the registration status for a specific SIP account.
     * This method applies the registration type to the SIP account identified by the given SIP name.
     *
     * @param sipName The name of the SIP account to update.
     * @param registrationType The type of registration to be applied.
     */
    fun updateRegistrationForOneAccount(
        sipName: String,
        registrationType: RegistrationTypes
    ): Result<Unit>

    /**
     * Sets the default SIP account used for making calls.
     */
    fun setDefaultSipAccount(): Result<Unit>

    /**
     * Makes an outbound SIP call to the specified phone number.
     *
     * @param phoneNumber The phone number to which the call will be placed.
     * @param server The server address used to handle the outbound call.
     */
    fun makeSipCall(phoneNumber: String, server: String): Result<Boolean>

    /**
     * Retrieves Voice over IP (VoIP) price information.
     *
     * @param numA The origin of the call.
     * @param numB The destination number of the call.
     * @return The result of the retrieval operation indicating success, along with the VoIP price information or an error message.
     */
    suspend fun getVoipPrice(numA: String, numB: String): Result<String>

    /**
     * Clears the SIP cache.
     */
    suspend fun clearSipCache(): Result<Unit>

    /**
     * Declines the current call.
     */
    fun declineCall(): Result<Boolean>

    /**
     * Terminates the current call.
     */
    fun terminateCall(): Result<Boolean>

    /**
     * Answers an incoming call.
     */
    fun answerCall(): Result<Boolean>

    /**
     * Retrieves the current call.
     */
    fun getCurrentCall(): Result<Call?>

    /**
     * Retrieves a list of call logs for the specified SIP account.
     *
     * @param sipAccount The SIP account for which call logs are to be retrieved.
     * @return A list of CallLog objects containing details about each call.
     */
    suspend fun getCallLogs(sipAccount: SipAccount): Result<List<CallLog>>

    /**
     * Retrieves a flow of phone numbers that are pending.
     *
     * @return The result of the retrieval operation indicating success, along with the flow of pending phone numbers or an error message.
     */
    suspend fun getPendingPhones(): Result<Flow<Set<String>>>

    /**
     * Registers SIP accounts in push after a device reboot.
     *
     * @param defaultAccountId The default account ID associated with the user.
     * @return The result of the registration operation indicating success or failure.
     */
    suspend fun registerSipAccountsInPushAfterReboot(defaultAccountId: String): Result<Unit>

}
