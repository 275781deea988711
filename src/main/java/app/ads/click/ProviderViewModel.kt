package app.ads.click

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.ViewUtils
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.zennoto.rentalcars.network.Repository
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the selected car, search text and paging state, and sends provider clicks to analytics and
 * session start.
 */
class ProviderViewModel(
    private val preferences: Preferences,
    private val application: Application,
    private val repository: Repository
): ViewModel() {
    var pageIndex = 0
    var pageSize = 0
    var selectedCar: CarModel? = null
    var searchId: String? = null
    private val analytics = FirebaseAnalytics.getInstance(application)
    private val selectedIndex = MutableLiveData<Int>()
    private val resultValue = MutableLiveData<Any>()
    private val sessionValue = MutableLiveData<Any>()
    private val stateValue = MutableLiveData<Any>()
    private val spareValue = MutableLiveData<Any>()
    private val errorValue = MutableLiveData<Any>()
    private val loadingValue = MutableLiveData<Any>()

    fun getSelectedIndex(): LiveData<Int> = selectedIndex
    fun getResult(): LiveData<Any> = resultValue
    fun getError(): LiveData<Any> = errorValue
    fun getSession(): LiveData<Any> = sessionValue
    fun getState(): LiveData<Any> = stateValue
    fun getLoading(): LiveData<Any> = loadingValue
    private val eventLiveData = MutableLiveData<Any>()
    fun getEvent(): LiveData<Any> = eventLiveData

    private val eventAnalytics = FirebaseAnalytics.getInstance(application)
    private val viewJob = Job()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.IO)
    private val priceLiveData = MutableLiveData<Any>()
    private val carLiveData = MutableLiveData<Any>()
    private val countryLiveData = MutableLiveData<Any>()
    private val currencyLiveData = MutableLiveData<Any>()
    private val regionLiveData = MutableLiveData<Any>()

    /**
     * LiveData.setValue must be called on the main thread; use postValue from background work.
     */
    fun setSelectedIndex(value: Int) {
        selectedIndex.value = value
    }

    fun logProviderClick(provider: ProviderModel?, action: String?) {
        // Requires preferences to be a SharedPrefsStore; any other Preferences type throws
        // ClassCastException here.
        val store = preferences as SharedPrefsStore
        // With no stored region, the country falls back to "us".
        val countryCode = store.getRegion()?.countryCode ?: "us"
        selectedCar?.car?.let {
            it.features?.forEach { w ->
                if (w.contains(ViewUtils.translateKey(application, "doors"))) {
                    // the stripped door count is computed but not used
                    w.lowercase().replace(ViewUtils.translateKey(application, "doors"), "").replace(" ", "")
                }
            }
        }
        // Null provider, car class or passenger values are stored as null keys rather than
        // skipped.
        val bundle = Bundle()
        bundle.putString("provider", provider?.name)
        bundle.putString("text", action)
        bundle.putString("type", selectedCar?.car?.carclass)
        bundle.putString("count", selectedCar?.car?.passengers)
        bundle.putString("region", countryCode)
        analytics.logEvent("provider_button", bundle)
        val id = store.getUserId()
        // Only "push" and "local" pass through; any other label, including null, is replaced by
        // the organic value.
        val n = when (store.getNotifLabel()) {
            "push" -> "push"
            "local" -> "local"
            else -> store.getOrganic()
        }
        val sessionBody = StartSessionBody(
            user_id = id,
            type = "api",
            route = n,
            vertical = "car",
            country_code = countryCode,
            gclid = store.getGclid(),
            attribution = store.getAttribution()
        )
        // Runs on the IO dispatcher under viewJob, not viewModelScope.
        viewScope.launch {
            StartSessionWorker(
                sessionBody,
                viewModel = this@ProviderViewModel
            ).start()
        }
    }

    fun requestSearch() {
        val store = preferences as SharedPrefsStore
        // Missing session or car ids become empty strings rather than aborting the request.
        val sid = store.getSessionId()?.sid ?: ""
        val id = selectedCar?.id ?: ""
        // Defaults to USD and "us" when no region is stored.
        val currency = store.getRegion()?.currencyCode ?: "USD"
        val countryCode = store.getRegion()?.countryCode ?: "us"
        val text = searchId ?: ""
        // Cancelled automatically when the ViewModel is cleared.
        viewModelScope.launch {
            CarDetailsFetcher(
                this@ProviderViewModel,
                text,
                sid,
                id,
                currency,
                countryCode
            ).fetch()
        }
    }

    companion object {
        /**
         * Starts the session load in the given ViewModel's own viewModelScope.
         */
        fun launchSessionLoad(viewModel: ProviderViewModel) {
            viewModel.viewModelScope.launch {
                SessionFetcher(viewModel = viewModel).fetch()
            }
        }
    }
}
