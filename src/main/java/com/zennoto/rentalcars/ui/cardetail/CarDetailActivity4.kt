/*
 * Shows the detail screen for one rental car deal and lets the user open a provider's booking
 * page. onCreate reads the car and search settings from the intent and preferences, formats the
 * pickup and drop-off dates, builds the car's attribute rows, loads the logo and a larger car
 * image, and wires LiveData observers on the view model. When the view model emits display groups
 * and a selected index, bindProviderDisplays splits the chosen group into the pay tabs, the
 * navigation row and the deal list. A provider click logs analytics and opens an encoded redirect
 * URL in a custom tab. The EventBus subscription and the network callback are registered in
 * onCreate and released in onDestroy, and navigatingAway is reported and cleared in onStop.
 */
package com.zennoto.rentalcars.ui.cardetail

import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.CompletedData
import com.zennoto.rentalcars.dataprovider.NotifCall
import com.zennoto.rentalcars.dataprovider.OfferItem
import com.zennoto.rentalcars.dataprovider.ProviderDisplayModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.CarDetailBinding
import detail.CompareTransitionListener
import app.ads.click.DestinationAdapter
import app.ads.click.ProviderViewModel
import app.ads.click.SearchOptionsAdapter
import app.map.callbacks.MapCallbackStub
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.carsearch.ProviderCallback
import logging.AppLogger
import connectivity.ConnectivityCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.store.Preferences
import app.ui.AppUtils
import app.ui.ViewUtils
import androidx.browser.customtabs.CustomTabsIntent
import app.ads.click.CarDetailCallback
import app.store.SharedPrefsStore
import ads.ui.ActivityInjector

/**
 * Receives provider clicks through ProviderCallback and the map from the map fragment through
 * OnMapReadyCallback.
 */
@AndroidEntryPoint
class CarDetailActivity4 : BaseActivity(), ProviderCallback, OnMapReadyCallback {
    /**
     * Injected store read directly for the pick-up and drop-off locations, the region, agency
     * logos and the cluster value, next to viewModel.preferences.
     */
    @Inject
    lateinit var preferences: Preferences
    val viewModel: ProviderViewModel by viewModels()
    lateinit var carDealIndexedAdapter: SearchOptionsAdapter
    lateinit var carDealNonIndexedAdapter: DestinationAdapter
    lateinit var binding: CarDetailBinding
    var carModel: CarModel? = null
    /**
     * Set to true before the screen is left or hidden; onStop passes it to the close log and then
     * resets it to false.
     */
    var navigatingAway = false
    private var searchId: String? = null
    /**
     * Intent flag that defaults to true; when false the view model's error flag is set on start.
     */
    private var completed = true
    /**
     * Intent tab index that is pushed into viewModel.event; a value of 1 makes the end location
     * use the drop-off location.
     */
    private var tabPosition = 0
    /**
     * Display groups from viewModel.session, indexed by the selected position; each inner list is
     * one group of deals, tabs and navigation rows.
     */
    var providerDisplays: MutableList<MutableList<ProviderDisplayModel>>? = null
    /**
     * Group indices recorded by bindProviderDisplays for the pay-now tab, the other tab and the
     * navigation row; each is reset to zero on every bind and stays zero when the model gives no
     * index.
     */
    var payNowIndex = 0
    var otherTabIndex = 0
    var navigationIndex = 0
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityCallback? = null

    /**
     * Rebuilt from scratch on every emission of viewModel.offers.
     */
    private var offersAdapter: DestinationAdapter? = null
    lateinit var detailsOfferPageAdapter: DestinationAdapter
    var timestamp: Long = 0
    var fallbackComponent: GoogleMap? = null

    /**
     * Registers a listener that runs once the activity's context becomes available, which happens
     * during onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    /**
     * Builds a two-line title: the name and code in bold, then a label under them.
     */
    private fun buildLocationTitle(
        name: String,
        code: String,
        locType: String,
        fallbackLabel: () -> String?
    ): SpannableStringBuilder {
        // The translated type gets its first character upper-cased, and its underscores then
        // become spaces; a translation of "non_airport" would become "Non airport".
        var typeLabel = ViewUtils.translateKey(this, locType)
        if (typeLabel.isNotEmpty()) {
            typeLabel = typeLabel[0].uppercase() + typeLabel.substring(1)
        }
        val readableType = typeLabel.replace("_", " ")
        // The fallback label wins when it is not null, so callers pass a lambda returning null to
        // get the type text instead.
        val label = fallbackLabel() ?: readableType
        val title = SpannableStringBuilder("$name$code\n$label")
        // Bold covers only the first line; for name "Central" and code "(ABC)" the span runs over
        // characters 0 to 12. Any failure to set the span is printed and the unstyled title is
        // still returned.
        try {
            title.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                (name + code).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return title
    }

    // Splits the deals of the given display group into the pay tabs, the navigation row and the list items.
    fun bindProviderDisplays(position: Int) {
        // Any exception here is only printed, leaving the deal list and the loading flag as they
        // were.
        try {
            carDealIndexedAdapter
            binding.navigationLayout.visibility = View.GONE
            // Indices start at zero on each bind, so a group without tabs or navigation leaves
            // them at zero.
            navigationIndex = 0
            payNowIndex = 0
            otherTabIndex = 0
            val items = ArrayList<ProviderDisplayModel>()
            // This runs on every selectedIndex emission; if the session has not yet delivered
            // providerDisplays, this is null and the deal list is cleared to empty. A position
            // past the end throws and ends in the catch.
            val displays = providerDisplays?.get(position)
            if (displays != null) {
                AppLogger.log("displayitem logging = $displays")
                for (model in displays) {
                    val type = model.type
                    // A tab list only sets up the two pay tabs and is not added to the deal list.
                    if (type == "tablist") {
                        val tabs = model.tabs
                        if (!tabs.isNullOrEmpty()) {
                            for (tab in tabs) {
                                // The pay-now tab fills its own title and subtitle and skips the
                                // pay-later code below.
                                if (tab.id == "payNow") {
                                    payNowIndex = tab.providerDisplaysIndex ?: 0
                                    binding.payNowTitle.text = tab.title ?: getString(R.string.pay_now)
                                    binding.payNowSubtitle.text =
                                        tab.subtitle ?: getString(R.string.subtitle_pay_now)
                                    // Both branches write price, so whichever tab comes last
                                    // decides the value; a selected pay-now tab gives 0 and an
                                    // unselected one gives 1.
                                    if (tab.selected == true) {
                                        viewModel.price.value = 0
                                    } else {
                                        viewModel.price.value = 1
                                    }
                                    continue
                                }
                                // Every tab that isn't pay-now writes these fields, so with
                                // several such tabs the last one wins.
                                otherTabIndex = tab.providerDisplaysIndex ?: 0
                                val title = tab.title ?: getString(R.string.pay_later)
                                binding.payLaterTitle.text = title
                                // The default pay-later title is shown dimmed
                                if (title.lowercase() == getString(R.string.pay_later).lowercase()) {
                                    binding.payLaterTitle.alpha = 0.5f
                                    binding.payLaterSubtitle.alpha = 0.5f
                                } else {
                                    binding.payLaterTitle.alpha = 1.0f
                                    binding.payLaterSubtitle.alpha = 1.0f
                                }
                                binding.payLaterSubtitle.text =
                                    tab.subtitle ?: getString(R.string.subtitle_pay_later)
                                // A selected other tab gives price 1 and an unselected one gives
                                // 0, the reverse of the pay-now mapping.
                                if (tab.selected == true) {
                                    viewModel.price.value = 1
                                } else {
                                    viewModel.price.value = 0
                                }
                            }
                        }
                        continue
                    }
                    // The navigation row is shown only when the group has such an item; its text
                    // is lower-cased first so the two English phrases match before being swapped
                    // for their translations.
                    if (type == "navigation") {
                        binding.navigationLayout.visibility = View.VISIBLE
                        binding.navigationText.text = model.text?.lowercase()
                            ?.replace("show less", ViewUtils.translateKey(this, "show less"))
                            ?.replace("more deals from", ViewUtils.translateKey(this, "more deals from"))
                        navigationIndex = model.providerDisplaysIndex ?: 0
                        continue
                    }
                    // Every other item type goes into the deal list, in group order.
                    items.add(model)
                }
            }
            // The adapter's own list is cleared and refilled in place, which assumes its data is
            // an ArrayList.
            val dealList = carDealIndexedAdapter.data as ArrayList<ProviderDisplayModel>
            dealList.clear()
            dealList.addAll(items)
            carDealIndexedAdapter.notifyDataSetChanged()
            // postValue is used from a coroutine on the view model's scope, which hides the
            // progress bar through the loading observer.
            viewModel.viewModelScope.launch {
                viewModel.loading.postValue(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Light status bar icons are turned off while the bar color is set to a color resource.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_color)

        // A missing or non-CarModel extra leaves carModel null, and every later use of it falls
        // back to empty strings or nulls.
        carModel = intent.getSerializableExtra("data") as? CarModel
        searchId = intent.getStringExtra("search_id") ?: ""
        completed = intent.getBooleanExtra("completed", true)
        tabPosition = intent.getIntExtra("tabPos", 0)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_detail)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.selectedCar = carModel
        viewModel.searchId = searchId
        val carThumbnail = carModel?.car?.thumb
        val viewModelPreferences = viewModel.preferences
        // A relative thumbnail is prefixed with the region's domain; here the result is only
        // logged.
        viewModelPreferences.region?.let { region ->
            val domain = region.fullDomainName ?: ""
            val thumbnailUrl = if (carThumbnail != null && carThumbnail.contains("http")) {
                carThumbnail
            } else {
                domain + carThumbnail
            }
            AppLogger.log("carthumbnail = $thumbnailUrl")
            carThumbnail?.equals("")
        }

        val providerCodeForDetail = carModel?.agency?.providerCode ?: ""
        val detailRegion = viewModelPreferences.region
        val agencyLogos = viewModelPreferences.agencyLogo
        var url_string = ""
        try {
            // getJSONObject throws when the provider has no entry, so url_string stays empty and
            // the logo row stays visible.
            val horizontalUrl =
                agencyLogos?.getJSONObject(providerCodeForDetail)?.getString("horizontalUrl") ?: ""
            if (detailRegion != null) {
                url_string = (detailRegion.fullDomainName ?: "") + horizontalUrl
                AppLogger.log("agencylogo $url_string")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Logos whose URL holds "opaque-provider" hide the logo container.
        if (url_string.contains("opaque-provider")) {
            binding.llLogo.visibility = View.GONE
        } else {
            binding.llLogo.visibility = View.VISIBLE
        }
        // price starts at 0 and is rewritten once a tab list is bound.
        viewModel.event.value = tabPosition
        viewModel.price.value = 0
        val selectedDate = viewModelPreferences.selectedDate
        var startTime = selectedDate?.startTime
        var endTime = selectedDate?.endTime
        val startDate = selectedDate?.startDate
        val endDate = selectedDate?.endDate
        // Dates arrive as yyyy-MM-dd and are shown as day plus short month name; times are parsed
        // as hh:mm a in English and rewritten as hh a.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val newsdf = SimpleDateFormat("dd MMM", Locale.getDefault())
        val timesdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val newdf = SimpleDateFormat("hh a", Locale.getDefault())
        try {
            // An hour such as "10am" becomes "10", then "10:00 am", is formatted as "10 AM" in an
            // English default locale and ends as "10AM". Text the pattern can't parse throws,
            // which ends in the catch below.
            if (startTime != null && startTime.contains("am")) {
                startTime = startTime.replace("am", "")
                startTime = "$startTime:00 am"
                startTime = newdf.format(timesdf.parse(startTime))
                startTime = startTime.replace(" ", "")
            } else if (startTime != null && startTime.contains("pm")) {
                startTime = startTime.replace("pm", "")
                startTime = "$startTime:00 pm"
                startTime = newdf.format(timesdf.parse(startTime))
                startTime = startTime.replace(" ", "")
            }
            if (endTime != null && endTime.contains("am")) {
                endTime = endTime.replace("am", "")
                endTime = "$endTime:00 am"
                endTime = newdf.format(timesdf.parse(endTime))
                endTime = endTime.replace(" ", "")
            } else if (endTime != null && endTime.contains("pm")) {
                endTime = endTime.replace("pm", "")
                endTime = "$endTime:00 pm"
                endTime = newdf.format(timesdf.parse(endTime))
                endTime = endTime.replace(" ", "")
            }

            // A date that is missing stays empty; one that parses is reformatted.
            var startDateText = startDate ?: ""
            if (startDate != null) {
                val parseDate = sdf.parse(startDate)
                if (parseDate != null) {
                    startDateText = newsdf.format(parseDate)
                }
            }
            var endDateText = endDate ?: ""
            if (endDate != null) {
                val parseDate = sdf.parse(endDate)
                if (parseDate != null) {
                    endDateText = newsdf.format(parseDate)
                }
            }
            // car holds the whole range, driver the start and currency the end, each as "date,
            // time".
            val startSearchText = "$startDateText, $startTime - $endDateText, $endTime"
            viewModel.car.value = startSearchText
            viewModel.driver.value = "$startDateText, $startTime"
            viewModel.currency.value = "$endDateText, $endTime"
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.car.value = startDate
            viewModel.driver.value = startDate
            viewModel.currency.value = endDate
        }


        val carAttrs = ArrayList<OfferItem>()
        val appContext = viewModel.context
        val adultsstr = viewModel.selectedCar?.car?.passengers

        // The passenger count is joined with the translated word and its first character
        // upper-cased; a leading digit stays as it is.
        adultsstr?.let {
            var str = it + " " + appContext.getString(R.string.passengers)
            if (str.isNotEmpty()) {
                str = str[0].uppercase() + str.substring(1)
            }
            carAttrs.add(OfferItem(R.drawable.ic_passengers_selected, str))
        }
        val bagsstr = viewModel.selectedCar?.car?.bags
        bagsstr?.let {
            var str = it + " " + appContext.getString(R.string.bags)
            if (str.isNotEmpty()) {
                str = str[0].uppercase() + str.substring(1)
            }
            carAttrs.add(OfferItem(R.drawable.ic_suitcase, str))
        }

        val features = viewModel.selectedCar?.car?.features ?: ArrayList<String>()
        var airconditioning: String?
        var doors: String
        // Each feature is compared in lower case against translated keywords; every match adds its
        // own row, so two air conditioning features give two rows.
        for (feature in features) {

            AppLogger.log("features = $feature")
            if (feature.lowercase()
                    .contains(ViewUtils.translateKey(appContext, "air conditioning")) || feature.lowercase()
                    .contains(
                        ViewUtils.translateKey(appContext, "aircon")
                    ) || feature.lowercase()
                    .contains(ViewUtils.translateKey(appContext, "a/c")) || feature.lowercase()
                    .contains(ViewUtils.translateKey(appContext, "ac"))
            ) {
                airconditioning = appContext.getString(R.string.air_conditioning)
                if (airconditioning.isNotEmpty()) {
                    airconditioning = airconditioning[0].uppercase() + airconditioning.substring(1)
                }
                carAttrs.add(OfferItem(R.drawable.ic_ac, airconditioning))
            } else if (feature.lowercase().contains("doors")
                || feature.lowercase().contains(ViewUtils.translateKey(appContext, "doors"))
            ) {
                // "4 doors" turns into "4 " plus the translated word with a capital first letter.
                doors = feature.lowercase()
                    .replace(
                        "doors",
                        ViewUtils.translateKey(appContext, "doors").replaceFirstChar { it.uppercase() }
                    )
                carAttrs.add(OfferItem(R.drawable.ic_doors, doors))
            }
        }
        val amenetiesListFromUI = arrayListOf<String>()
        for (s in amenetiesListFromUI) {
            carAttrs.add(OfferItem(R.drawable.ic_list_bullet_black, s))
        }

        // The attribute rows are published before the search request is made.
        viewModel.state.value = carAttrs
        viewModel.requestSearch()
        val agencyProviderCode = carModel?.agency?.providerCode ?: ""
        val region = preferences.region
        val agencyLogo = preferences.agencyLogo
        // Any failure from here on, such as a provider missing from the logo JSON, is printed and
        // skips the image and layout setup.
        try {
            val horizontalUrl =
                agencyLogo?.getJSONObject(agencyProviderCode)?.getString("horizontalUrl") ?: ""
            if (region != null) {
                val domain = region.fullDomainName ?: ""
                val logoUrl = domain + horizontalUrl
                AppLogger.log("agencylogo $logoUrl")
                // The logo loads whenever the region exists, since logoUrl then holds at least the
                // domain.
                if (logoUrl != "") {
                    AppUtils.loadPng(binding.imageView21, logoUrl)
                }
                val thumb = carModel?.car?.thumb ?: ""
                // A thumbnail without "http" is taken as relative to the region's domain. The size
                // swaps ask for 640x480 in either of the two URL forms.
                var url = if (thumb.contains("http")) thumb else domain + thumb
                // Ask for a larger image than the list thumbnail
                if (url.contains("324x228")) {
                    url = url.replace("324x228", "640x480")
                } else if (url.contains("width=240&height=160")) {
                    url = url.replace("width=240&height=160", "width=640&height=480")
                }
                if (thumb != "") {
                    AppUtils.loadPng(binding.imageView19, url)
                }
                // Images from a particular host prefix hide the compare row and get padding; all
                // others show the compare row and hook its motion layout to a transition listener.
                if (!url.contains("http://www.kayak")) {
                    binding.llCompareProviders.visibility = View.VISIBLE
                    val layoutParams = binding.tvSubTitle.layoutParams as ViewGroup.MarginLayoutParams
                    // Converts 10 dp to pixels and rounds; at density 2.0 this is 20.5, giving 20
                    // px.
                    layoutParams.topMargin = (10 * resources.displayMetrics.density + 0.5f).toInt()
                    binding.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorSubtitle
                        )
                    )
                    binding.llCenter.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle))
                    binding.clCompareLastPrice.addTransitionListener(CompareTransitionListener(this))
                } else {
                    binding.llCompareProviders.visibility = View.GONE
                    // 20 dp of padding on every side; at density 3.0 this is 60.5, giving 60 px.
                    val subtitlePreparedMargin =
                        (20 * resources.displayMetrics.density + 0.5f).toInt()
                    binding.imageView19.setPadding(
                        subtitlePreparedMargin,
                        subtitlePreparedMargin,
                        subtitlePreparedMargin,
                        subtitlePreparedMargin
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each selected index rebinds the deal list from the current providerDisplays, so the
        // session must have been delivered first for the list to fill.
        viewModel.selectedIndex.observe(this) { position ->
            bindProviderDisplays(position)
        }
        viewModel.session.observe(this) { displays ->
            providerDisplays = displays as MutableList<MutableList<ProviderDisplayModel>>?
        }
        // A new adapter is built for each offers emission but isn't attached to a view here.
        viewModel.offers.observe(this) { offers ->
            offersAdapter = DestinationAdapter(this, offers as List<*>)
        }
        viewModel.loading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // the details fill the deals list; without them the car's own providers are listed
        viewModel.loadingLiveData.observe(this, Observer(CarDetailCallback(this, 3)))
        viewModel.sessionLiveData.observe(this, Observer(CarDetailCallback(this, 1)))
        viewModel.state.observe(this, Observer(CarDetailCallback(this, 2)))
        // the pay-now and pay-later tabs and the navigation row show their display groups
        val actions = CarDetailCallback(this, 0)
        // Each click calls the shared callback with its own code.
        binding.payNowTitle.setOnClickListener { actions(4) }
        binding.payLaterTitle.setOnClickListener { actions(5) }
        binding.navigationLayout.setOnClickListener { actions(6) }

        // Set before the first stop, so leaving the screen right after it opens is logged with the
        // flag true.
        navigatingAway = true
        var locationname = preferences.pickUpLoc

        var locName = locationname?.name ?: ""
        // The location's API code is wrapped in parentheses, or left empty when there is none.
        var irt = locationname?.apicode?.let { apicode -> "($apicode)" } ?: ""
        var locType = carModel?.agency?.pickupLocation?.locType?.lowercase() ?: ""
        // Only non-airport locations use the agency's own location name as the second line; all
        // others show the translated type.
        binding.llStart.text = if (locType == "non_airport") {
            buildLocationTitle(locName, irt, locType) { carModel?.agency?.pickupLocation?.locationName }
        } else {
            buildLocationTitle(locName, irt, locType) { null }
        }
        // The end title uses the drop-off location only when tabPosition is 1; otherwise the
        // pick-up location is shown again.
        locationname =
            if (tabPosition == 1) preferences.dropOffLoc else preferences.pickUpLoc

        locName = locationname?.name ?: ""
        irt = locationname?.apicode?.let { apicode -> "($apicode)" } ?: ""
        locType = carModel?.agency?.dropoffLocation?.locType?.lowercase() ?: ""
        binding.llEnd.text = if (locType == "non_airport") {
            buildLocationTitle(locName, irt, locType) { carModel?.agency?.dropoffLocation?.locationName }
        } else {
            buildLocationTitle(locName, irt, locType) { null }
        }

        // Shows the deal's currency code in parentheses before the translated total price label.
        binding.tvCurrency.text =
            "(${carModel?.currencyCode}) ${getString(R.string.total_price)}"
        // The map fragment calls onMapReady once the map is loaded.
        val mapFragment: SupportMapFragment? =
            supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?

        mapFragment?.getMapAsync(this)
        // A search that didn't complete starts with the error flag set; onEvent can change it
        // later.
        if (!completed) {
            viewModel.error.value = true
        } else {
            viewModel.error.value = false
        }

        // The horizontal offers list starts empty with a fixed-size layout.
        detailsOfferPageAdapter = DestinationAdapter(this, emptyList<OfferItem>())
        binding.detailsOffers.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = detailsOfferPageAdapter
            setHasFixedSize(true)
        }
        // Registration here is paired with unregister in onDestroy; CompletedData events reach
        // onEvent in between.
        EventBus.getDefault().register(this)
        // The request asks for internet capability over Wi-Fi or cellular transport.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        networkCallback = ConnectivityCallback(this, 1)
        val manager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager = manager
        // The same callback object is kept so that onDestroy can unregister it.
        manager.requestNetwork(networkRequest, networkCallback as ConnectivityManager.NetworkCallback)
    }

    /**
     * Called by EventBus for each CompletedData posted while this activity is registered.
     */
    @Subscribe
    fun onEvent(completedData: CompletedData) {
        AppLogger.log("completedData = $completedData")
        // An incomplete search sets the error flag and a complete one clears it.
        viewModel.error.value = !completedData.completed
    }

    /**
     * Logs the exit, schedules the local notification flag, records the provider click, then opens
     * the provider's URL through a redirect in a custom tab.
     */
    override fun onProviderSelected(data: ProviderModel, buttonText: String) {
        navigatingAway = true
        viewModel.eventAnalytics.logEvent(
            "exit_click",
            bundleOf("type" to "detail_button", "screen_name" to "detail_screen")
        )
        // Stores a NotifCall marked true in the view model's preferences before leaving the app.
        viewModel.preferences.saveCallLocalNotif(NotifCall(true))
        try {
            // A failure while logging the click is printed and doesn't stop the redirect.
            viewModel.logProviderClick(data, buttonText)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Logs two app events, a checkout and a completed registration, each with no parameters.
        fun trackAdGroupCheckout() {
            // Checkout event
            val fbCheckout = AppEventsLogger.newLogger(this)
            fbCheckout.logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                null
            )
            Log.d("AnalyticsDebug", "Firing: fb_InitiateCheckout")

            // Registration event
            val fbRegister = AppEventsLogger.newLogger(this)
            fbRegister.logEvent(
                AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
                null
            )
            Log.d("AnalyticsDebug", "Firing: fb_mobile_complete_registration")
        }
        trackAdGroupCheckout()
        // Redirect service base; the provider's URL is appended as its url parameter.
        val connectBaseUrl = "https://connect.redirect-service.example/book/car?url="

        navigatingAway = true
        var finalUrl = data.url ?: ""
        try {
            // The provider URL is encoded so that its own query doesn't mix with the redirect's
            // parameters; a null URL is sent as empty.
            finalUrl = URLEncoder.encode(finalUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val countryCode = preferences.region?.countryCode ?: ""
        // Assumes the injected Preferences is a SharedPrefsStore, or the cast throws; a missing
        // cluster key gives "4".
        val cluster =
            (preferences as SharedPrefsStore).prefs.getString("cluster_val", "4") ?: "4"
        val mainurl = "$connectBaseUrl$finalUrl&countryCode=$countryCode&cluster=$cluster"
        AppLogger.log("mainurl = $mainurl")
        val customTabsBuilder = CustomTabsIntent.Builder()
        val custom = customTabsBuilder.build()
        try {
            // The tab is pinned to one browser package; if it can't be launched, the error is only
            // printed and nothing opens.
            custom.intent.setPackage("com.android.chrome")
            custom.launchUrl(this@CarDetailActivity4, Uri.parse(mainurl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the loaded map to a helper object.
     */
    override fun onMapReady(map: GoogleMap) {
        MapCallbackStub(this).onMapReady(map)
    }

    /**
     * Marks the exit as navigation after the back press has been handled; onStop, which runs
     * later, reads the flag.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        navigatingAway = true
    }

    /**
     * EventBus and the network callback are released before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }

        super.onDestroy()
    }

    /**
     * Logs the close with the current flag and resets it, so a later stop reports false unless
     * something sets it again.
     */
    override fun onStop() {
        super.onStop()
        AppUtils.logAppClose(this, "detail_screen", navigatingAway)
        navigatingAway = false
    }

}
