/*
 * Drives the flight search page: it binds FlightViewModel to the layout, refreshes form fields
 * from stored flight data when a picker screen returns OK, and logs analytics when the trip type
 * changes or the page closes. Launcher results carry nothing the fragment reads; each launcher
 * reads the stored data back through SharedPrefsStore and sets an observable field, which data
 * binding then shows. preferences must be set in onAttach before any launcher result or
 * onViewCreated reads it. The view model outlives the view, so the trip-type callback added per
 * view is removed in onDestroyView.
 */
package app.flightsearch.ui

import ads.ui.ActionHandler
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import app.databinding.FragmentFlightBinding
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.BaseFragment
import app.ui.DateTimeUtils
import calendar.view.FunctionObserver
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import dagger.hilt.android.AndroidEntryPoint
import flight.itinerary.FlightAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightFragment : BaseFragment() {

    /**
     * Replaced in onAttach by the host activity's preferences; every reader here casts it to
     * SharedPrefsStore, so any other implementation throws ClassCastException.
     */
    @Inject lateinit var preferences: Preferences

    private lateinit var binding: FragmentFlightBinding

    lateinit var analytics: FirebaseAnalytics

    /**
     * Passed to AppUtils.logFragmentAppClose in onStop and set back to false after every stop.
     */
    var closeLogged: Boolean = false

    val viewModel: FlightViewModel by viewModels()
    private val vm get() = viewModel

    /**
     * Created on first use in onViewCreated and kept by the fragment, so a recreated view gets the
     * same adapter instance.
     */
    val adapter: FlightAdapter by lazy { FlightAdapter() }

    /**
     * Registered as the host's active fragment in onStart; onStop logs a close only while the host
     * still reports this tag as active.
     */
    private val fragmentTag = "FlightFragment"

    // the trip-type callback of the current view; onDestroyView removes it
    private var tripTypeCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * The fragment component has no injector for this page: the host screen's preferences are
     * taken here, before any view is made.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hard cast: a host other than MainActivity4 throws here, whereas onStart and onStop use
        // safe casts and just skip their work.
        preferences = (requireActivity() as MainActivity4).preferences
    }

    override fun onStart() {
        super.onStart()
        val home = requireActivity() as? MainActivity4
        home?.setActiveFragment(fragmentTag)
    }

    override fun onStop() {
        super.onStop()

        val activity = requireActivity()
        val home = activity as? MainActivity4

        if (!activity.isChangingConfigurations) {
            // activity is finishing/backgrounding, not rotation
            if (home?.isActiveFragment(fragmentTag) == true) {
                Log.d("AppLifecycle", "Logging app_close event for flight_screen")
                AppUtils.logFragmentAppClose(this, "flight_screen", closeLogged)
            }
        }

        // Reset on every stop, rotation included, so each start begins with closeLogged false.
        closeLogged = false
    }

    /**
     * Launchers are registered in property initializers, so registration happens during
     * construction, before the fragment can reach STARTED as the Activity Result API requires.
     * Only RESULT_OK triggers a reread; a cancel leaves the field unchanged.
     */
    val resultLauncher1 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val flightData = (preferences as SharedPrefsStore).getFlightData()
                vm.departureText.set(AppUtils.formatLocation(flightData.departure))
            }
        }

    val resultLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val flightData = (preferences as SharedPrefsStore).getFlightData()
                vm.arrivalText.set(AppUtils.formatLocation(flightData.arrival))
            }
        }

    /**
     * Refreshes both date fields from storage, whereas resultLauncher4 refreshes only the end
     * date.
     */
    val resultLauncher3 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val flightData = (preferences as SharedPrefsStore).getFlightData()
                vm.startDateText.set(DateTimeUtils.formatDate(flightData.date?.start))
                vm.endDateText.set(DateTimeUtils.formatDate(flightData.date?.end))
            }
        }

    val resultLauncher4 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val flightData = (preferences as SharedPrefsStore).getFlightData()
                vm.endDateText.set(DateTimeUtils.formatDate(flightData.date?.end))
            }
        }

    val resultLauncher5 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                vm.updateTravellers(requireContext(), (preferences as SharedPrefsStore).getTravellerDetails())
            }
        }

    /** A multi-city leg's place or dates come back as the edited leg (ActivityResultHandler). */
    val resultLauncher6 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight, container, false)
        // Specify the fragment's view lifecycle as the lifecycle owner
        binding.lifecycleOwner = viewLifecycleOwner
        // Specify the fragment view model variable
        binding.viewModel = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics = FirebaseAnalytics.getInstance(requireContext())

        binding.apply {
            AppUtils.setGreetingText(tvWish)

            // Run on every view creation so the label matches storage even if it changed while the
            // view was gone.
            vm.updateTravellers(requireContext(), (preferences as SharedPrefsStore).getTravellerDetails())

            recyclerView.adapter = adapter
        }

        // Every posted list, including the last one redelivered when the view is recreated, goes
        // to a new FlightSearchActionHandler of kind 0.
        vm.flights.observe(viewLifecycleOwner) { flights ->
            FlightSearchActionHandler(this, 0).invoke(flights)
        }
        // ObservableField.set notifies only when the value changes, so choosing the current trip
        // type again logs nothing, and the initial ONE_WAY is never logged because this callback
        // is added after it is set. Values other than ONE_WAY and ROUND_TRIP log nothing.
        vm.tripTypeField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableField<*>) {
                    when (sender.get()) {
                        TripType.ONE_WAY -> {
                            analytics.logEvent(FirebaseAnalytics.Param.ITEM_ID) {
                                param(FirebaseAnalytics.Param.ITEM_NAME, "flight_oneway_screen")
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, "flight_oneway_screen_opened")
                            }
                        }

                        TripType.ROUND_TRIP -> {
                            analytics.logEvent(FirebaseAnalytics.Param.ITEM_ID) {
                                param(FirebaseAnalytics.Param.ITEM_NAME, "flight_roundtrip_screen")
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, "flight_roundtrip_opened")
                            }
                        }
                    }
                }
            }
        }.also { tripTypeCallback = it })

        // On view recreation LiveData redelivers the last click, which re-sets the value
        // tripTypeField already holds and so fires no callback.
        vm.clickEvent.observe(viewLifecycleOwner) { click ->
            vm.tripTypeField.set(click)
        }

        // The page's fields, add-leg and Search post their FlightType (FlightSearchActionHandler kind 1).
        vm.event.observe(viewLifecycleOwner, FunctionObserver(1, FlightSearchActionHandler(this, 1)))

        // A leg's fields open its pickers, and its card clears it (ActionHandler kind 1).
        adapter.listener = ActionHandler(this, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, each recreated view would add another callback to the longer-lived view
        // model, logging every trip-type change once per callback and keeping old fragments
        // reachable.
        tripTypeCallback?.let { vm.tripTypeField.removeOnPropertyChangedCallback(it) }
    }
}
