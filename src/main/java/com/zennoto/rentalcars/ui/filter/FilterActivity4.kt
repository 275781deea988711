/*
 * Shows a filter screen for rental car results, built from a FilterModel passed in the intent
 * under "filterData". onCreate binds that model to FilterViewModel and fills two OptionListAdapter
 * lists (car classes and policies), a SearchOptionsAdapter of section titles and a price range
 * seek bar. Selections come back through onFilterSelected and through the result of a screen
 * launched with activityResultLauncher. The clear methods unset selected flags in place and
 * refresh the matching adapter or view model state. initInjection runs first in onCreate so the
 * component manager and saved state holder exist before the view model is first touched.
 */
package com.zennoto.rentalcars.ui.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import dagger.hilt.internal.GeneratedComponentManager
import databinding.FilterBinding
import androidx.core.view.WindowInsetsControllerCompat
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.filter.FilterInterface
import app.filter.FilterViewModel
import app.filter.OptionListAdapter
import app.ads.click.SearchOptionsAdapter
import listeners.PriceRangeListener
import logging.AppLogger
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.ui.logAppClose

class FilterActivity4 : BaseActivity(), FilterInterface {

    /**
     * Created lazily on first access through the factory from getDefaultViewModelProviderFactory,
     * so that first access must come after initInjection.
     */
    private val viewModel: FilterViewModel by viewModels()

    lateinit var binding: FilterBinding

    private lateinit var titleAdapter: SearchOptionsAdapter
    private lateinit var carclassAdapter: OptionListAdapter
    private lateinit var policyAdapter: OptionListAdapter

    /**
     * Working model shared by every clear method and returned on back; when the intent has no such
     * extra it stays null, every list falls back to empty and the clear methods change nothing.
     */
    var filterData: FilterModel? = null

    /**
     * Reported by logAppClose in onStop and then reset, so each stop logs only changes made since
     * the previous stop.
     */
    var filterChanged = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The suppliers screen returns 100 with its edited copy of filterData.
        if (it.resultCode == 100) {
            // A missing extra, or one that is not a FilterModel, sets filterData to null.
            filterData = it.data?.getSerializableExtra("filterData") as? FilterModel
            viewModel.filterModel = filterData
            titleAdapter.setFilterModel(filterData)
        }
    }

    /**
     * The title is the tag each OptionListAdapter was built with: "car" routes to class state, and
     * any other tag, such as "policy", routes to option state.
     */
    override fun onFilterSelected(list: ArrayList<OptionModel>, title: String) {
        if (title == "car") {
            viewModel.updateClassFilterState(list)
        } else {
            viewModel.updateOptionFilterState(list)
        }
    }

    override fun onBackPressed() {
        // Returns the current filterData, including every in-place selection change, to the
        // caller.
        setResult(RESULT_OK, Intent().putExtra("filterData", filterData))
        super.onBackPressed()
        // Marks the screen as changed so the onStop that follows logs true.
        filterChanged = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls super.onCreate, so it must stay ahead of the window and binding setup below.
        initInjection(savedInstanceState)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_dark))

        filterData = intent.getSerializableExtra("filterData") as? FilterModel

        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter)
        viewModel.filterModel = filterData
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val carclasses = filterData?.carClass ?: emptyList()
        val policies = filterData?.policies ?: emptyList()

        carclassAdapter = OptionListAdapter(this, "car")
        binding.carClassList.adapter = carclassAdapter
        carclassAdapter.replaceItems(carclasses)
        // Changed after replaceItems, which is why the explicit notifyDataSetChanged follows.
        carclassAdapter.showAll = false
        carclassAdapter.notifyDataSetChanged()
        // Seeds the view model with the incoming selections so its state matches the list before
        // any tap.
        viewModel.updateClassFilterState(carclasses)

        policyAdapter = OptionListAdapter(this, "policy")
        binding.policiesList.adapter = policyAdapter
        policyAdapter.replaceItems(policies)
        viewModel.updateOptionFilterState(policies)

        val nonairport = filterData?.pickUpNonAirportLocation ?: emptyList()
        val pickupAirportLocation = filterData?.pickUpAirportLocation ?: emptyList()
        val agency = filterData?.agency ?: emptyList()
        val features = filterData?.features ?: emptyList()
        val sites = filterData?.sites ?: emptyList()

        // Section titles in a fixed order (pick-up, agencies, features, sites), with empty
        // sections left out; with only agency and sites filled, the list holds two titles.
        val list = ArrayList<String>()
        // The pick-up header is listed when the airport or the non-airport list has entries.
        if (nonairport.isNotEmpty() || pickupAirportLocation.isNotEmpty()) {
            list.add(getString(R.string.pick_up_locations))
        }
        if (agency.isNotEmpty())
            list.add(getString(R.string.agencies))
        if (features.isNotEmpty())
            list.add(getString(R.string.features))
        if (sites.isNotEmpty())
            list.add(getString(R.string.sites))

        titleAdapter = SearchOptionsAdapter(this)
        binding.titlesList.adapter = titleAdapter
        titleAdapter.setFilterModel(filterData)
        titleAdapter.items.clear()
        titleAdapter.items.addAll(list)
        titleAdapter.notifyDataSetChanged()

        // A stored index outside formattedValues would throw from get; the catch prints the trace
        // and the screen still opens without the price setup.
        try {
            val priceRange = filterData?.prices
            priceRange?.let {
                // With five formatted values and no stored selections, the indices become 0 and 4,
                // the bar max is 4 and the texts show values 0 and 4.
                val maxSize: Int = it.formattedValues?.size ?: 0

                AppLogger.debug("formatedvalues = ${it.formattedValues}")
                AppLogger.debug("formatedvalues = ${it.formattedValues?.size?.toString()}")
                var selectedMinValInd = 0
                it.selectedVal?.let {
                    selectedMinValInd = it
                }
                var selectedMaxValInd = maxSize - 1
                it.selectedValMax?.let {
                    selectedMaxValInd = it
                }

                binding.priceRange.max = maxSize - 1
                binding.priceRange.setProgress(selectedMinValInd, selectedMaxValInd)
                binding.minPriceText.text = it.formattedValues?.get(selectedMinValInd) ?: ""
                binding.maxPriceText.text = it.formattedValues?.get(selectedMaxValInd) ?: ""

                // The listener receives the prices model itself, so seek bar moves are tied to
                // that object.
                binding.priceRange.setOnRangeSeekBarChangeListener(PriceRangeListener(this, it, 24))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        viewModel.passengerCount.observe(this) {
        }
    }

    /**
     * Selection flags are cleared on the existing option objects; the reassignment stores the same
     * list back.
     */
    fun clearPolicies() {
        val policies = filterData?.policies ?: emptyList()
        policies.forEach {
            it.selected = false
        }
        filterData?.policies = policies
        policyAdapter.replaceItems(policies)
        viewModel.updateOptionFilterState(policies)
    }

    /**
     * Same steps as clearPolicies, plus restoring showAll to false and redrawing the list.
     */
    fun clearCarClass() {
        filterChanged = true
        val carClasses = filterData?.carClass ?: emptyList()
        carClasses.forEach {
            it.selected = false
        }
        filterData?.carClass = carClasses
        carclassAdapter.replaceItems(carClasses)
        carclassAdapter.showAll = false
        carclassAdapter.notifyDataSetChanged()
        viewModel.updateClassFilterState(carClasses)
    }

    /**
     * Both pick-up lists are cleared, matching the single pick-up title that covers them.
     */
    fun clearPickupLocations() {
        val options = filterData?.pickUpAirportLocation ?: emptyList()
        val options2 = filterData?.pickUpNonAirportLocation ?: emptyList()
        options.forEach {
            it.selected = false
        }
        options2.forEach {
            it.selected = false
        }
        filterData?.pickUpAirportLocation = options
        filterData?.pickUpNonAirportLocation = options2
        // The title adapter receives the model again; no notify call is made here.
        titleAdapter.setFilterModel(filterData)
    }

    fun clearFeatures() {
        val options = filterData?.features ?: emptyList()
        options.forEach {
            it.selected = false
        }
        filterData?.features = options
        titleAdapter.setFilterModel(filterData)
    }

    fun clearAgency() {
        val options = filterData?.agency ?: emptyList()
        options.forEach {
            it.selected = false
        }
        filterData?.agency = options
        titleAdapter.setFilterModel(filterData)
    }

    fun clearSites() {
        val options = filterData?.sites ?: emptyList()
        options.forEach {
            it.selected = false
        }
        filterData?.sites = options
        titleAdapter.setFilterModel(filterData)
    }

    /**
     * Moves both thumbs to the ends of the bar; the selected indices stored in the prices model
     * are not touched here.
     */
    fun resetPriceRange() {
        val max = binding.priceRange.getMax()
        binding.priceRange.setProgress(0, max)
    }

    /**
     * Each count takes the first entry of its values converted with toInt, or 1 when the list is
     * empty, and is written both to the model and to the view model live values before navigation
     * state is refreshed.
     */
    fun applyCountFilter() {
        val passengersOptions = viewModel.filterModel?.passengers?.values ?: emptyList()
        val bagsOptions = viewModel.filterModel?.bags?.values ?: emptyList()
        var selectedPassengers = 1
        if (passengersOptions.isNotEmpty()) {
            selectedPassengers = passengersOptions[0].toInt()
        }
        var selectedBags = 1
        if (bagsOptions.isNotEmpty()) {
            selectedBags = bagsOptions[0].toInt()
        }
        viewModel.filterModel?.bags?.selectedVal = selectedBags
        viewModel.filterModel?.passengers?.selectedVal = selectedPassengers
        viewModel.selectedPassengers.value = selectedPassengers
        viewModel.selectedBags.value = selectedBags
        AppLogger.debug("countfilter = ${viewModel.selectedBags} - ${viewModel.selectedPassengers}")
        viewModel.updateNavigationState()
    }

    override fun onStop() {
        super.onStop()
        logAppClose("filter_screen", filterChanged)
        filterChanged = false
    }

    /**
     * Volatile so the double-checked locking in getComponentManager sees a fully assigned
     * instance.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private var cacheHandler: SavedStateHandleHolder? = null

    private val lock = Any()

    /**
     * Sets the inherited injected flag the first time a context becomes available.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
            }
        }
    }

    /**
     * Wraps the default factory with the Hilt activity factory, which is what viewModels() uses to
     * build FilterViewModel.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Releases the saved state holder, which is set only when the application hosts the component.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cacheHandler != null) {
            cacheHandler?.clear()
        }
    }

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    // Lazily creates and retains an instance.
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Doubles as the super.onCreate call; the holder gets the default creation extras only while
     * it reports itself invalid.
     */
    fun initInjection(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler only receives the creation extras when the application hosts the component.
        if (application is GeneratedComponentManager<*>) {
            cacheHandler = getComponentManager().savedStateHandleHolder
            if (cacheHandler!!.isInvalid()) {
                cacheHandler!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
}
