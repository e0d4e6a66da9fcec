/*
 * Holds the dial-pad state for the softphone screen and turns screen events into state changes,
 * calls and lookups. The screen sends NumPadViewModelEvent values to obtainEvent, which routes
 * each one to a private handler. Each handler replaces the single NumPadViewModelState in _state
 * with a modified copy. The raw typed number numberB drives the other fields: from six characters
 * on it is formatted, mapped to a country, number type and flag, and priced through an
 * asynchronous lookup. Three coroutines started at construction keep the theme flag, the current
 * SIP account and the auto-plus setting in step with their use cases, and a change to auto-plus
 * reformats the current number.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.sip.GetLastDialedPhoneNumberUseCase
import com.norravan.softphone.domain.useCase.sip.GetSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.GetVoipPriceUseCase
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase
import com.norravan.softphone.domain.useCase.sip.PhoneNumbers
import com.norravan.softphone.domain.useCase.sip.SetDefaultSipAccountUseCase
import com.norravan.softphone.domain.useCase.sip.SetLastDialedPhoneNumberUseCase
import com.norravan.softphone.domain.useCase.sip.SipCallParams
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.GetLastDialedPhoneNumber
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.GetVoipPrice
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.HaveNoSIM
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.MakeSimCall
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.MakeSipCall
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.OnChangeNumberB
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.RemoveOne
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.ResetNotification
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.SaveNumberAsContact
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModelEvent.SetLastDialedPhoneNumber

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

private const val TAG = "NumPadViewModel"

@HiltViewModel
class NumPadViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getLastDialedPhoneNumberUseCase: GetLastDialedPhoneNumberUseCase,
    private val getVoipPriceUseCase: GetVoipPriceUseCase,
    private val getSipAccountsUseCase: GetSipAccountsUseCase,
    private val makeSipCallUseCase: MakeSipCallUseCase,
    private val setDefaultSipAccountUseCase: SetDefaultSipAccountUseCase,
    private val setLastDialedPhoneNumberUseCase: SetLastDialedPhoneNumberUseCase,
    private val getAutoAddPlusUseCase: GetAutoAddPlusUseCase,
) : ViewModel(), EventHandler<NumPadViewModelEvent> {

    /**
     * Written through setValue, which LiveData allows only on the main thread; viewModelScope
     * coroutines run on the main dispatcher by default, so the writes inside them meet that rule
     * too.
     */
    private val _state: MutableLiveData<NumPadViewModelState> = MediatorLiveData(NumPadViewModelState())
    val state: LiveData<NumPadViewModelState> = _state

    /**
     * Compose state, so composables that read isDarkTheme recompose whenever the theme flow emits.
     */
    private val isDarkThemeState: MutableState<Boolean> = mutableStateOf(false)
    val isDarkTheme: Boolean
        get() = isDarkThemeState.value

    /**
     * Only the auto-plus collector in init writes this, and formatNumberIfNeeded uses it to decide
     * whether to format.
     */
    private val autoAddPlusState: MutableState<Boolean> = mutableStateOf(false)
    var autoAddPlus: Boolean
        get() = autoAddPlusState.value
        private set(value) {
            autoAddPlusState.value = value
        }

    companion object {
        /**
         * Cap on typed characters: appended input beyond 16 is dropped, and formatting only sees
         * the first 16.
         */
        private const val MAX_LENGTH_OF_PHONE_NUMBER: Int = 16
        /**
         * Length at which formatting, the country and flag lookups and the price requests start;
         * shorter numbers stay raw.
         */
        private const val MIN_VALUE_OF_START_FORMATTED: Int = 6
    }

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                isDarkThemeState.value = it
            }
        }

        viewModelScope.launch() {
            // On every emission the account flagged isCurrent becomes currentSipAccount, or null
            // when none is flagged, which makes makeSipCall return early;
            // setDefaultSipAccountUseCase runs after each update.
            getSipAccountsUseCase().collect { accounts ->
                _state.value = _state.value?.copy(
                    currentSipAccount = accounts.find { item -> item.isCurrent })
                setDefaultSipAccountUseCase()
            }
        }

        viewModelScope.launch {
            // The setting is collected only when the use case succeeds; on failure autoAddPlus
            // stays false, so formatNumberIfNeeded never formats.
            getAutoAddPlusUseCase().onSuccess {
                it.collect { autoAddPlusResult ->
                    autoAddPlus = autoAddPlusResult
                    // Reformats the number already typed, so the display follows a changed setting
                    // at once.
                    updateFormattedNumber()
                }
            }
        }
    }

    /**
     * Single entry point for the screen; the object events carry no data, while the others bring a
     * Context or the typed characters.
     */
    override fun obtainEvent(event: NumPadViewModelEvent) {
        when (event) {
            GetVoipPrice -> getVoipPrice()
            is MakeSimCall -> makeSimCall(event.context)
            is MakeSipCall -> makeSipCall()
            is SaveNumberAsContact -> saveNumberAsContact(event.context)
            is OnChangeNumberB -> onChangeNumberB(event.numberB)
            is SetLastDialedPhoneNumber -> setLastDialedPhoneNumber()
            GetLastDialedPhoneNumber -> getLastDialedPhoneNumber()
            RemoveOne -> removeOne()
            ResetNotification -> resetNotification()
            HaveNoSIM -> haveNoSIM()
        }
    }

    private fun resetNotification() {
        // Clears the toast type, so no notification stays pending in state until another event
        // sets one.
        _state.value = _state.value?.copy(toastNotificationType = null)
    }

    private fun haveNoSIM() {
        _state.value = _state.value?.copy(toastNotificationType = ToastNotificationTypes.HAVE_NO_MCN_SIM)
    }

    private fun saveNumberAsContact(context: Context) {
        // Nothing happens for an empty number. Otherwise the system contact editor opens with the
        // number filled in; FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
        // context, and any failure to start is only printed.
        if (_state.value?.numberB.isNullOrEmpty().not()) {
            try {
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.Contacts.CONTENT_TYPE
                    putExtra(ContactsContract.Intents.Insert.PHONE, _state.value?.numberB)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun setLastDialedPhoneNumber() {
        // Stores whatever numberB holds, including an empty string; only a null number is skipped.
        _state.value?.numberB?.let {
            setLastDialedPhoneNumberUseCase(it)
        }
    }

    private fun removeOne() {
        // Deleting from an empty number yields empty again. The price is cleared once the
        // shortened number drops below six characters, for example going from 123456 to 12345.
        val newNumberB = _state.value?.numberB?.dropLast(1) ?: ""
        if (newNumberB.length < MIN_VALUE_OF_START_FORMATTED) {
            _state.value = _state.value?.copy(
                price = "",
            )
        }

        // Unlike formatNumberIfNeeded, this ignores autoAddPlus: 1234567 is formatted through
        // Utils, while 12345 or *12345 stay raw. The length test comes first, so [0] is never read
        // on an empty string.
        val newFormattedNumberB = if (
            (_state.value?.numberB?.dropLast(1) ?: "").length >= MIN_VALUE_OF_START_FORMATTED &&
            (_state.value?.numberB?.dropLast(1) ?: "")[0] != '*'
        ) {
            Utils.formatPhoneNumber((_state.value?.numberB?.dropLast(1) ?: "").take(MAX_LENGTH_OF_PHONE_NUMBER))
        } else {
            (_state.value?.numberB?.dropLast(1) ?: "").take(MAX_LENGTH_OF_PHONE_NUMBER)
        }

        // Country, number type and flag are recomputed at every length here, whereas
        // onChangeNumberB only refreshes them from six characters on.
        _state.value = _state.value?.copy(
            numberB = (_state.value?.numberB?.dropLast(1) ?: ""),
            formattedNumberB = newFormattedNumberB,
            country = Utils.getCountryAndNumberType((_state.value?.numberB?.dropLast(1) ?: ""))?.first ?: "",
            numberTypeResId = Utils.getCountryAndNumberType((_state.value?.numberB?.dropLast(1) ?: ""))?.second,
            flagResId = Utils.getFlagResourceId(_state.value?.numberB?.dropLast(1) ?: "")
        )
    }

    private fun getLastDialedPhoneNumber() {
        // Reads the stored value once rather than observing it; null clears the number and its
        // formatted text but leaves country, flag and price as they were.
        val number: String? = getLastDialedPhoneNumberUseCase().value
        if (number == null) {
            _state.value = _state.value?.copy(numberB = "", formattedNumberB = "")
            return
        }

        // numberB keeps the whole stored number, while the display uses at most its first 16
        // characters. From six characters it is formatted unless it starts with '*', and
        // autoAddPlus is not checked.
        val formattedNumber = if (number.length < MIN_VALUE_OF_START_FORMATTED || number[0] == '*') {
            number.take(MAX_LENGTH_OF_PHONE_NUMBER)
        } else {
            Utils.formatPhoneNumber(number.take(MAX_LENGTH_OF_PHONE_NUMBER))
        }

        _state.value = _state.value?.copy(
            numberB = number,
            formattedNumberB = formattedNumber,
            country = if (Utils.getCountryAndNumberType(number)?.first == null) "" else Utils.getCountryAndNumberType(number)?.first!!,
            numberTypeResId = Utils.getCountryAndNumberType(number)?.second,
            flagResId = Utils.getFlagResourceId(number)
        )
    }

    private fun makeSipCall() {
        // Returns without calling when the number is empty or no account is current; otherwise the
        // number is sent to the current account's server.
        if ((_state.value?.numberB.isNullOrEmpty()) || (_state.value?.currentSipAccount == null)) return
        makeSipCallUseCase(
            SipCallParams(
                phoneNumber = _state.value?.numberB!!,
                server = _state.value?.currentSipAccount?.server!!
            )
        )
    }

    private fun onChangeNumberB(number: String?) {
        // A null input clears the number: every number-derived field is reset, and price becomes
        // an empty string.
        if (number == null) {
            _state.value = _state.value?.copy(
                numberB = "",
                formattedNumberB = "",
                country = "",
                numberTypeResId = null,
                price = "",
                flagResId = null
            )
            return
        }

        // Appends the new characters and then cuts to 16: with 16 characters already typed,
        // another digit is dropped and the state is rewritten unchanged.
        val newNumberB = (_state.value?.numberB + number).take(MAX_LENGTH_OF_PHONE_NUMBER)
        val newFormattedNumberB = formatNumberIfNeeded(newNumberB)
        _state.value = _state.value?.copy(numberB = newNumberB, formattedNumberB = newFormattedNumberB)

        // Below six characters, country, type and flag keep their previous values. Reaching six,
        // as when 6 is typed after 12345, triggers the lookups and a price request, and every
        // later character requests a new price.
        if (newNumberB.length >= MIN_VALUE_OF_START_FORMATTED) {
            _state.value = _state.value?.copy(
                country = getCountryAndNumberIfNeeded(newNumberB)?.first ?: "",
                numberTypeResId = getCountryAndNumberIfNeeded(newNumberB)?.second,
                flagResId = getFlagResourceIdIfNeeded(newNumberB)
            )
            getVoipPrice()
        }
    }

    private fun formatNumberIfNeeded(number: String): String {
        // Formats only when all three conditions hold: six or more characters, no leading '*', and
        // auto-plus turned on.
        return if (number.length >= MIN_VALUE_OF_START_FORMATTED && number[0] != '*' && autoAddPlus) {
            Utils.formatPhoneNumber(number)
        } else {
            number
        }
    }

    /**
     * Like the flag helper below, returns null for short numbers, so callers fall back to an empty
     * country or no flag.
     */
    private fun getCountryAndNumberIfNeeded(number: String): Pair<String, Int?>? {
        return if (number.length >= MIN_VALUE_OF_START_FORMATTED) Utils.getCountryAndNumberType(
            number
        ) else null
    }

    private fun getFlagResourceIdIfNeeded(number: String): Int? {
        return if (number.length >= MIN_VALUE_OF_START_FORMATTED) Utils.getFlagResourceId(number) else null
    }

    private fun getVoipPrice() {
        // An empty or short number returns without a request, so no price is fetched below six
        // characters.
        if (_state.value?.numberB.isNullOrEmpty()) return

        _state.value?.numberB?.let { numberB ->
            if (numberB.length >= MIN_VALUE_OF_START_FORMATTED) {
                viewModelScope.launch() {
                    // The request reads the number and the outbound DID again when it starts; with
                    // no current account, an empty DID is sent.
                    val result =
                        getVoipPriceUseCase(
                            PhoneNumbers(
                                outboundDID = _state.value?.currentSipAccount?.outboundDid ?: "",
                                destinationNumber = _state.value?.numberB ?: ""
                            )
                        )
                    // A result for a number that is no longer the current one is discarded.
                    if (_state.value?.numberB != numberB) return@launch
                    // Success stores the price text. A failure sets price to null, which is
                    // distinct from the empty string used when the number is cleared or shortened.
                    if (result.isSuccess) _state.value = _state.value?.copy(
                        price = result.getOrThrow()
                    )
                    if (result.exceptionOrNull() != null) _state.value = _state.value?.copy(price = null)
                }
            }
        }
    }

    private fun makeSimCall(context: Context) {
        // Like the SIP call, nothing happens without a number. The system dialer places the call
        // through the SIM; without the calling permission it refuses and nothing is called.
        val numberB = _state.value?.numberB
        if (numberB.isNullOrEmpty()) return
        try {
            // Uri.fromParts encodes the number as the scheme-specific part, so characters such as
            // '#' stay part of the dialed number.
            val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", numberB, null)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun updateFormattedNumber() {
        // Runs after each auto-plus emission; a null number leaves state untouched. Only the
        // formatting, country and flag are refreshed here, not the number type or the price.
        val numberB = _state.value?.numberB ?: return
        val formattedNumber = formatNumberIfNeeded(numberB)

        _state.value = _state.value?.copy(
            formattedNumberB = formattedNumber,
            country = getCountryAndNumberIfNeeded(numberB)?.first ?: "",
            flagResId = getFlagResourceIdIfNeeded(numberB)
        )
    }
}
