package com.zennoto.rentalcars.ui.currency

import app.ads.click.SearchOptionsAdapter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import compat.ColorResolver
import currency.viewmodel.CurrencyViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CurrencyBinding
import helpers.logAppClose
import javax.inject.Inject
import app.store.Preferences
import app.listeners.EdgeToEdgeHelper
import app.viewtree.InsetsControllerApi21
import app.viewtree.InsetsControllerApi30
import app.viewtree.InsetsControllerApi35

@AndroidEntryPoint
class CurrencyActivity4 : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    private lateinit var binding: CurrencyBinding
    private lateinit var currencyAdapter: SearchOptionsAdapter

    private var backPressed = false

    companion object {
        const val defaultPosition = 0
    }


    private val viewModel: CurrencyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        val edge_controller: EdgeToEdgeHelper = EdgeToEdgeHelper(decorView)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            InsetsControllerApi35(window, edge_controller)
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            InsetsControllerApi30(window, edge_controller)
        } else{
            InsetsControllerApi21(window, edge_controller)
        }).setLightAppearance(false)
        window.statusBarColor = ColorResolver.getColor(this, R.color.app)

        // The binding must exist before the view model, lifecycle owner and adapter are attached
        // to it below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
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
                    // A copy is submitted, so later changes to the observed list don't change what
                    // the adapter holds.
                    submitList(currencies.toList())
                }
            }
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When the field is cleared, the keyboard is hidden, and the empty text is still
                // passed to the search below.
                if (binding.searchField.text.isNullOrEmpty()) {
                    hideKeyboard(binding.searchField)
                }
                binding.searchField.text.toString().let { viewModel.filterCurrencies(it) }
            }

        })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Read and reset in onStop, so the close event records whether the screen was left with
        // back.
        backPressed = true
    }

    override fun onStop() {
        super.onStop()
        logAppClose("currency_screen", backPressed)
        // Reset so a later stop without back is not logged as a back exit.
        backPressed = false
    }

}
