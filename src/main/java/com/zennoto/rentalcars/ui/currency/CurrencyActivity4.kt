/*
 * Shows a searchable list in a data-bound layout. Each edit of the search field passes the whole
 * text to the view model's filterCurrencies, and the filtered list it publishes goes into the
 * adapter or, when empty, is swapped for a no-results view. Preferences must be set before
 * onCreate builds the adapter with it. A back press sets a flag that onStop reports with the
 * screen name and then clears.
 */
package com.zennoto.rentalcars.ui.currency

import app.ads.click.SearchOptionsAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import androidx.core.content.ContextCompat
import currency.viewmodel.CurrencyViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CurrencyBinding
import app.ui.logAppClose
import javax.inject.Inject
import app.store.Preferences
import androidx.core.view.WindowInsetsControllerCompat
import ads.ui.ActivityInjector

@AndroidEntryPoint
class CurrencyActivity4 : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    private lateinit var binding: CurrencyBinding
    lateinit var currencyAdapter: SearchOptionsAdapter

    /**
     * Set only by onBackPressed and cleared in onStop after it is logged, so each stop reports
     * whether that particular exit came from a back press.
     */
    var backPressed = false

    init {
        // Registered in init so it runs when ComponentActivity dispatches context-available
        // listeners at the start of onCreate, before onCreate goes on to use preferences.
        addOnContextAvailableListener(ActivityInjector(this, 3))
    }

    companion object {
        const val defaultPosition = 0
    }


    private val viewModel: CurrencyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = ContextCompat.getColor(this, R.color.app)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        currencyAdapter = SearchOptionsAdapter(this, preferences)

        binding.currencyList.adapter = currencyAdapter

        viewModel.searchStatusLive.observe(this) {
            when (it) {
                CurrencyViewModel.SearchStatus.SUCCESS_EMPTY -> {
                }
                CurrencyViewModel.SearchStatus.SUCCESS -> {
                }
                CurrencyViewModel.SearchStatus.ERROR -> {
                }
                CurrencyViewModel.SearchStatus.NONE, CurrencyViewModel.SearchStatus.LOADING -> {
                }
            }
        }

        viewModel.filteredCurrenciesLive.observe(this) { currencies ->
            if (currencies.isEmpty()) {
                setVisible(binding.noResults)
                setGone(binding.currencyList)
            } else {
                setGone(binding.noResults)
                setVisible(binding.currencyList)
                currencyAdapter.apply {
                    // toList() gives the adapter a new list instance, so later changes to the
                    // LiveData's own list cannot alter what the adapter holds.
                    submitList(currencies.toList())
                }
            }
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than s. Clearing the field hides the keyboard, but
                // the empty string is still passed to filterCurrencies below.
                if (binding.searchField.text.isNullOrEmpty()) {
                    hideKeyboard(binding.searchField)
                }
                binding.searchField.text.toString().let { viewModel.filterCurrencies(it) }
            }

        })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onStop() {
        super.onStop()
        logAppClose("currency_screen", backPressed)
        backPressed = false
    }

}
