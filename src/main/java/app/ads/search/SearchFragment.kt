/*
 * Hosts the search screen. It inflates the bound layout, wires tab, field and button taps to
 * MainViewModel, and reacts to its LiveData by opening the destination picker, handling home
 * actions and showing ads. Field taps are written into homeAction, whose observer turns them into
 * actions. Pick-up and drop-off events launch DestinationActivity4 with the current tab. On resume
 * it refreshes selections and marks itself the active fragment. On pause it logs an app-close
 * event, passing whether a destination screen was just opened.
 */
package app.ads.search

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ads.ui.FunctionObserver
import com.zennoto.rentalcars.R
import app.databinding.SearchFragmentBinding
import app.ui.BaseFragment
import logging.AppLogger
import app.usersession.UserSessionViewModel
import app.store.Preferences
import app.ui.logFragmentAppClose
import app.ui.setGreetingText
import app.ui.TabEventBus
import com.zennoto.rentalcars.ui.destination.DestinationActivity4
import com.zennoto.rentalcars.ui.main.MainActivity4
import javax.inject.Inject

class SearchFragment : BaseFragment() {

    lateinit var binding: SearchFragmentBinding
    lateinit var rootView: View
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var eventBus: TabEventBus
    val viewModel: MainViewModel by viewModels()

    private val sharedViewModel: UserSessionViewModel by activityViewModels()

    private val logTag = "SearchFragment"
    /**
     * Set when the destination screen is opened and reset in every onPause, so it only describes
     * the pause that follows that launch.
     */
    var isNavigatingToDetail = false

    /**
     * Both launchers are registered as fields, before the fragment is created, as the Activity
     * Result API requires; each passes a different index to ResultHandler.
     */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 0))

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 1))

    /**
     * The fragment component has no injector for this page: the host screen's preferences are taken
     * here; the view model's (injected) tab bus once the fragment is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any other activity.
        preferences = (requireActivity() as MainActivity4).preferences
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logger.log("refreshing location")
        viewModel.refreshSelections()
        // binding is assigned in onCreateView, which runs before onResume, so it is ready here.
        binding.loadingView.bind(R.id.tvLabel, R.id.pbProgress)
        binding.loadingView.start()
        (requireActivity() as? MainActivity4)?.setActiveFragment(logTag)
    }

    override fun onPause() {
        super.onPause()

        val activity = requireActivity() as? MainActivity4
        // A configuration change such as rotation does not count as leaving the app, and only the
        // fragment the activity marked active in onResume logs the event.
        if (!requireActivity().isChangingConfigurations && activity?.isActiveFragment(logTag) == true) {
            Log.d("AppLifecycle", "Logging app_close event for search_screen")
            logFragmentAppClose("home_screen", isNavigatingToDetail)
        }

        isNavigatingToDetail = false
    }

    fun updateTabFont(selectedTab: Int) {
        // The selected button gets the medium typeface and the other the plain one; any index
        // other than 1 is treated as the search tab.
        val activeButton = when (selectedTab) {
            0 -> binding.tabGroup.findViewById<RadioButton>(R.id.tabSearch)
            1 -> binding.tabGroup.findViewById<RadioButton>(R.id.tabAlert)
            else -> binding.tabGroup.findViewById<RadioButton>(R.id.tabSearch)
        }
        activeButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.gt_walsheim_medium)
        // The other tab is reset to the default typeface, so after each call only one tab looks
        // selected.
        binding.tabGroup.findViewById<RadioButton>(if (activeButton.id == R.id.tabSearch) R.id.tabAlert else R.id.tabSearch).typeface = Typeface.DEFAULT
    }

    fun openDestination(destination: Int) {
        isNavigatingToDetail = true
        val startTime = System.currentTimeMillis()
        // position is 0 for pick-up and 1 for drop-off, as the observers in onCreateView pass; the
        // launch time and current tab go along with it.
        val intent = Intent(requireActivity(), DestinationActivity4::class.java)
        intent.putExtra("position", destination)
        intent.putExtra("tabpos", viewModel.sameDropOff.get() ?: 0)
        intent.putExtra("search_start_time", startTime)
        detailLauncher.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        eventBus = viewModel.eventBus
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        rootView = binding.root

        // Each new view starts on the search tab, with the tab fonts set to match.
        viewModel.sameDropOff.set(0)
        updateTabFont(0)

        // sameDropOff mirrors the checked tab: 0 for tabSearch, 1 for tabAlert.
        binding.tabGroup.setOnCheckedChangeListener(TabChangeListener(this))

        viewModel.pickupLocation.observe(viewLifecycleOwner, FunctionObserver(0) {
            openDestination(0)
        })

        viewModel.dropoffLocation.observe(viewLifecycleOwner, FunctionObserver(0) {
            openDestination(1)
        })

        // The field taps (pick-up, drop-off, dates) and the search button come as home actions.
        viewModel.homeAction.observe(viewLifecycleOwner, FunctionObserver(0, HomeActionHandler(this, 0)))

        viewModel.ads.observe(viewLifecycleOwner, FunctionObserver(1, HomeActionHandler(this, 1)))
        // no ad of the app's own could be had: the partner pop-up stands in
        viewModel.externalAd.observe(viewLifecycleOwner, FunctionObserver(2, HomeActionHandler(this, 2)))

        // Recent searches reload once the activity-wide session model reports a non-null added
        // user.
        sharedViewModel.addUserDone.observe(viewLifecycleOwner, FunctionObserver(0) { userData ->
            if (userData != null) {
                viewModel.loadRecentSearches()
            }
        })

        setGreetingText(binding.tvWish)

        // The search fields: taps become home actions (1 search, 2 pick-up, 3 drop-off, 4 dates)
        // and the chosen places and dates are shown in them.
        val fields = listOf(R.id.search_button, R.id.pick_up_field, R.id.drop_off_field, R.id.dates_field)
        fields.forEachIndexed { index, id ->
            rootView.findViewById<View>(id).setOnClickListener { viewModel.homeAction.value = index + 1 }
        }
        // A null location clears the field's text.
        viewModel.pickupLocationData.observe(viewLifecycleOwner) {
            rootView.findViewById<android.widget.TextView>(R.id.pick_up_field).text = it?.name
        }
        viewModel.dropoffLocationData.observe(viewLifecycleOwner) {
            rootView.findViewById<android.widget.TextView>(R.id.drop_off_field).text = it?.name
        }
        viewModel.dateRangeText.observe(viewLifecycleOwner) {
            rootView.findViewById<android.widget.TextView>(R.id.dates_field).text = it
        }



        return rootView

    }

}
