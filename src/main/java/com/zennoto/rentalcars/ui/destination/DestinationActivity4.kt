/*
 * Lets the user type a location into one of two fields while the other field shows a location
 * stored in Preferences. The intent's position picks which field is editable, and onClick flips it
 * by calling updateSearchFields again. Text typed into the editable field reaches
 * viewModel.searchLocations through a debounced listener. Search results and recent searches feed
 * two separate adapters, and observers on the view model's LiveData switch between the result,
 * recent, near-location and error views. A network receiver is registered only between onStart and
 * onStop, and a back press or the clear button marks the exit that onStop logs.
 */
package com.zennoto.rentalcars.ui.destination

import app.ads.click.DestinationAdapter
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.util.NetworkChangeReceiver
import androidx.core.content.ContextCompat
import connectivity.ConnectivityListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ResultsBinding
import app.destination.DestinationObserver
import app.destination.DestinationViewModel
import androidx.lifecycle.Observer
import app.ui.addDebouncedTextListener
import app.ui.logAppClose
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.store.Preferences
import androidx.core.view.WindowInsetsControllerCompat
import ads.ui.ActivityInjector

@AndroidEntryPoint
class DestinationActivity4 : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var preferences: Preferences

    lateinit var binding: ResultsBinding
    /**
     * With 0, textView11 is editable and the stored drop-off location is fixed in textView12. Any
     * other value shows the stored pick-up location in textView11 and makes textView12 editable.
     * onClick flips this value after onCreate.
     */
    var position = defaultPosition
    var tabPosition = 0
    private lateinit var searchResultsAdapter: DestinationAdapter
    private lateinit var recentSearchesAdapter: DestinationAdapter
    // the names DestinationObserver reads the two lists' adapters by
    val destAdapter get() = searchResultsAdapter
    val recentDestAdapter get() = recentSearchesAdapter

    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter

    var backPressed = false

    init {
        // Registered in init so it runs as ComponentActivity.onCreate begins, before
        // updateSearchFields reads preferences.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    companion object {
        const val defaultPosition = 0
    }

    val viewModel: DestinationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = ContextCompat.getColor(this, R.color.app)

        position = intent.getIntExtra("position", defaultPosition)
        tabPosition = intent.getIntExtra("tabpos", 0)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_destination)

        // Home's drop-off tab, kept before the view model is bound. The layout shows its results by
        // the view model's currentTab, not by this tab; selectedTab carries the back (1) and swap
        // (2) icons' taps.
        viewModel.selectedIndex = tabPosition
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        networkChangeReceiver = NetworkChangeReceiver()
        // The receiver is created here but is registered only in onStart, so broadcasts reach it
        // only while the activity is started.
        networkChangeReceiver.networkChangeListener = ConnectivityListener(this)

        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        searchResultsAdapter = DestinationAdapter(this)

        binding.resultsList.adapter = searchResultsAdapter

        recentSearchesAdapter = DestinationAdapter(this)

        binding.recentList.adapter = recentSearchesAdapter

        viewModel.locations.observe(this@DestinationActivity4) { locations ->
            searchResultsAdapter.submitList(locations)
        }

        viewModel.destinationsView.observe(this@DestinationActivity4) { recentSearches ->
            if (recentSearches.isNotEmpty()) {
                // Both branches store the list in listForCurrentTab, which the empty-query
                // observer below later copies into the recent adapter. Only the hidden view
                // differs: nearLocationLayout when recents exist, and recentResults when there are
                // none.
                viewModel.listForCurrentTab.value = recentSearches
                setGone(binding.nearLocationLayout)
            } else {
                viewModel.listForCurrentTab.value = recentSearches
                setGone(binding.recentResults)
            }
        }
        // the icons' taps, the recents list, and the typed text searched on the server
        viewModel.selectedTab.observe(this, Observer(DestinationObserver(this, 0)))
        viewModel.recentLocations.observe(this, Observer(DestinationObserver(this, 2)))
        viewModel.searchTextView.observe(this, Observer(DestinationObserver(this, 3)))

        // A typed query shows the search results. An empty one puts the recent list back and hides
        // the error image and search results.
        viewModel.searchTextView.observe(this@DestinationActivity4) {
            if (it.isNotEmpty()) {
                setVisible(binding.resultsList)
            } else {
                recentSearchesAdapter.apply {
                    // toMutableList() hands over a fresh copy. If listForCurrentTab has no value
                    // yet, null is submitted instead.
                    submitList(viewModel.listForCurrentTab.value?.toMutableList())
                }
                setVisible(binding.recentResults)
                setGone(binding.errorImage)
                setGone(binding.resultsList)
            }
        }

        updateSearchFields()

    }

    // Shows the stored location in the fixed field and makes the other field editable
    fun updateSearchFields() {
        val pickUpLocStore = preferences?.getPickUpLoc()
        val dropOffLocStore = preferences?.getDropOffLoc()
        // Example: with drop-off stored as name Airport and apicode ABC, textView12 shows "Airport
        // (ABC)". With a null apicode it shows "Airport", and with a null name it is blank.
        if (position == 0) {

            binding.textView12.setOnClickListener(this)
            binding.textView12.apply {
                setText(if (dropOffLocStore?.name != null) {
                    if (dropOffLocStore.apicode != null) {
                        "${dropOffLocStore.name} (${dropOffLocStore.apicode})"
                    } else {
                        dropOffLocStore.name
                    }} else {""})
                isFocusable = false
            }

            binding.textView11.apply {
                setText("")
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            // Removing the click listener stops the editable field from routing taps to onClick.
            // Only the fixed field can then request a swap.
            binding.textView11.setOnClickListener(null)
            binding.textView11.addDebouncedTextListener(lifecycle) { query -> viewModel.searchLocations(query) }

        } else {

            binding.textView11.setOnClickListener(this)
            binding.textView11.apply {
                setText(if (pickUpLocStore?.name != null) {
                    if (pickUpLocStore.apicode != null) {
                        "${pickUpLocStore.name} (${pickUpLocStore.apicode})"
                    } else {
                        pickUpLocStore.name
                    }} else {""})
                isFocusable = false
            }

            binding.textView12.apply {
                setText("")
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            binding.textView12.setOnClickListener(null)
            binding.textView12.addDebouncedTextListener(lifecycle) { query -> viewModel.searchLocations(query) }

        }

        // titleText always routes taps to onClick, where only the to_edit_text, from_edit_text and
        // clear_button ids have any effect.
        binding.titleText.setOnClickListener(this)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.to_edit_text, R.id.from_edit_text -> {
                // Swap which field is being edited
                position = if (position == 0) 1 else 0
                // Re-running updateSearchFields rewrites both fields. The newly fixed field gets
                // its stored location, and the newly editable field is emptied and focused.
                updateSearchFields()
            }
            R.id.clear_button -> {
                // Sets the same flag a back press sets, so onStop logs this exit the same way.
                backPressed = true
                // viewModelScope ties clearLocations to the view model rather than to this
                // activity. The call is cancelled only when the view model is cleared, not when
                // the activity is destroyed.
                viewModel.viewModelScope.launch {
                    viewModel.clearLocations()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterReceiver in onStop. Since each onStop follows an onStart, the
        // receiver is never unregistered without first being registered.
        registerReceiver(networkChangeReceiver, intentFilter)
    }
    override fun onStop() {
        super.onStop()
        logAppClose("rental_search_screen", backPressed)
        backPressed = false
        unregisterReceiver(networkChangeReceiver)
    }

}
