/*
 * Reads the country list from a bundled JSON asset in a coroutine on the main dispatcher once the
 * view model is created. It publishes the full list and a name-filtered subset as LiveData. The
 * parsed list is kept in countries so filterCountries can filter it again, and the job is
 * cancelled when the view model is cleared.
 */
package region.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.ViewUtils
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegionViewModel(application: Application) : ViewModel() {
    private val application = application
    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)

    private val _countryList = MutableLiveData<List<RegionModel>>()
    private val _filteredList = MutableLiveData<List<RegionModel>>()
    val countryList: LiveData<List<RegionModel>> = _countryList
    val filteredList: LiveData<List<RegionModel>> = _filteredList

    private var countries: List<RegionModel> = emptyList()

    init {
        scope.launch {
            val json = ViewUtils.readAssetText(application, "kayak_countries.json")
            val gson = Gson()
            val listType = object : TypeToken<List<RegionModel>>() {}.type
            countries = gson.fromJson(json, listType)
            _countryList.value = countries
            // An empty query matches every country with a non-null name, so filteredList starts
            // out as all named countries.
            filterCountries("")
        }
    }

    override fun onCleared() {
        job.cancel()
    }

    /**
     * The match is a case-insensitive substring test, so "ger" matches "Germany". Calls made
     * before the asset has loaded filter an empty list and publish an empty result.
     */
    fun filterCountries(query: String) {
        val filtered = ArrayList<RegionModel>()
        for (country in countries) {
            if (country.countryName?.lowercase(Locale.ROOT)
                    ?.contains(query.lowercase(Locale.ROOT)) == true
            ) {
                filtered.add(country)
            }
        }
        _filteredList.value = filtered
    }
}
