/*
 * Holds the state for a screen listing rental providers for one selected car, with LiveData fields
 * that the helper classes it hands itself to can post into. A provider tap logs an analytics event
 * with the car's class, passenger count and region, then starts a session worker on an IO scope
 * owned here. requestSearch gathers the stored session, region and selected car id and runs a
 * details fetcher. A session load can also be started from outside through the companion. The
 * stored region's codes fall back to "us" and "USD" when none is saved.
 */
package app.ads.click

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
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

class ProviderViewModel(
    val preferences: Preferences,
    private val application: Application,
    val repository: Repository
): AndroidViewModel(application) {
    var pageIndex = 0
    var pageSize = 0
    var selectedCar: CarModel? = null
    /**
     * Passed as the fetcher's text argument in requestSearch; null becomes an empty string.
     */
    var searchId: String? = null
    private val analytics = FirebaseAnalytics.getInstance(application)
    val selectedIndex = MutableLiveData<Int>()
    // the car details (CarDetailModel) that the deals list is built from
    val loadingLiveData = MutableLiveData<Any?>()
    fun getResult() = loadingLiveData
    // the provider displays, or the car's own providers when the details fail
    val session = MutableLiveData<List<Any?>?>()
    val sessionLiveData get() = session
    // the car's attribute chips
    val state = MutableLiveData<Any?>()
    val offers get() = state
    val error = MutableLiveData<Any?>()
    // true while a request is out
    val loading = MutableLiveData<Any?>()
    val resultLiveData get() = loading
    val event = MutableLiveData<Any?>()

    val eventAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * Parent job for viewScope, so cancelling it in onCleared stops any session worker still
     * running on IO threads.
     */
    private val viewJob = Job()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.IO)
    val price = MutableLiveData<Any?>()
    val car = MutableLiveData<Any?>()
    val driver = MutableLiveData<Any?>()
    val currency = MutableLiveData<Any?>()
    // true when the details could not be had
    val regionLiveData = MutableLiveData<Any?>()
    val context: Application get() = application
    val carModel get() = selectedCar

    fun setSelectedIndex(value: Int) {
        selectedIndex.value = value
    }

    fun logProviderClick(provider: ProviderModel?, action: String?) {
        // The cast assumes preferences is a SharedPrefsStore; any other Preferences implementation
        // throws ClassCastException here.
        val store = preferences as SharedPrefsStore
        val countryCode = store.getRegion()?.countryCode ?: "us"
        selectedCar?.car?.let {
            it.features?.forEach { w ->
                if (w.contains(ViewUtils.translateKey(application, "doors"))) {
                    // the stripped door count is computed but not used
                    w.lowercase().replace(ViewUtils.translateKey(application, "doors"), "").replace(" ", "")
                }
            }
        }
        val bundle = Bundle()
        // Values come from nullable fields, so with no provider or no selected car these keys
        // carry null.
        bundle.putString("provider", provider?.name)
        bundle.putString("text", action)
        bundle.putString("type", selectedCar?.car?.carclass)
        bundle.putString("count", selectedCar?.car?.passengers)
        bundle.putString("region", countryCode)
        analytics.logEvent("provider_button", bundle)
        val id = store.getUserId()
        // Only the labels "push" and "local" are passed on as the route; any other label, null
        // included, is replaced by the stored organic value.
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
        // Runs on the view model's own IO scope rather than viewModelScope, so the tap handler
        // returns without waiting for the session call.
        viewScope.launch {
            StartSessionWorker(
                sessionBody,
                viewModel = this@ProviderViewModel
            ).start()
        }
    }

    fun requestSearch() {
        val store = preferences as SharedPrefsStore
        // With no stored session or no selected car the fetch still runs, with empty strings for
        // sid and id.
        val sid = store.getSessionId()?.sid ?: ""
        val id = selectedCar?.id ?: ""
        val currency = store.getRegion()?.currencyCode ?: "USD"
        val countryCode = store.getRegion()?.countryCode ?: "us"
        val text = searchId ?: ""
        // viewModelScope is cancelled when the view model is cleared, which also stops this fetch.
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
         * Lets callers start a session load with only a view model reference, using that view
         * model's own scope.
         */
        fun launchSessionLoad(viewModel: ProviderViewModel) {
            viewModel.viewModelScope.launch {
                SessionFetcher(viewModel = viewModel).fetch()
            }
        }
    }

    override fun onCleared() {
        viewJob.cancel()
    }
}
