/*
 * Holds the roaming calculator screen state and loads its data from RoamingCalcRepository. On
 * creation it starts collecting the dark-theme flow and requests the country list, while getPrices
 * requests prices for a pair of country ids. Each request raises a loading flag, checks both the
 * HTTP status and the body's ok field, stores the result, shows a toast on failure and clears the
 * flag in finally. All screen state lives in one MutableLiveData, changed either by posting copies
 * or by writing into its current value.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.R
import com.norravan.softphone.data.network.apiMobile.dto.Country
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResult
import com.norravan.softphone.domain.repository.roamingCalcRepository.RoamingCalcRepository
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.models.RoamingCalcViewState

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.CancellationException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "RoamingCalcViewModel"

@HiltViewModel
class RoamingCalcViewModel @Inject constructor(
    @ApplicationContext var context: Context,
    private val roamingCalcRepository: RoamingCalcRepository,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
) : ViewModel() {

    /**
     * Compose state, so composables reading isDarkTheme() recompose when the theme flow emits.
     */
    private var isDarkThemeState by mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState

    private val _viewState = MutableLiveData(RoamingCalcViewState())
    val viewState: LiveData<RoamingCalcViewState> = _viewState

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                isDarkThemeState = it
            }
        }
        fetchCountries()
    }

    private fun startCountryLoading() {
        // postValue is applied later on the main thread, so a value read right after this call
        // still shows the previous state.
        _viewState.postValue(_viewState.value?.copy(countryLoading = true))
    }

    private fun stopCountryLoading() {
        _viewState.postValue(_viewState.value?.copy(countryLoading = false))
    }

    private fun startPriceLoading() {
        _viewState.postValue(_viewState.value?.copy(priceLoading = true))
    }

    private fun stopPriceLoading() {
        _viewState.postValue(_viewState.value?.copy(priceLoading = false))
    }

    private fun saveCountries(result: List<Country>) {
        // Writes into the current state object without posting, so this call alone notifies no
        // observer; nothing happens if value is null.
        _viewState.value?.countries = result
    }

    private fun showError(error: CharSequence) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    private fun setInAndOutCountries(countries: List<Country>?) {
        // Picks the default pair: in is the entry whose countryFilter is 348, out the one with
        // 643; either becomes null if nothing matches or the list is null.
        _viewState.value?.inCountry = countries?.find { it.countryFilter == HUNGARY_COUNTRY_ID }
        _viewState.value?.outCountry = countries?.find { it.countryFilter == RUSSIA_COUNTRY_ID }
    }

    /**
     * Only the chosen side is replaced; the other side is copied from the current state.
     */
    fun setCountry(country: Country, isInCountrySheetType: Boolean) {
        if (isInCountrySheetType) {
            _viewState.postValue(_viewState.value?.copy(inCountry = country))
        } else {
            _viewState.postValue(_viewState.value?.copy(outCountry = country))
        }
    }

    private fun setPrices(result: List<GetPricesResult>) {
        _viewState.value?.prices = result
    }

    private fun fetchCountries() {
        viewModelScope.launch {
            try {
                startCountryLoading()
                val response = roamingCalcRepository.getCountries()
                // Waits 500 ms after the response arrives, so countryLoading stays true at least
                // that long.
                delay(500)
                // A non-2xx status or ok false counts as failure; a null body makes !! throw,
                // which the catch handles the same way.
                if (!response.isSuccessful || !response.body()!!.ok) {
                    throw Exception()
                }
                val result = response.body()?.result
                setInAndOutCountries(result)
                saveCountries(result ?: emptyList())
            } catch (e: Exception) {
                // Cancellation, such as when the ViewModel is cleared, ends without a toast, and
                // finally still runs.
                if(e is CancellationException) {
                    return@launch
                }
                showError(context.getText(R.string.roaming_calc_country_error))
            } finally {
                stopCountryLoading()
            }
        }
    }

    fun getPrices(inCountryId: Int, outCountryId: Int) {
        // Each call launches its own coroutine, and earlier calls are not cancelled.
        viewModelScope.launch {
            try {
                startPriceLoading()
                // Unlike fetchCountries, the 1000 ms wait comes before the request.
                delay(1000)
                val response = roamingCalcRepository.getPrices(inCountryId, outCountryId)
                if (!response.isSuccessful || !response.body()!!.ok) {
                    throw Exception()
                }
                val result = response.body()?.result
                // A null result is stored as an empty list, written in place without posting.
                setPrices(result ?: emptyList())
            } catch (e: Exception) {
                if(e is CancellationException) {
                    return@launch
                }
                showError(context.getText(R.string.roaming_calc_price_error))
            } finally {
                stopPriceLoading()
            }
        }
    }
}
