/*
 * Shows the hotel search screen as a Fragment that wires its own dependency injection: onAttach
 * creates a context wrapper and pulls preferences from the generated component before any later
 * callback reads them. onCreate starts loading popular locations on the view model's scope.
 * onViewCreated binds the saved guests, a greeting and two LiveData streams to the view. Search
 * actions go to a HotelFragmentHandler, which opens the guest, date or location screen through the
 * three result launchers declared here and sets launchingExternal, which onPause reads and then
 * clears.
 */
package app.hotels

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.DestinationItemBinding
import app.databinding.HotelFragmentBinding
import app.startup.FragmentCImpl
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import calendar.view.FunctionObserver
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dagger.hilt.internal.Preconditions

class HotelFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Context wrapper that ensureComponentManager creates once and getContext returns; onAttach
     * checks its activity on any later attach.
     */
    var componentManager: ContextWrapper? = null

    lateinit var binding: HotelFragmentBinding

    /**
     * Set from FragmentGetContextFix when the wrapper is made; while true, getContext returns the
     * wrapper even after the fragment's own context is gone.
     */
    var injected = false
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null
    val lock = Any()
    var componentsInjected = false

    lateinit var preferences: Preferences

    val viewModel: HotelViewModel by viewModels()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * HotelFragmentHandler sets this before it opens another screen or a browser tab, and onPause
     * passes it to the close event.
     */
    var launchingExternal = false
    val screenName = "HotelFragment"

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater =  super.onGetLayoutInflater(savedInstanceState)
        // Inflating through a clone bound to the component wrapper gives every view in this
        // fragment the wrapper as its context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.hotel_background)
    }

    override fun onResume() {
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.hotel_background)
        binding.searchBar.setTransition(R.id.pick_hotel, R.id.hotel_activity_title)
        binding.searchBar.transitionToEnd()
        (requireActivity() as? MainActivity4)?.setActiveFragment(screenName)
        super.onResume()
    }

    override fun onPause() {
        val activity = (requireActivity() as? MainActivity4)
        // Logs the close only for a real pause, not for a configuration change, and only while the
        // host records this fragment as active; a host that is not MainActivity4 never logs.
        if (!requireActivity().isChangingConfigurations && activity?.isActiveFragment(screenName) == true) {
            Log.d("AppLifecycle", "Logging app_close event for hotel_screen")
            AppUtils.logFragmentAppClose(this, "hotel_screen", launchingExternal)
        }
        // Cleared on every pause so a launch flag never carries over to a later, unrelated pause.
        launchingExternal = false
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotel, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // preferences is set in onAttach, which runs before this, and the cast requires the
        // injected store to be a SharedPrefsStore.
        val savedGuests = (preferences as SharedPrefsStore).hotelGuests
        viewModel.updateGuestsText(requireContext(), savedGuests)
        val wish = binding.tvWish
        AppUtils.setGreetingText(wish)
        // Each HotelSearchAction emitted here goes to HotelFragmentHandler kind 0.
        viewModel.destinationsLiveData.observe(viewLifecycleOwner, FunctionObserver(0, HotelFragmentHandler(this,0)))
        // The popular destinations, one row each, under the search bar.
        viewModel.popularLocations.observe(viewLifecycleOwner) { places ->
            binding.popularList.removeAllViews()
            (places as List<*>).forEach { DestinationItemBinding.inflate(layoutInflater, binding.popularList, true).destination = it as DestinationModel }
        }
    }
    /**
     * These are property initializers, so they are registered before the fragment is created, as
     * registerForActivityResult requires; kinds 0, 1 and 2 receive the guest, date and location
     * results.
     */
    val guestsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        HotelSearchResultHandler(this,0))

    val calendarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        HotelSearchResultHandler(this,1)
    )
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        HotelSearchResultHandler(this,2)

    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The context is captured before the launch, and the load runs on the IO dispatcher in the
        // view model's scope, so it can finish after this fragment's view is gone.
        viewModel.viewModelScope.launch(Dispatchers.IO) { PopularLocationsLoader(context,viewModel).load() }
    }

    override fun onAttach(activity: Activity) {
        val wrapper = componentManager
        // A second attach to a different activity fails with IllegalStateException, because the
        // wrapper is kept for the whole life of the fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentManager()
        ensureInjected()
        super.onAttach(activity)
    }

    override fun onAttach(context: Context) {
        ensureComponentManager()
        ensureInjected()
        super.onAttach(context)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun getContext(): Context? {
        // Returns null only while detached with the fix flag false; otherwise it returns the
        // wrapper and creates it if needed.
        return if (super.getContext() == null && !injected) {
            null
        } else {
            ensureComponentManager()
            componentManager
        }
    }

    fun ensureInjected() {
        if (!componentsInjected) {
            // The flag is raised before the lookup, so injection runs at most once even when both
            // attach overloads run.
            componentsInjected = true
            val hiltComponent = generatedComponent() as FragmentCImpl
            preferences = hiltComponent.singletonComponent.preferencesProvider.get() as Preferences
        }
    }

    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Lazily creates the component manager, guarded by double-checked locking
    override fun generatedComponent(): Any {
        var local = generatedComponentManager
        if (local == null) {
            synchronized(lock) {
                local = generatedComponentManager
                if (local == null) {
                    generatedComponentManager = FragmentComponentManager(this).also { local = it }
                }
            }
        }
        // local cannot be null here, because either the first read found the instance or the
        // synchronized block assigned it; the volatile field makes the instance visible to other
        // threads.
        return local!!.generatedComponent()
    }
}
