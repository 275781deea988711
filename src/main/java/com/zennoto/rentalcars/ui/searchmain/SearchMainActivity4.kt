/*
 * Runs a car search when the screen opens and shows its results, sort tabs, inline ads and loading
 * state. onCreate copies the drop-off tab from the intent into the view model, builds the
 * adapters, attaches one SearchMainCallback per LiveData, and only then starts the search and the
 * ad load. The filter screen's reply and a chosen sort tab both rerun the search through
 * refreshSearch. An ad tap starts a user session and opens the ad's page, and navigatedAway
 * carries that exit to the close log written in onStop.
 */
package com.zennoto.rentalcars.ui.searchmain

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import ads.ui.ActionHandler
import actions.ActionClickListener
import ads.ui.ActivityInjector
import ads.ui.AdScrollListener
import app.carsearch.AdsAdapter
import app.carsearch.CarAdapter
import app.carsearch.SearchMainCallback
import app.carsearch.SearchViewModel
import app.carsearch.startUserSession
import app.carsearch.TabAdapter
import app.databinding.ActivitySearchMainBinding
import androidx.browser.customtabs.CustomTabsIntent
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.logAppClose
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The car results screen. The search runs in SearchViewModel; the observers are SearchMainCallback's
 * kinds, the rows CarAdapter's, the sort tabs TabAdapter's and the ad strip AdsAdapter's.
 * "tabpos" is the home screen's drop-off tab (0 = same drop-off).
 */
class SearchMainActivity4 : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    @Inject
    lateinit var preferences: Preferences
    /**
     * This is a cast, not a copy: it throws if the injected Preferences is some other type.
     */
    val prefs: SharedPrefsStore get() = preferences as SharedPrefsStore
    // set by ActivityInjector (16)
    @JvmField
    var isInitialized = false

    val viewModel: SearchViewModel by viewModels()
    lateinit var binding: ActivitySearchMainBinding
    lateinit var carAdapter: CarAdapter
    lateinit var keyTabAdapter: TabAdapter
    /**
     * Built on the first read of value, in onCreate, because preferences and viewModel cannot be
     * read while the constructor runs, before injection.
     */
    val lazyAdapter = lazy { AdsAdapter(preferences, viewModel, ActionHandler(this, 2)) }

    // the inline ads received so far, and the ad rows whose impression was counted
    val itemList = ArrayList<Any?>()
    val uniqueKeys = ArrayList<Int>()
    /**
     * True once the user leaves through an ad; onStop reports it and clears it.
     */
    var navigatedAway = false
    var resultScreenPending = false
    var tabPosition = DEFAULT_TAB

    /**
     * Registered as a property so it exists before the activity starts, as registration requires.
     * A cancelled result, or one with no FilterModel, leaves the current search as it is.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // the filter screen hands back its edited filterData
        val filterData = it.data?.getSerializableExtra("filterData") as? FilterModel
        if (filterData != null) {
            viewModel.filterModel = filterData
            viewModel.refreshSearch()
        }
    }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 16))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_main)
        binding.lifecycleOwner = this
        tabPosition = intent.getIntExtra("tabpos", DEFAULT_TAB)
        // The view model searches with this drop-off type; without the extra it is 0.
        viewModel.dropoffType = tabPosition
        if (intent.action == "FROM_NOTIF") {
            // A notification launch stores "local", which onAdClick later sends as the session's
            // route.
            prefs.saveNotifLabel("local")
        }

        carAdapter = CarAdapter(this, preferences, this)
        binding.recyclerView.adapter = carAdapter
        keyTabAdapter = TabAdapter(this)
        binding.rvKeyTabs.adapter = keyTabAdapter
        binding.rvAds.adapter = lazyAdapter.value

        viewModel.searchResults.observe(this, Observer(SearchMainCallback(this, 1)))
        viewModel.showLoading.observe(this, Observer(SearchMainCallback(this, 2)))
        viewModel.showTimer.observe(this, Observer(SearchMainCallback(this, 3)))
        viewModel.keyTabs.observe(this, Observer(SearchMainCallback(this, 4)))
        viewModel.kayakState.observe(this, Observer(SearchMainCallback(this, 5)))
        viewModel.sidState.observe(this, Observer(SearchMainCallback(this, 6)))
        viewModel.currencyState.observe(this, Observer(SearchMainCallback(this, 7)))
        // each inline ad's impression is counted once, as its row scrolls into view
        binding.recyclerView.addOnScrollListener(AdScrollListener(this, 1))
        // error code 8 ends a search: with no cars the screen says why
        viewModel.errorCodeLiveData.observe(this) {
            // The view model's error message wins; without one, the generic no-results text is
            // shown.
            binding.emptyState.text = viewModel.errorDetails?.message ?: getString(R.string.label_no_results)
            // The message is shown only when the current results hold no cars, so an error after
            // cars have arrived leaves the list on screen.
            binding.emptyState.visibility = if (viewModel.searchResults.value?.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        binding.filterButton.setOnClickListener(ActionClickListener(this, 3))

        viewModel.startResultsSearch()
        viewModel.loadInlineAds()
    }

    /** Shows the cars of the chosen sort tab, through the filters. */
    fun updatePosArray(keyTab: KeyTabModel?) {
        viewModel.selectedFilters = keyTab?.positions ?: emptyList()
        viewModel.refreshSearch()
    }

    /** Opens the ad's page on the region's site. */
    fun onAdClick(ad: AdsData) {
        navigatedAway = true
        viewModel.analytics.logEvent("exit_click", bundleOf("type" to "native_ad", "screen_name" to "result_screen"))
        viewModel.logAnalyticsEvent(bundleOf("provider" to ad.site, "text" to ad.bookingButtonText), "ad_click_native")
        // the click starts the user's session, as the Home pop-up ad's click does
        val label = prefs.notifLabel
        // A push or local label is kept as the route; any other label, or none, falls back to the
        // organic value. So "push" gives route "push", and null gives prefs.organic.
        val route = if (label == "push" || label == "local") label else prefs.organic
        // Without a saved region, the session reports "us".
        val countryCode = prefs.region?.countryCode ?: "us"
        val body = StartSessionBody(prefs.userId, "ads", ad.site, route, "car", countryCode, prefs.gclid, attribution = prefs.attribution)
        // Launched without waiting, so the page opens while the session call is still running.
        viewModel.scope.launch { viewModel.startUserSession(body) }
        // An http prefix is upgraded to https; with no region the base is empty and only the deep
        // link is parsed.
        val baseUrl = (prefs.region?.fullDomainName ?: "").replace("http://", "https://")
        try {
            val tab = CustomTabsIntent.Builder().build()
            // Restricted to one browser package; if it is missing, launching throws and the catch
            // below only prints the error.
            tab.intent.setPackage("com.android.chrome")
            tab.launchUrl(this, Uri.parse(baseUrl + ad.deepLink))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // The second value says whether the user left through the app's own navigation. Both flags
        // are then cleared so the next stop starts false.
        logAppClose("result_screen", navigatedAway || resultScreenPending)
        navigatedAway = false
        resultScreenPending = false
    }
}
