/*
 * Keeps the signed-in user's SIP accounts in step between the VPBX API, the local SIP data store
 * and the linphone core behind SipCoreManager, and passes call-control requests through to that
 * core. fetchSipAccountsByUser or updateSipAccounts fills the in-memory account flow and writes it
 * to the store. setDefaultSipAccount and registerSipAccounts then read that in-memory list, so
 * they must run after it is filled. Only registerSipAccountsInPushAfterReboot reads the store
 * directly. Every public method catches exceptions and returns a Result whose failure carries only
 * the generic message "failed".
 */
package com.norravan.softphone.data.repository

import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore
import com.norravan.softphone.data.mappers.toSSipAccount
import com.norravan.softphone.data.mappers.toSipAccount
import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.vpbxApi.VPBXApi
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.domain.model.CallDirections
import com.norravan.softphone.domain.model.CallLog
import com.norravan.softphone.domain.model.CallTypes
import com.norravan.softphone.domain.model.PhoneNumber
import com.norravan.softphone.domain.model.Products
import com.norravan.softphone.domain.model.RegistrationTypes
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.model.UsageTypes
import com.norravan.softphone.domain.repository.SipRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.linphone.core.Call

/**
 * Dependencies come through constructor injection. The account and phone-number flows live in this
 * instance, so callers share one list only while they hold the same instance.
 */
class SipRepositoryImpl @Inject constructor(
    private val apiMobile: ApiMobile,
    private val vpbxApi: VPBXApi,
    private val sipDataStore: SipDataStore,
    private val sipCoreManager: SipCoreManager
) : SipRepository {

    /**
     * Writable source behind sipAccounts. It starts empty until a fetch, update or clear sets it.
     */
    private val _sipAccountsForCurrentAccount = MutableStateFlow<List<SipAccount>>(emptyList())
    private val _phoneNumbers = MutableStateFlow<List<PhoneNumber>>(emptyList())
    /**
     * Compose state rather than a flow, so composables that read lastDialedPhone recompose when it
     * changes. Only setLastDialedPhoneNumber and clearSipCache write it.
     */
    private val _lastDialedPhone = mutableStateOf<String?>(null)
    override val lastDialedPhone: State<String?> = _lastDialedPhone
    override val sipAccounts: StateFlow<List<SipAccount>> = _sipAccountsForCurrentAccount
    override val phoneNumbers: StateFlow<List<PhoneNumber>> = _phoneNumbers

    /**
     * Returns success(true) when API data was applied, or when restrict mode republished the
     * cache. Returns success(false) when the API call failed and the cache was republished
     * instead. Returns failure when an exception occurs, for example a missing response body.
     */
    override suspend fun fetchSipAccountsByUser(
        userId: String,
        accountId: String,
        isRestrictMode: Boolean
    ): Result<Boolean> {
        return try {
            // The backslash makes the dollar sign literal, so userId "42" gives the query value
            // userId||$eq||42.
            val userFilter = "userId||\$eq||$userId"
            // The cache is read before the network call so that the restrict-mode and API-error
            // paths below can fall back to it.
            val cachedSipAccount = sipDataStore.getSipAccountsForCurrentAccount(accountId).map {
                it.toSipAccount()
            }
            val response = vpbxApi.getSipDevicesForAccount(userFilter)

            if (response.isSuccessful) {
                // Only enabled devices with a non-empty secret pass, which is what lets the later
                // secret!! calls succeed.
                val devicesToAdd = response.body()!!.data.filter { !it.secret.isNullOrEmpty() && it.enabled }
                // Devices are grouped by outbound DID, in the order each DID first appears. Within
                // a group, mobile devices are used if there are any, otherwise regular ones, and
                // devices of any other usage type are dropped. Only the first device kept per
                // group is enabled: a group of [regular R1, mobile M1, mobile M2] yields M1
                // enabled, M2 disabled, and no R1.
                val apiSipAccounts = devicesToAdd.groupBy { it.outboundDid }.flatMap { (_, groupedDevices) ->
                    val mobileDevices = groupedDevices.filter { it.usageType == UsageTypes.MOBILE.key }
                    val regularDevices = groupedDevices.filter { it.usageType == UsageTypes.REGULAR.key }
                    if (mobileDevices.isNotEmpty()) {
                        mobileDevices.mapIndexed { index, it ->
                            SipAccount(
                                name = it.name,
                                accountId = accountId,
                                usageType = UsageTypes.from(it.usageType),
                                product = Products.from(it.product),
                                server = it.server,
                                password = it.secret!!,
                                outboundDid = it.outboundDid,
                                intNumber = it.intNumberName,
                                isGeoIpEnabled = it.geoip != null,
                                isEnabled = index == 0,
                                isCurrent = false
                            )
                        }
                    } else {
                        regularDevices.mapIndexed { index, it ->
                            SipAccount(
                                name = it.name,
                                accountId = accountId,
                                usageType = UsageTypes.from(it.usageType),
                                product = Products.from(it.product),
                                server = it.server,
                                password = it.secret!!,
                                outboundDid = it.outboundDid,
                                intNumber = it.intNumberName,
                                isGeoIpEnabled = it.geoip != null,
                                isEnabled = index == 0,
                                isCurrent = false
                            )
                        }
                    }
                }

                // First load for this accountId: nothing is cached yet, so the API list becomes
                // the whole list.
                if (cachedSipAccount.isEmpty() && !isRestrictMode) {
                    Log.d("SipRepository", "init")
                    // In memory, as in the store, the first API account is flagged current. An
                    // empty API list leaves no account current.
                    _sipAccountsForCurrentAccount.value = apiSipAccounts.mapIndexed { index, account ->
                        if (index == 0) {
                            account.copy(isCurrent = true)
                        } else {
                            account
                        }
                    }
                    // The persisted list is built the same way as the in-memory one, so the store
                    // and the flow agree on which account is current.
                    sipDataStore.setSipAccounts(
                        sipAccounts = apiSipAccounts.mapIndexed { index, account ->
                            if (index == 0) {
                                account.copy(isCurrent = true)
                            } else {
                                account
                            }
                        }.map {
                            it.toSSipAccount()
                        }, accountId
                    )
                    return Result.success(true)
                }

                // Merges a fresh API list into an existing cache, keeping the user's enabled and
                // current choices.
                if (cachedSipAccount.isNotEmpty() && !isRestrictMode) {
                    Log.d("SipRepository", "concat")
                    // Both lists are keyed by name. If names repeat, associateBy keeps the last
                    // account with that name.
                    val cachedSipAccountsMap = cachedSipAccount.associateBy { it.name }
                    val apiSipAccountsMap = apiSipAccounts.associateBy { it.name }
                    val mergedSipAccounts = mutableListOf<SipAccount>()

                    // The result follows the API order. Cached accounts whose names are no longer
                    // returned by the API are dropped. New names keep their API defaults: first
                    // per group enabled, none current.
                    apiSipAccountsMap.forEach { (name, apiSipAccount) ->
                        val cachedAccount = cachedSipAccountsMap[name]
                        if (cachedAccount != null) {
                            mergedSipAccounts.add(
                                apiSipAccount.copy(
                                    isEnabled = cachedAccount.isEnabled,
                                    isCurrent = cachedAccount.isCurrent
                                )
                            )
                        } else {
                            mergedSipAccounts.add(apiSipAccount)
                        }
                    }

                    // If the previously current account disappeared, or none was current, the
                    // first merged account becomes current so that setDefaultSipAccount has a
                    // target. An empty merge stays empty.
                    if (mergedSipAccounts.find { it.isCurrent } == null && mergedSipAccounts.isNotEmpty()) {
                        mergedSipAccounts.first().isCurrent = true
                    }

                    // The flow is updated before persisting. If the store write throws, observers
                    // already see the merged list while the call returns failure.
                    _sipAccountsForCurrentAccount.emit(mergedSipAccounts)
                    sipDataStore.setSipAccounts(mergedSipAccounts.toList().map {
                        it.toSSipAccount()
                    }, accountId)
                    return Result.success(true)
                }
            }

            // Restrict mode ignores the API data and republishes only the cached accounts, even
            // when that cache is empty.
            if (response.isSuccessful && isRestrictMode) {
                Log.d("SipRepository", "recovery in restrict mode")
                _sipAccountsForCurrentAccount.emit(cachedSipAccount)
                return Result.success(true)
            }

            // On an unsuccessful response the cache is still published, and false tells the caller
            // the list may be out of date.
            if (!response.isSuccessful) {
                Log.d("SipRepository", "recovery")
                _sipAccountsForCurrentAccount.emit(cachedSipAccount)
                return Result.success(false)
            }

            Result.failure(Exception("failed"))
        } catch (e: Exception) {
            // Only the message is logged, and only when it is non-null. The caller receives the
            // generic failure.
            e.localizedMessage?.let { Log.d("SipRepository", it) }
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Replaces the whole list in memory, then in the store. This list becomes what
     * registerSipAccounts and setDefaultSipAccount act on.
     */
    override suspend fun updateSipAccounts(
        sipAccounts: List<SipAccount>,
        accountId: String
    ): Result<Unit> {
        return try {
            _sipAccountsForCurrentAccount.emit(sipAccounts)
            sipDataStore.setSipAccounts(sipAccounts.map {
                it.toSSipAccount()
            }, accountId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Success may hold null, which means the core reports no current call.
     */
    override fun getCurrentCall(): Result<Call?> {
        return try {
            // Any exception from the core is reported as a failure rather than thrown.
            Result.success(sipCoreManager.core.currentCall)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Returns success(true) for a successful response without changing phoneNumbers. A missing
     * body makes the !! throw, which ends in failure.
     */
    override suspend fun fetchPhoneNumbers(): Result<Boolean> {
        return try {
            val response = vpbxApi.getCompositeDids()
            if (response.isSuccessful) {
                val phoneNumbers = mutableListOf<PhoneNumber>()
                // Composite DIDs are not mapped to phone numbers
                for (compositeDid in response.body()!!.data) {
                }
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Holds only the most recent number. clearSipCache resets it to null.
     */
    override fun setLastDialedPhoneNumber(numB: String) {
        _lastDialedPhone.value = numB
    }

    /**
     * The response must be successful, have a body and report ok. The price is read under the key
     * numA and must be a Double. It is printed with two decimals in the default locale, so 0.1234
     * gives "SIP - 0.12", and some locales use a comma.
     */
    override suspend fun getVoipPrice(numA: String, numB: String): Result<String> {
        return try {
            val response = apiMobile.getVoipPrice(numA, numB)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null && responseBody.ok) {
                val price = responseBody.result[numA] as? Double
                val zone = responseBody.result["orig_filter_b_$numA"] as? String
                val formatPrice = String.format("%.2f", price)
                Result.success("SIP - $formatPrice")
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Only errors raised while obtaining the flow are caught here. Errors raised later, while
     * collecting it, reach the collector.
     */
    override suspend fun getPendingPhones(): Result<Flow<Set<String>>> {
        return try {
            Result.success(sipDataStore.getPendingPhones())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Selects the first account flagged current in the in-memory list. If there is no current
     * account, or its name is null, nothing is selected and the result is still success.
     */
    override fun setDefaultSipAccount(): Result<Unit> {
        return try {
            _sipAccountsForCurrentAccount.value.find { it.isCurrent }?.let {
                it.name?.let { sipName ->
                    Log.i("SipRepository", sipName)
                    sipCoreManager.selectedAccountSip(sipName)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Creates account and auth info for each enabled in-memory account, then switches the core to
     * foreground mode. An empty list still enters foreground mode. If a creation throws, the
     * remaining accounts and the mode switch are skipped.
     */
    override fun registerSipAccounts(): Result<Unit> {
        return try {
            _sipAccountsForCurrentAccount.value.filter { it.isEnabled }.forEach {
                sipCoreManager.createAccountAndAuthInfo(it.name, it.password, it.server)
            }
            sipCoreManager.enterForegroundMode()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * The in-memory flow may be empty at this point, so enabled accounts are read straight from
     * the store for the given account id. If none are enabled, push mode is not entered and
     * failure is returned.
     */
    override suspend fun registerSipAccountsInPushAfterReboot(defaultAccountId: String): Result<Unit> {
        return try {
            sipDataStore.getSipAccountsForCurrentAccount(defaultAccountId).map {
                it.toSipAccount()
            }.filter { it.isEnabled }.let {
                if (it.isNotEmpty()) {
                    it.forEach { account ->
                        sipCoreManager.createAccountAndAuthInfo(
                            account.name,
                            account.password,
                            account.server,
                        )
                    }
                    sipCoreManager.enterPushMode()
                    Result.success(Unit)
                } else {
                    Result.failure(Exception("failed"))
                }
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Covers every account known to the core, not only those in the in-memory list.
     */
    override fun unregisterSipAccounts(): Result<Unit> {
        return try {
            sipCoreManager.unregisterAllAccounts()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Memory state is cleared first, then the core's call logs, then the store. If the store
     * removal throws, the in-memory lists are already empty.
     */
    override suspend fun clearSipCache(): Result<Unit> {
        return try {
            _sipAccountsForCurrentAccount.emit(emptyList())
            _phoneNumbers.emit(emptyList())
            sipCoreManager.clearCallLogs()
            _lastDialedPhone.value = null
            sipDataStore.removeSipData()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Affects only the account whose username equals sipName, with the given registration type.
     */
    override fun updateRegistrationForOneAccount(
        sipName: String,
        registrationType: RegistrationTypes
    ): Result<Unit> {
        return try {
            sipCoreManager.updateRegister(username = sipName, registrationType)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Uses the core's current call, or else the first call that is Connected or Paused, such as a
     * call on hold. Returns true when a call was passed on for termination and false when none was
     * found.
     */
    override fun terminateCall(): Result<Boolean> {
        return try {
            (sipCoreManager.core.currentCall ?: sipCoreManager.core.calls.firstOrNull {
                it.state == Call.State.Connected || it.state == Call.State.Paused
            })?.let { call ->
                sipCoreManager.terminateCall(call)
                // This return leaves terminateCall itself, because let is inline, so the false
                // result below is skipped.
                return Result.success(true)
            }
            Result.success(false)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * The current call is used whatever its state. Only without one is the first ringing or
     * early-media incoming call chosen.
     */
    override fun declineCall(): Result<Boolean> {
        return try {
            (sipCoreManager.core.currentCall
                ?: sipCoreManager.core.calls.firstOrNull { call ->
                    call.state == Call.State.IncomingReceived || call.state == Call.State.IncomingEarlyMedia
                })?.let { call ->
                    sipCoreManager.declineCall(call)
                    return Result.success(true)
                }
            Result.success(false)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Chooses the call the same way as declineCall. True means a call was passed to answerCall,
     * not that the call is now connected.
     */
    override fun answerCall(): Result<Boolean> {
        return try {
            (sipCoreManager.core.currentCall
                ?: sipCoreManager.core.calls.firstOrNull { call ->
                    call.state == Call.State.IncomingReceived || call.state == Call.State.IncomingEarlyMedia
                })?.let { call ->
                    sipCoreManager.answerCall(call)
                    return Result.success(true)
                }
            Result.success(false)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Runs on the IO dispatcher. It keeps logs that have a call id and whose local username
     * matches the account name. Start times are in seconds and are multiplied by 1000 for Date,
     * then formatted as day.month.year hours:minutes in the default locale. A status with no
     * CallTypes match becomes UNKNOWN.
     */
    override suspend fun getCallLogs(sipAccount: SipAccount): Result<List<CallLog>> {
        return try {
            withContext(Dispatchers.IO) {
                val callLogs = sipCoreManager.core.callLogs.filter { log ->
                    log.callId != null && log.localAddress.username == sipAccount.name
                }.map { log ->
                    CallLog(
                        id = log.callId!!,
                        direction = CallDirections.from(log.dir.toInt()),
                        to = log.toAddress.username.toString(),
                        formattedTo = null,
                        from = log.fromAddress.username.toString(),
                        formattedFrom = null,
                        contact = null,
                        formattedStartDate = SimpleDateFormat(
                            "dd.MM.yyyy HH:mm",
                            Locale.getDefault(),
                        ).format(Date(log.startDate * 1000)),
                        duration = log.duration,
                        callType = CallTypes.from(log.status.toInt()) ?: CallTypes.UNKNOWN
                    )
                }
                Result.success(callLogs)
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * True only means makeCall did not throw, not that the call was set up.
     */
    override fun makeSipCall(phoneNumber: String, server: String): Result<Boolean> {
        return try {
            sipCoreManager.makeCall(phoneNumber, server)
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }
}
