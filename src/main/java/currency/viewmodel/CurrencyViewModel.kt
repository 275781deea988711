/*
 * Holds the currency picker's state. On creation it reads a bundled JSON asset on the main
 * dispatcher, parses it into currencies, and publishes every entry that has an abbreviation. Later
 * calls to filterCurrencies republish a subset, while observers see only the read-only LiveData
 * views.
 */
package currency.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.ViewUtils
import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.google.gson.Gson
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyViewModel(val context: Application) : ViewModel() {

    enum class SearchStatus { NONE, LOADING, SUCCESS, SUCCESS_EMPTY, ERROR }

    private val viewModelJob: CompletableJob = Job()
    /**
     * Tying the scope to viewModelJob lets onCleared cancel the asset load if it is still pending.
     */
    private val scope = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val _searchStatus = MutableLiveData<SearchStatus>()
    val searchStatusLive: LiveData<SearchStatus>
        get() = _searchStatus


    private val _filteredCurrencies = MutableLiveData<List<CurrencyModel?>>()
    val filteredCurrenciesLive: LiveData<List<CurrencyModel?>>
        get() = _filteredCurrencies

    var currencies: List<CurrencyModel> = emptyList()


    // Loads the bundled currency list and publishes it unfiltered.
    init {
        scope.launch {
            val filename = "currency.json"
            val jsonString = ViewUtils.readAssetText(context, filename)
            val gson: Gson = Gson()
            val type = object : com.google.gson.reflect.TypeToken<List<CurrencyModel?>?>() {}.type
            currencies = gson.fromJson(jsonString, type)
            filterCurrencies("")
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }


    fun filterCurrencies(query: String) {
        // Matching is a case-insensitive substring test on abbreviation, so "us" matches "USD".
        // Entries with a null abbreviation never match, even for an empty query.
        val filteredList = currencies.filter {
            it.abbreviation?.lowercase()?.contains(query.lowercase()) == true
        }
        // Assigning value directly must happen on the main thread, which the init coroutine's
        // dispatcher provides.
        _filteredCurrencies.value = filteredList
    }

}
