/*
 * Lists countries filtered by the text in the search field. The view model keeps the filtered
 * list, each text change reported by the field's listener refilters it, and every new list is
 * handed to the adapter, which also gets the injected preferences.
 */
package com.zennoto.rentalcars.ui.region

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import ads.ui.ActivityInjector
import app.ads.click.SearchOptionsAdapter
import app.databinding.ActivityRegionBinding
import app.store.Preferences
import app.ui.addDebouncedTextListener
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import javax.inject.Inject
import region.ui.RegionViewModel

/**
 * The country list: a tap saves the country as the region (through the adapter's listener), and a
 * country with several languages first asks for one in languageDialog.
 */
class RegionActivity4 : BaseActivity() {

    /**
     * Set by the injector listener during super.onCreate; reading it earlier throws.
     */
    @Inject
    lateinit var preferences: Preferences

    init {
        addOnContextAvailableListener(ActivityInjector(this, 15))
    }

    lateinit var binding: ActivityRegionBinding
    lateinit var regionAdapter: SearchOptionsAdapter
    var languageDialog: AlertDialog.Builder? = null
    var pending = false

    private val viewModel: RegionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_region)
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.lifecycleOwner = this
        languageDialog = AlertDialog.Builder(this)

        regionAdapter = SearchOptionsAdapter(this, preferences)
        binding.regionList.adapter = regionAdapter

        viewModel.filteredList.observe(this) { countries ->
            regionAdapter.submitList(countries)
        }
        // The listener is tied to lifecycle, and its text goes straight to filterCountries.
        binding.searchField.addDebouncedTextListener(lifecycle) { viewModel.filterCountries(it) }
    }
}
