/*
 * Backs the SMS screen by holding one LiveData state that is replaced with a modified copy on each
 * change, plus Compose state for the theme and search text. The UI sends SmsViewModelEvent values
 * to obtainEvent, which routes each one to a private handler. init checks whether the SMS option
 * is connected and, if so, fetches the conversations for the stored date range and attaches a
 * contact to each message. sendP2P first shows a pending message, then calls the send use case and
 * either confirms the message with its real id or removes it and raises an error toast.
 * getContacts turns the contact list into one entry per phone, grouped under the uppercase first
 * letter of the name.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.core.enums.LoadingStates
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.model.SendingStates
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections
import com.norravan.softphone.domain.model.SmsTypes
import com.norravan.softphone.domain.useCase.GetContactByPhoneNumberUseCase
import com.norravan.softphone.domain.useCase.GetContactsUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.sms.CheckSMSSendingIsAlwaysIsConnectedUseCase
import com.norravan.softphone.domain.useCase.sms.ConnectOptionAlwaysSendingSMSUseCase
import com.norravan.softphone.domain.useCase.sms.FetchAndSortSmsMessagesUseCase
import com.norravan.softphone.domain.useCase.sms.GetSmsMessagesDto
import com.norravan.softphone.domain.useCase.sms.OptionResult
import com.norravan.softphone.domain.useCase.sms.SendP2PDto
import com.norravan.softphone.domain.useCase.sms.SendP2PSmsUseCase
import com.norravan.softphone.domain.useCase.sms.UpdateResourceDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SmsViewModel"

/**
 * Hilt supplies every use case through the constructor. The class implements EventHandler, so
 * obtainEvent is its single entry point for UI actions.
 */
@HiltViewModel
class SmsViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val checkSMSSendingIsAlwaysIsConnectedUseCase: CheckSMSSendingIsAlwaysIsConnectedUseCase,
    private val connectOptionAlwaysSendingSMSUseCase: ConnectOptionAlwaysSendingSMSUseCase,
    private val fetchAndSortSmsMessagesUseCase: FetchAndSortSmsMessagesUseCase,
    private val getContactByPhoneNumberUseCase: GetContactByPhoneNumberUseCase,
    private val sendP2PSmsUseCase: SendP2PSmsUseCase,
    private val getContactsUseCase: GetContactsUseCase
) : ViewModel(),
    EventHandler<SmsViewModelEvent> {

    /**
     * Written only by the theme flow collected in the init block. It is Compose state, so
     * composables that call isDarkTheme recompose when it changes.
     */
    private var isDarkThemeState by mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState

    /**
     * Compose-observable text, so composables that read it recompose when it is written.
     */
    var searchQuery by mutableStateOf("")

    /**
     * Starts as a default SmsViewModelState, and every handler replaces it with a copy of the
     * current value. Code on the main thread assigns value; code on Dispatchers.Default uses
     * postValue.
     */
    private val _state = MutableLiveData(SmsViewModelState())
    val state: LiveData<SmsViewModelState> = _state

    init {
        // The flow is collected in viewModelScope, so it keeps updating the theme until the
        // ViewModel is cleared.
        viewModelScope.launch {
            isDarkThemeUseCase.invoke().collect { isDarkThemeState = it }
        }
    }

    /**
     * Some events share a handler. HandleChangeSmsFetchRange and SetDateRange both store the fetch
     * range. SetGroupedAndFilteredContacts and UpdateFilteredContacts both replace
     * groupedAndFilteredContacts, and a null payload becomes an empty map.
     */
    override fun obtainEvent(event: SmsViewModelEvent) {
        when (event) {
            is SmsViewModelEvent.Init -> init(event.phoneNumber)
            is SmsViewModelEvent.SetInitState -> setInitState(event.initState)
            is SmsViewModelEvent.SetBottomSheetContentType -> setBottomSheetContentType(event.bottomSheetContentType)
            is SmsViewModelEvent.ConnectSmsOption -> connectSmsOption()
            is SmsViewModelEvent.HandleChangeSmsFetchRange -> changeSmsFetchRange(event.range)
            is SmsViewModelEvent.SetNotification -> _state.value = _state.value?.copy(toastNotificationType = event.notificationType)
            is SmsViewModelEvent.ResetNotification -> _state.value = _state.value?.copy(toastNotificationType = null)
            is SmsViewModelEvent.SendP2P -> sendP2P(event.srcNumber, event.dstNumber, event.message)
            is SmsViewModelEvent.GetContacts -> getContacts()
            is SmsViewModelEvent.SetGroupedAndFilteredContacts -> _state.value = _state.value?.copy(
                groupedAndFilteredContacts = event.groupedAndFilteredContacts ?: mapOf()
            )
            is SmsViewModelEvent.UpdateFilteredContacts -> _state.value = _state.value?.copy(
                groupedAndFilteredContacts = event.groupedAndFilteredContacts ?: mapOf()
            )
            is SmsViewModelEvent.SetDateRange -> changeSmsFetchRange(event.smsDateRange)
            // Retry only marks the state NEED_UPDATE. Any reload has to start from outside this
            // class, by observers of initState.
            SmsViewModelEvent.Retry -> setInitState(InitStates.NEED_UPDATE)
        }
    }

    /**
     * Подключает ресурс к выбранной услуге
     */
    private fun connectSmsOption() {
        // Loading is set before the check, so with no stored service id the state stays LOADING
        // and nothing else runs.
        viewModelScope.launch {
            _state.value = _state.value?.copy(loadingState = LoadingStates.LOADING)
            // The service id comes from connectedSmsOption, which init fills in when the option is
            // reported as NotConnected.
            val serviceId = _state.value?.connectedSmsOption?.serviceId
            if (serviceId != null) {
                connectOptionAlwaysSendingSMSUseCase.invoke(UpdateResourceDto(
                    serviceId = serviceId
                ))
                // The init state becomes NEED_UPDATE once the use case returns, whatever it
                // returned, so observers can re-run init and see the new option status.
                setInitState(InitStates.NEED_UPDATE)
            }
        }
    }

    private fun getContacts() {
        viewModelScope.launch {
            _state.value = _state.value?.copy(loadingState = LoadingStates.LOADING)
            // Grouping runs on Dispatchers.Default, which is why the result is delivered with
            // postValue and not by assigning value.
            withContext(Dispatchers.Default) {
                val contactsByName = getContactsUseCase.invoke()
                // Each contact is split into one copy per phone number. A contact "anna" with
                // phones 1 and 2 becomes two entries, each holding a single phone.
                val flattenedContacts = contactsByName.flatMap { contact ->
                    contact.phones.map { phone ->
                        contact.copy(phones = linkedSetOf(phone))
                    }
                }
                // Keys are the uppercase first character of displayName, and toSortedMap orders
                // them by character. "anna"{1}, "anna"{2} and "Boris"{3} give 'A' → [anna{1},
                // anna{2}] and 'B' → [Boris{3}].
                val groupContactsByLetter = flattenedContacts
                    .groupBy { it.displayName.uppercase().first() }
                    .toSortedMap()
                _state.postValue(
                        _state.value?.copy(
                        groupedContacts = groupContactsByLetter,
                        loadingState = LoadingStates.LOADED
                    )
                )
            }
        }
    }

    /**
     * Отправляет P2P смс
     */
    private fun sendP2P(from: String, to: String, message: String) {
        viewModelScope.launch {
            // The whole send runs on Dispatchers.Default. Each write to _state switches to
            // Dispatchers.Main, because LiveData allows value to be set only there.
            withContext(Dispatchers.Default) {
                val curDate = Date()
                // The send time is stored as display text in the default locale, for example "05
                // Mar 14:07:09", and not as a timestamp.
                val format = SimpleDateFormat("dd MMM HH:mm:ss", Locale.getDefault())
                val formattedDateTime = format.format(curDate)
                // If the number matches no contact, the lookup fails and contact is null.
                val contact = getContactByPhoneNumberUseCase.invoke(to).getOrNull()
                // id 0 marks a message that is not yet confirmed. The failure branch below finds
                // pending messages by this value.
                val newMsg = Sms(
                    id = 0,
                    formattedPhoneNumber = Utils.formatPhoneNumber(to),
                    srcNumber = from,
                    dstNumber = to,
                    message = message,
                    sentTime = formattedDateTime,
                    contact = contact,
                    type = SmsTypes.P2P,
                    sendingState = SendingStates.SENDING,
                    direction = SmsDirections.OUTGOING
                )
                // Builds the conversation for the recipient number, with the pending message
                // placed ahead of any messages already there.
                val updatedMessageList = _state.value?.smsMessagesMap
                    ?.get(to)
                    ?.let { conversation ->
                        // The new message is the newest, so it goes first, as the list is newest
                        // first.
                        listOf(newMsg) + conversation
                    } ?: listOf(newMsg)
                // The conversation with the new message moves to the top, an existing one leaving
                // its old place, as conversations are newest first. If there is no map at all, the
                // result is an empty map.
                val newSmsMessagesMap = if (_state.value?.smsMessagesMap?.containsKey(to) == true) {
                    // обновление существующей переписки
                    _state.value?.smsMessagesMap?.let { mapOf(to to updatedMessageList) + (it - to) }
                } else if (_state.value?.smsMessagesMap?.containsKey(to) == false) {
                    // добавление новой переписки
                    _state.value?.smsMessagesMap?.let { mapOf(to to updatedMessageList) + it }
                } else if (_state.value?.smsMessagesMap?.isEmpty() == true) {
                    // добавление первой переписки
                    mapOf(to to updatedMessageList)
                } else emptyMap()
                // The pending message is published before the network call, so the UI shows it in
                // the SENDING state.
                withContext(Dispatchers.Main) {
                    _state.value = newSmsMessagesMap?.let { _state.value?.copy(smsMessagesMap = newSmsMessagesMap) }
                }
                // The pending message stays visible for at least one second before the send use
                // case is called.
                delay(1000)
                val result = sendP2PSmsUseCase.invoke(SendP2PDto(
                    from = from,
                    to = to,
                    message = message
                ))
                // On success the use case result is the id assigned to the message, and it
                // replaces the placeholder 0.
                if (result.isSuccess) {
                    val realId = result.getOrThrow()
                    // The pending message is found by reference (===) in the current state. If the
                    // conversation was replaced in the meantime, for example by a new fetch,
                    // nothing matches and the state is left as it is.
                    val updatedMsg = _state.value?.smsMessagesMap
                        ?.get(to)
                        ?.firstOrNull { it === newMsg }
                        ?.copy(
                            id = realId.toInt(),
                            sendingState = SendingStates.SENDED
                        )
                    if (updatedMsg != null) {
                        val updatedMsgs = _state.value
                            ?.smsMessagesMap
                            ?.get(to)
                            ?.map {
                                // Only the pending message created by this send gets the
                                // confirmed copy.
                                if (it === newMsg) {
                                    updatedMsg
                                } else it
                            } ?: emptyList()
                        withContext(Dispatchers.Main) {
                            // mapValues keeps the map's key order, so confirming a message does
                            // not move its conversation.
                            _state.value = _state.value?.smsMessagesMap?.mapValues {
                                if (it.key == to) updatedMsgs else it.value
                            }?.let { updatedMap ->
                                _state.value?.copy(smsMessagesMap = updatedMap)
                            }
                        }
                    }
                }
                // On failure the state drops every message in this conversation whose id is still
                // 0, and a SERVER_ERROR toast is set.
                if (result.isFailure) {
                    val msgWithoutFailed = _state.value
                        ?.smsMessagesMap
                        ?.get(to)
                        ?.filter { it.id != 0 }
                        ?: emptyList()
                    withContext(Dispatchers.Main) {
                        _state.value = _state.value?.smsMessagesMap?.mapValues {
                            if (it.key == to) msgWithoutFailed else it.value
                        }?.let { updatedMap ->
                            _state.value?.copy(
                                smsMessagesMap = updatedMap,
                                toastNotificationType = ToastNotificationTypes.SERVER_ERROR
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the range is stored here. Messages are fetched with it the next time init runs.
     */
    private fun changeSmsFetchRange(range: SmsFetchRanges) {
        _state.value = _state.value?.copy(smsFetchRange = range)
    }

    /**
     * Passing null clears the bottom sheet content type.
     */
    private fun setBottomSheetContentType(bottomSheetContentType: BottomSheetContentTypes?) {
        _state.value = _state.value?.copy(
            bottomSheetContentType = bottomSheetContentType
        )
    }

    private fun setInitState(initState: InitStates) {
        _state.value = _state.value?.copy(
            initState = initState
        )
    }

    private fun init(phone: String) {
        viewModelScope.launch {
            // Loading is shown first. Each branch below sets it back to LOADED, except a missing
            // fetch range in the connected branch, which leaves it LOADING.
            _state.value = _state.value?.copy(loadingState = LoadingStates.LOADING)
            // Numbers that do not start with "79" skip the option check and the message fetch. The
            // screen is marked loaded and initialised, and isSmsOptionConnected is left unchanged.
            if (!phone.startsWith("79")) {
                _state.value = _state.value?.copy(
                    loadingState = LoadingStates.LOADED,
                    initState = InitStates.INIT
                )
                return@launch
            }
            // Returns a Result. On success, optionRes says whether the option is Connected,
            // NotConnected with the price to connect it, or in another state.
            val res = checkSMSSendingIsAlwaysIsConnectedUseCase.invoke(phone)
            if (res.isSuccess) {
                val optionRes = res.getOrThrow()
                if (optionRes is OptionResult.Connected)  {
                    _state.value = _state.value?.copy(isSmsOptionConnected = true)
                    withContext(Dispatchers.Default) {
                        // With no fetch range in the state, the block returns early and no
                        // messages are fetched.
                        val range = _state.value?.smsFetchRange?.range ?: return@withContext
                        val result = fetchAndSortSmsMessagesUseCase.invoke(GetSmsMessagesDto(
                            phoneNumber = phone,
                            periodStart = range.start!!,
                            periodEnd = range.end!!
                        ))
                        if (result.isSuccess) {
                            val messages = result.getOrThrow()
                            // postValue is used because this code runs on Dispatchers.Default.
                            _state.postValue(
                                _state.value?.copy(
                                    loadingState = LoadingStates.LOADED,
                                    initState = InitStates.INIT,
                                    smsMessagesMap = messages.mapValues {
                                        // Each message gets the contact of the other party: the
                                        // sender for INCOMING messages, the recipient for OUTGOING
                                        // ones. A failed lookup leaves contact null.
                                        it.value.map { sms ->
                                            sms.copy(
                                                contact = getContactByPhoneNumberUseCase.invoke(
                                                    if (sms.direction == SmsDirections.INCOMING) sms.srcNumber
                                                    else sms.dstNumber
                                                ).getOrNull()
                                            )
                                        }
                                    }
                                )
                            )
                        }
                        // A failed fetch still marks the screen initialised, with an empty message
                        // map and a FETCH_SMS_ERROR toast.
                        if (result.isFailure) {
                            _state.postValue(
                                _state.value?.copy(
                                    loadingState = LoadingStates.LOADED,
                                    initState = InitStates.INIT,
                                    smsMessagesMap = mapOf(),
                                    toastNotificationType = ToastNotificationTypes.FETCH_SMS_ERROR
                                )
                            )
                        }
                    }
                } else {
                    // Only NotConnected carries the price, period, currency and service id that
                    // connectSmsOption later needs. Any other result stores a default
                    // ConnectedSmsOption.
                    val option = when(optionRes) {
                        is OptionResult.NotConnected -> ConnectedSmsOption(
                            price = optionRes.priceToConnect,
                            pricePeriod = optionRes.pricePeriod,
                            serviceId = optionRes.serviceIdToConnect,
                            currencySymbol = optionRes.currencySymbol
                        )
                        else -> ConnectedSmsOption()
                    }
                    // Without the option, the conversation list is cleared and the offer to
                    // connect is stored for the screen.
                    _state.value = _state.value?.copy(
                        loadingState = LoadingStates.LOADED,
                        initState = InitStates.INIT,
                        smsMessagesMap = mapOf(),
                        isSmsOptionConnected = false,
                        connectedSmsOption = option
                    )
                }
            }
            // When the check itself fails, initState becomes ERROR, which is the state that the
            // Retry event replaces with NEED_UPDATE. The message map is left unchanged.
            if (res.isFailure) {
                _state.value = _state.value?.copy(
                    loadingState = LoadingStates.LOADED,
                    isSmsOptionConnected = false,
                    initState = InitStates.ERROR
                )
            }
        }
    }

}
