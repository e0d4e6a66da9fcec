/*
 * Drives the phone-number showcase screen by turning ShowcaseEvent values into repository calls
 * and keeping every result in one ShowcaseViewState exposed as LiveData. Loading cascades:
 * countries lead to cities, the first city to a page of numbers, and the first number to its
 * tariffs, with each step selecting the first item and passing it on. Selection events record the
 * choice and set needRefresh, and the screen then sends the matching Reload event. The cart is
 * rebuilt by clearing it and adding one item built from the current selections. Most failed
 * repository Results set isServerError, but a failed purchase sets purchaseStatus to FAILED
 * instead.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore
import com.norravan.softphone.data.services.AnalyticsManager
import com.norravan.softphone.domain.repository.showcaseRepository.ShowcaseRepository
import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.CartItem
import com.norravan.softphone.domain.repository.showcaseRepository.models.City
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumbers
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff
import com.norravan.softphone.domain.useCase.analytics.SetEventToAnalyticsUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.views.showcase.models.PurchaseStatuses
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseEvent
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseViewState
import com.norravan.softphone.presentation.views.showcase.models.TypesOfRefresh
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    private val showcaseRepository: ShowcaseRepository,
    private val sipDataStore: SipDataStore,
    private val setEventToAnalyticsUseCase: SetEventToAnalyticsUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
) : ViewModel(), EventHandler<ShowcaseEvent> {

    /**
     * Starts with a default ShowcaseViewState, so value is non-null from the first read; the many
     * ?.copy calls depend on that. Each change replaces the whole state with a copy. Writes go
     * through the value setter, which LiveData allows only on the main thread; viewModelScope runs
     * on the main dispatcher.
     */
    private val _viewState: MutableLiveData<ShowcaseViewState> =
        MediatorLiveData(ShowcaseViewState())
    val viewState: LiveData<ShowcaseViewState> = _viewState

    /**
     * Kept as Compose state outside ShowcaseViewState, so theme changes never rewrite the screen
     * state; callers read it through isDarkTheme().
     */
    private val isDarkThemeState = mutableStateOf(false)
    fun isDarkTheme(): Boolean = isDarkThemeState.value
    /**
     * Runs at construction, before any Init event arrives. isLoading stays true until the Init
     * coroutine finishes. The theme collector runs for as long as viewModelScope lives.
     */
    init {
        setLoading(true)
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                setDarkTheme(it)
            }
        }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        isDarkThemeState.value = isDarkTheme
    }

    override fun obtainEvent(event: ShowcaseEvent) {
        when (event) {
            ShowcaseEvent.Init -> init()
            ShowcaseEvent.ReloadCities -> reloadCities()
            ShowcaseEvent.ReloadPhoneNumbers -> reloadPhoneNumbers()
            ShowcaseEvent.ReloadTariffs -> reloadTariffs()
            ShowcaseEvent.LoadMorePhoneNumbers -> loadMorePhoneNumbers()
            ShowcaseEvent.UpdateCart -> updateCart()
            ShowcaseEvent.BuyPhoneNumber -> buyPhoneNumber()
            // Clears the SUCCESS or FAILED result that buyPhoneNumber left in the state.
            ShowcaseEvent.ResetPurchaseStatus -> _viewState.value = _viewState.value?.copy(
                purchaseStatus = null
            )
            ShowcaseEvent.ResetCart -> resetCart()

            is ShowcaseEvent.SetTariff -> setTariff(event.tariff)
            is ShowcaseEvent.SetBeauty -> setBeauty(event.beauty)
            is ShowcaseEvent.SetCity -> setCity(event.city)
            is ShowcaseEvent.SetCountry -> setCountry(event.country)
            is ShowcaseEvent.SetNumberType -> setNdcType(event.ndcType)
            is ShowcaseEvent.SetPhoneNumber -> setPhoneNumber(event.phoneNumber)
        }
    }

    /**
     * viewState and _viewState are the same object, so reading either one gives the current state.
     */
    private fun setLoading(isLoading: Boolean) {
        _viewState.value = viewState.value?.copy(isLoading = isLoading)
    }

    private fun setCartLoading(isCartLoading: Boolean) {
        _viewState.value = viewState.value?.copy(isCartLoading = isCartLoading)
    }


    private fun setRefreshType(typeOfRefresh: TypesOfRefresh) {
        _viewState.value = viewState.value?.copy(needRefresh = typeOfRefresh)
    }

    private fun setServerError(isServerError: Boolean) {
        _viewState.value = _viewState.value?.copy(isServerError = isServerError)
    }

    /**
     * Public entry points that bypass obtainEvent; loadNextNumberPage behaves exactly like the
     * LoadMorePhoneNumbers event.
     */
    fun clearError() = setServerError(isServerError = false)

    fun loadNextNumberPage() = loadMorePhoneNumbers()

    private fun setCountry(country: Country) {
        // Changing the country also resets the number type to the country's first one; first()
        // throws NoSuchElementException if that country has no ndcTypes.
        _viewState.value = viewState.value?.copy(selectedCountry = country, selectedNdcType = country.ndcTypes.first())
        // The set* methods only mark what is stale via needRefresh. The matching reload function
        // does the fetch and sets it back to NONE.
        setRefreshType(TypesOfRefresh.CITIES)
    }

    private fun setCity(city: City) {
        _viewState.value = viewState.value?.copy(selectedCity = city)
        setRefreshType(TypesOfRefresh.PHONE_NUMBERS)
    }

    private fun setPhoneNumber(phoneNumber: PhoneNumber) {
        _viewState.value = viewState.value?.copy(selectedPhoneNumber = phoneNumber)
        setRefreshType(TypesOfRefresh.TARIFFS)
    }

    private fun setBeauty(beauty: Beauties) {
        _viewState.value = viewState.value?.copy(selectedBeauty = beauty)
        setRefreshType(TypesOfRefresh.PHONE_NUMBERS)
    }

    private fun setNdcType(ndcType: NdcTypes) {
        _viewState.value = viewState.value?.copy(selectedNdcType = ndcType)
        setRefreshType(TypesOfRefresh.CITIES)
    }

    private fun setTariff(tariff: Tariff) {
        _viewState.value = viewState.value?.copy(selectedTariff = tariff)
        setRefreshType(TypesOfRefresh.CART)
    }

    /**
     * Separate from the init block above; it runs only when the Init event arrives and resets the
     * error flag before it starts.
     */
    private fun init() {
        setServerError(isServerError = false)
        setLoading(isLoading = true)
        viewModelScope.launch {
            val countriesResponse = showcaseRepository.getCountries()
            if (countriesResponse.isSuccess) {
                val countries = countriesResponse.getOrThrow()
                val ndcType =
                    if (Apps.KOMPAAS.key in "mcnBetaRustore") countries.defaultNdcType else NdcTypes.MOBILE
                // Picks the country whose code equals the server's default code, or null when no
                // country matches.
                val selectedCountry =
                    countries.countries.firstOrNull() { it.countryCode == countries.defaultCountryCode }
                _viewState.value = viewState.value?.copy(
                    countries = countries.countries,
                    selectedCountry = selectedCountry,
                    selectedNdcType = ndcType
                )
                // Even when the call succeeds, a missing default country is shown as a server
                // error, and no cities are loaded.
                if (selectedCountry == null) {
                    setServerError(isServerError = true)
                } else {
                    getCities(
                        countryCode = selectedCountry.countryCode,
                        ndcType = ndcType
                    )
                }
            }
            // exceptionOrNull is non-null only on failure, so exactly one of the two branches acts
            // on a given Result.
            countriesResponse.exceptionOrNull()?.let {
                setServerError(isServerError = true)
            }
            // getCities suspends through the whole cities, numbers and tariffs cascade, so loading
            // ends only after all of it.
            setLoading(isLoading = false)
        }
    }

    /**
     * Loading is set synchronously before the coroutine starts, so the indicator appears right
     * away, before the 400 ms delay.
     */
    private fun loadMorePhoneNumbers() {
        setLoading(isLoading = true)
        viewModelScope.launch {
            delay(400)
            // Pages wrap around: page 3 of maxPage 3 gives 1, and page 2 of 3 gives 3. If the
            // state were null, both sides would be null and equal, giving 1.
            val nextPage =
                if (_viewState.value?.phoneNumbers?.page == _viewState.value?.phoneNumbers?.maxPage) {
                    1
                } else {
                    _viewState.value!!.phoneNumbers.page + 1
                }
            // Throws if no country is selected yet. The fetched page replaces the shown numbers
            // and is not appended to them.
            getPhoneNumbers(
                countryCode = _viewState.value!!.selectedCountry!!.countryCode,
                cityId = _viewState.value?.selectedCity?.id,
                ndcType = _viewState.value!!.selectedNdcType,
                beauty = _viewState.value!!.selectedBeauty,
                page = nextPage
            )
            setLoading(isLoading = false)
        }
    }


    /**
     * Always fetches page 1 because getPhoneNumbers defaults page to 1.
     */
    private fun reloadPhoneNumbers() {
        viewModelScope.launch {
            setLoading(isLoading = true)
            getPhoneNumbers(
                countryCode = _viewState.value!!.selectedCountry!!.countryCode,
                cityId = _viewState.value?.selectedCity?.id,
                ndcType = _viewState.value!!.selectedNdcType,
                beauty = _viewState.value!!.selectedBeauty
            )
            // needRefresh goes back to NONE after the fetch whether it succeeded or not.
            setRefreshType(typeOfRefresh = TypesOfRefresh.NONE)
            setLoading(isLoading = false)
        }
    }

    private fun reloadCities() {
        viewModelScope.launch {
            setLoading(isLoading = true)
            getCities(
                countryCode = _viewState.value!!.selectedCountry!!.countryCode,
                ndcType = _viewState.value!!.selectedNdcType,
            )
            setRefreshType(typeOfRefresh = TypesOfRefresh.NONE)
            setLoading(isLoading = false)
        }
    }

    /**
     * Throws if no phone number is selected, for example after a city with no numbers cleared the
     * selection.
     */
    private fun reloadTariffs() {
        setLoading(isLoading = true)
        viewModelScope.launch {
            delay(300)
            getTariffs(
                countryCode = _viewState.value!!.selectedCountry!!.countryCode,
                voipNumber = _viewState.value!!.selectedPhoneNumber!!.voipNumber,
                cityId = _viewState.value?.selectedCity?.id
            )
            setRefreshType(typeOfRefresh = TypesOfRefresh.NONE)
            setLoading(isLoading = false)
        }
    }

    /**
     * Selects the first city, or null when the list is empty, and continues the cascade with that
     * city's id. A failure sets the error flag and stops the cascade here.
     */
    private suspend fun getCities(countryCode: Int, ndcType: NdcTypes) {
        val response = showcaseRepository.getCities(
            countryCode = countryCode,
            ndcType = ndcType.ndcId
        )
        if (response.isSuccess) {
            val cities = response.getOrThrow()
            _viewState.value = viewState.value?.copy(
                cities = cities,
                selectedCity = cities.firstOrNull()
            )
            // The cascade asks for numbers of the currently selected beauty.
            getPhoneNumbers(
                countryCode = countryCode,
                cityId = cities.firstOrNull()?.id,
                ndcType = ndcType,
                beauty = viewState.value?.selectedBeauty ?: Beauties.STANDARD
            )
        }
        response.exceptionOrNull()?.let {
            setServerError(isServerError = true)
        }
    }

    private suspend fun getPhoneNumbers(
        countryCode: Int,
        cityId: Int?,
        ndcType: NdcTypes,
        beauty: Beauties,
        page: Int = 1
    ) {
        // cityId may be null, for instance when the country has no cities, and it is passed
        // through as is.
        val response = showcaseRepository.getNumbers(
            countryCode = countryCode,
            cityId = cityId,
            ndcType = ndcType.ndcId,
            beauty = beauty,
            page = page
        )
        if (response.isSuccess) {
            val phoneNumbers = response.getOrThrow()
            // Stores the requested page alongside the server's maxPage; loadMorePhoneNumbers later
            // reads both to compute the next page.
            _viewState.value = viewState.value?.copy(
                phoneNumbers = PhoneNumbers(
                    maxPage = phoneNumbers.maxPage,
                    page = page,
                    numbers = phoneNumbers.numbers
                ),
                selectedPhoneNumber = phoneNumbers.numbers.firstOrNull()
            )
            // With at least one number, tariffs are loaded for the first one. getTariffs returns
            // Unit, never null, so run executes only when the list is empty. After 500 ms it then
            // clears the cart, the tariffs and the selected tariff.
            phoneNumbers.numbers.firstOrNull()?.let {
                getTariffs(
                    countryCode = countryCode,
                    voipNumber = it.voipNumber,
                    cityId = cityId
                )
            } ?: run {
                delay(500)
                _viewState.value = _viewState.value?.copy(
                    cart = null,
                    tariffs = emptyList(),
                    selectedTariff = null
                )
            }
        }
        response.exceptionOrNull()?.let {
            setServerError(isServerError = true)
        }
    }

    /**
     * The only place isInit becomes true, so the screen counts as initialised once a tariff list
     * arrives. selectedTariff is left unchanged here.
     */
    private suspend fun getTariffs(countryCode: Int, voipNumber: Long, cityId: Int?) {
        val response = showcaseRepository.getTariffs(
            countryCode = countryCode,
            voipNumber = voipNumber,
            cityId = cityId
        )
        if (response.isSuccess) {
            val tariffs = response.getOrThrow()
            _viewState.value = _viewState.value?.copy(
                isInit = true,
                tariffs = tariffs
            )
        }
        response.exceptionOrNull()?.let {
            setServerError(isServerError = true)
        }
    }

    /**
     * Uses isCartLoading rather than isLoading, so only the cart area shows progress. The server
     * cart is emptied first, so it holds only the current selection.
     */
    private fun updateCart() {
        setCartLoading(isCartLoading = true)
        viewModelScope.launch {
            delay(300)
            val response = showcaseRepository.resetCart()
            if (response.isSuccess) {
                response.getOrThrow()
                addItemToCart()
            }
            response.exceptionOrNull()?.let {
                setServerError(isServerError = true)
            }
            // needRefresh is reset even when clearing or adding failed.
            setRefreshType(typeOfRefresh = TypesOfRefresh.NONE)
            setCartLoading(isCartLoading = false)
        }
    }

    /**
     * Runs on a new IO scope that is not tied to viewModelScope. Its result is ignored, and the
     * cart in the view state is left untouched.
     */
    private fun resetCart() {
        CoroutineScope(Dispatchers.IO).launch {
            showcaseRepository.resetCart()
        }
    }

    /**
     * Requires a selected tariff, phone number, city and number type; any null throws. connectionPrice
     * is the number's price plus the tariff setup price, e.g. 100 + 50 = 150.
     */
    private suspend fun addItemToCart() {
        val cartItem = CartItem(
            chargePeriodPrice = _viewState.value?.selectedTariff?.price!!,
            chargePeriodType = _viewState.value?.selectedTariff?.period!!,
            connectionPrice = _viewState.value?.selectedPhoneNumber?.price!! + (_viewState.value?.selectedTariff?.periodPriceSetup!!),
            tariffPeriodId = _viewState.value?.selectedTariff?.periodId!!,
            cityId = _viewState.value?.selectedCity?.id!!,
            voipNumber = _viewState.value?.selectedPhoneNumber?.voipNumber!!,
            ndcTypeId = _viewState.value?.selectedNdcType?.ndcId!!
        )
        // On success the cart is read back from the server instead of being built locally.
        val response = showcaseRepository.addItemToCart(cartItem = cartItem)
        if (response.isSuccess) {
            response.getOrThrow()
            getCart()
        }
        response.exceptionOrNull()?.let {
            setServerError(isServerError = true)
        }
    }

    private suspend fun getCart() {
        val response = showcaseRepository.getCart()
        if (response.isSuccess) {
            val cart = response.getOrThrow()
            _viewState.value = _viewState.value?.copy(cart = cart)
        }
        response.exceptionOrNull()?.let {
            setServerError(isServerError = true)
        }
    }

    /**
     * buy() takes no arguments, so what is bought is decided on the repository side and not by
     * values passed from here.
     */
    private fun buyPhoneNumber() {
        setLoading(isLoading = true)
        viewModelScope.launch {
            val response = showcaseRepository.buy()
            if (response.isSuccess) {
                response.getOrThrow()
                _viewState.value = _viewState.value?.copy(purchaseStatus = PurchaseStatuses.SUCCESS)
                setEventToAnalyticsUseCase(AnalyticsManager.CustomEvents.BUY_PHONE_NUMBER_SUCCESS_EVENT)
                // Kotlin's toString on a null Long gives the text "null", so with no selected
                // number that text is stored as the pending phone.
                val phoneNumber = _viewState.value?.selectedPhoneNumber?.voipNumber.toString()
                sipDataStore.addPendingPhone(phoneNumber)
            }
            // A failed purchase leaves isServerError unchanged and reports only through
            // purchaseStatus and analytics.
            response.exceptionOrNull()?.let {
                setEventToAnalyticsUseCase(AnalyticsManager.CustomEvents.BUY_PHONE_NUMBER_FAILURE_EVENT)
                _viewState.value = _viewState.value?.copy(purchaseStatus = PurchaseStatuses.FAILED)
            }
            // Loading is cleared on both the success path and the failure path.
            setLoading(isLoading = false)
        }
    }


}
