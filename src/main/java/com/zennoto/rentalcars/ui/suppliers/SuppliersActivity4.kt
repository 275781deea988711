/*
 * Shows one group of filter options, chosen by comparing the "item" extra with localized string
 * resources. The lists come from the FilterModel serialized under "filterData". Two
 * OptionListAdapters, both built with "policy", back the non-airport and airport lists. Only the
 * pick-up locations branch fills the second adapter and toggles header visibility. The back,
 * filter, sort and reset buttons get SupplierClickListener with indexes 0 to 3. onStop reports the
 * close through the logAppClose extension with the back-press flag.
 */
package com.zennoto.rentalcars.ui.suppliers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import app.databinding.SuppliersBinding
import app.filter.FilterInterface
import app.filter.OptionListAdapter
import app.ui.suppliers.SupplierClickListener
import app.ui.logAppClose

class SuppliersActivity4 : BaseActivity(), FilterInterface {
    /**
     * Set in onBackPressed, then passed to logAppClose and cleared in onStop.
     */
    var backPressed = false

    private lateinit var binding: SuppliersBinding
    /**
     * Bound to nonAirportList and filled by every matched branch.
     */
    lateinit var suplierAdapter: OptionListAdapter
    /**
     * Bound to airportList. Only the pick-up locations branch fills it.
     */
    lateinit var suplierAdapter2: OptionListAdapter
    /**
     * Null when the extra is missing. Every branch then falls back to an empty list.
     */
    var filter: FilterModel? = null
    var itemTitle: String = ""

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the decor view and build an insets controller for the window
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        // Now update the status bar icon colors (light icons in this case)
        insetsController.isAppearanceLightStatusBars = false

        window.statusBarColor = ContextCompat.getColor(this, R.color.redDull)

        // "as?" yields null instead of throwing when the extra is absent or of another type.
        filter = intent.getSerializableExtra("filterData") as? FilterModel
        itemTitle = intent.getStringExtra("item") ?: ""

        // Must come before the adapters are attached, because every later step uses binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suppliers)

        // Both adapters get the same "policy" argument whatever the category.
        suplierAdapter = OptionListAdapter(this, "policy")
        suplierAdapter2 = OptionListAdapter(this, "policy")

        binding.nonAirportList.adapter = suplierAdapter
        binding.airportList.adapter = suplierAdapter2

        // Matching is on the localized text, so the caller must pass the same resource string in
        // the current locale. For example, item equal to getString(R.string.agencies) shows the
        // agency list. An unmatched or empty title leaves both adapters untouched and shows only
        // the title.
        if (itemTitle == getString(R.string.vehicle_type)) { // vehicle type
            val vehicles = filter?.carClass ?: emptyList()
            // The airport header and list keep their layout visibility here, since only the
            // pick-up branch changes it.
            suplierAdapter.replaceItems(vehicles)
        } else if (itemTitle == getString(R.string.pick_up_locations)) { // pick_up_location
            val nonAirportList = filter?.pickUpNonAirportLocation ?: emptyList()
            val airportList = filter?.pickUpAirportLocation ?: emptyList()
            // If non-airport list is empty, hide header + RecyclerView
            if (nonAirportList.isEmpty()) {
                binding.nonAirportHeader.visibility = View.GONE
                binding.nonAirportList.visibility = View.GONE
            } else {
                binding.nonAirportHeader.visibility = View.VISIBLE
                binding.nonAirportList.visibility = View.VISIBLE
            }
            // If airport list is empty, hide header + RecyclerView
            if (airportList.isEmpty()) {
                binding.airportHeader.visibility = View.GONE
                binding.airportList.visibility = View.GONE
            } else {
                binding.airportHeader.visibility = View.VISIBLE
                binding.airportList.visibility = View.VISIBLE
            }

            // Empty lists are still passed on, so each adapter ends up matching its visible state.
            suplierAdapter.replaceItems(nonAirportList)
            suplierAdapter2.replaceItems(airportList)
        } else if (itemTitle == getString(R.string.agencies)) { // rent_suppliers
            val suppliers = filter?.agency ?: emptyList()
            suplierAdapter.replaceItems(suppliers)
        } else if (itemTitle == getString(R.string.features)) { // features
            val features = filter?.features ?: emptyList()
            suplierAdapter.replaceItems(features)
        } else if (itemTitle == getString(R.string.sites)) { // sites
            val sites = filter?.sites ?: emptyList()
            suplierAdapter.replaceItems(sites)
        }

        // Shows the raw extra, which is blank when it was missing.
        binding.titleText.text = itemTitle

        binding.backButton.setOnClickListener(
            SupplierClickListener(this, 0)
        )

        binding.filterButton.setOnClickListener(
            SupplierClickListener(this, 1)
        )

        binding.sortButton.setOnClickListener(
            SupplierClickListener(this, 2)
        )

        binding.resetButton.setOnClickListener(
            SupplierClickListener(this, 3)
        )
    }

    override fun onStop() {
        super.onStop()
        // The imported extension receives the screen name and whether a back press preceded this
        // stop.
        logAppClose("suppliers_screen", backPressed)
        backPressed = false
    }

    /**
     * The FilterInterface callback is left empty, so calls to it on this screen have no effect.
     */
    override fun onFilterSelected(list: ArrayList<OptionModel>, title: String) {
        // Nothing to do here.
    }
}
